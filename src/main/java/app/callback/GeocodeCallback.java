/*
 * Parses a raw geocoding response for the arrived-order screen and places the receiving marker
 * from it. The sender marker uses the coordinates already stored on the activity.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.ArrivedDetailActivity;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;
import common.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeocodeCallback extends DefaultObserver {
    public final ArrivedDetailActivity activity;

    public GeocodeCallback(ArrivedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ApiResponse response = (ApiResponse) o;
        String rawBody = response.rawBody;

        try {
            JSONObject jsonObject = new JSONObject(rawBody);
            // optInt yields 0 when infocode is missing, so such a body takes the error branch.
            int code = jsonObject.optInt("infocode");
            if (code == 10000) {
                JSONArray array = jsonObject.optJSONArray("geocodes");
                // With no geocodes, no markers are drawn at all.
                if (array == null || array.length() <= 0) {
                    return;
                }
                JSONObject object = array.optJSONObject(0);
                String location = AppUtils.optText(object, "location");
                // The location is expected as "lng,lat". For example, "120.1,30.2" gives lng 120.1
                // and lat 30.2, which are passed to addMarkers latitude first.
                String[] ss = location.split(",");
                double lng = Double.parseDouble(ss[0]);
                double lat = Double.parseDouble(ss[1]);
                activity.addMarkers(activity.longitude, activity.latitude, lat, lng);
            } else {
                String msg = AppUtils.optText(jsonObject, "info");
                Log.e(ArrivedDetailActivity.TAG, msg);
                // Markers are still drawn on an error code, with 0,0 as the receiving position.
                activity.addMarkers(activity.longitude, activity.latitude, 0d, 0d);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
