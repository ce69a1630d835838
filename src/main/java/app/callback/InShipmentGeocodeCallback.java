/*
 * Turns the raw JSON body of an AMap geocode reply into the receive point for the in-shipment
 * screen. It then draws the route markers from the send point stored on the activity to that
 * point.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.InShipmentDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppUtils;
import app.net.DefaultObserver;
import app.supply.model.ApiResponse;

public class InShipmentGeocodeCallback extends DefaultObserver {
    public final InShipmentDetailActivity activity;

    public InShipmentGeocodeCallback(InShipmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;
        String raw = response.rawBody;
        try {
            JSONObject jsonObject = new JSONObject(raw);
            int code = jsonObject.optInt("infocode");
            // Both values stay 0.0 unless a success reply supplies a location, and the markers are
            // still drawn with them after a non-success code.
            double receiveLng = 0.0d;
            double receiveLat = 0.0d;
            if (code == 10000) {
                JSONArray geocodes = jsonObject.optJSONArray("geocodes");
                // A success reply with no geocodes returns before any markers are drawn.
                if (geocodes == null || geocodes.length() <= 0) {
                    return;
                }
                JSONObject geocode = geocodes.optJSONObject(0);
                String result = AppUtils.optText(geocode, "location");
                // The first geocode's location is "longitude,latitude": "120.15,30.28" gives
                // receiveLng 120.15 and receiveLat 30.28.
                String[] parts = result.split(",");
                receiveLng = Double.parseDouble(parts[0]);
                receiveLat = Double.parseDouble(parts[1]);
            } else {
                String msg = AppUtils.optText(jsonObject, "info");
                Log.e(InShipmentDetailActivity.TAG, msg);
            }
            activity.addRouteMarkers(activity.sendLat, activity.sendLng, receiveLat, receiveLng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
