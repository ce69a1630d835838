/*
 * Turns a geocoding response for the delivery address into map markers on the to-be-delivered
 * detail screen. The raw body is parsed as JSON, and the first geocode's location gives the
 * destination. The activity's send coordinates are the source passed to addMarkers. A body that is
 * not valid JSON only prints its JSONException, and no markers are added.
 */
package app.callback;

import android.util.Log;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;
import com.torveto.logistics.app.activity.ToBeDeliveredDetailActivity;
import common.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryGeocodeCallback extends DefaultObserver {
    public final ToBeDeliveredDetailActivity activity;

    public DeliveryGeocodeCallback(ToBeDeliveredDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Anything other than an ApiResponse fails this cast with a ClassCastException. The body
        // is read as raw text, not as a parsed model.
        ApiResponse response = (ApiResponse) data;
        String rawBody = response.rawBody;
        double sourceLat = 0;
        double sourceLng = 0;
        double destLat = 0;
        double destLng = 0;
        try {
            JSONObject jsonObject = new JSONObject(rawBody);
            int infoCode = jsonObject.optInt("infocode");
            // 10000 is taken as success. Any other code logs the info text and still adds markers,
            // with the destination left at 0,0.
            if (infoCode == 10000) {
                JSONArray geocodes = jsonObject.optJSONArray("geocodes");
                // A missing or empty geocodes array returns early, and no markers are added.
                if (geocodes != null && geocodes.length() > 0) {
                    JSONObject location = geocodes.optJSONObject(0);
                    String locationStr = AppUtils.optText(location, "location");
                    // "longitude,latitude"
                    String[] strings = locationStr.split(",");
                    // The pair is swapped for addMarkers, which takes latitude before longitude. A
                    // location of "116.48,39.99" gives destLng 116.48 and destLat 39.99, which are
                    // passed as (..., 39.99, 116.48).
                    destLng = Double.parseDouble(strings[0]);
                    destLat = Double.parseDouble(strings[1]);
                    // Both paths take the source from the activity's send coordinates.
                    sourceLat = this.activity.sendLatitude;
                    sourceLng = this.activity.sendLongitude;
                } else {
                    return;
                }
            } else {
                String info = AppUtils.optText(jsonObject, "info");
                Log.e(ToBeDeliveredDetailActivity.TAG, info);
                sourceLat = this.activity.sendLatitude;
                sourceLng = this.activity.sendLongitude;
            }
            // Reached on both infocode paths; only the empty-geocodes return skips it.
            this.activity.addMarkers(sourceLat, sourceLng, destLat, destLng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
