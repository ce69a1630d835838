/*
 * Writes the AMap reverse-geocode result for the in-shipment send point into the activity's
 * send-address view. When infocode is not 10000 it falls back to activity.address, which
 * InShipmentDetailCallback fills with the supplier name.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.InShipmentDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppUtils;
import app.net.DefaultObserver;
import app.supply.model.ApiResponse;

public class InShipmentSendAddressCallback extends DefaultObserver {
    public final InShipmentDetailActivity activity;

    public InShipmentSendAddressCallback(InShipmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;
        String raw = response.rawBody;
        try {
            JSONObject jsonObject = new JSONObject(raw);
            // optInt gives 0 for a missing infocode, which counts as a failure here.
            int code = jsonObject.optInt("infocode");
            if (code == 10000) {
                JSONObject regeocode = jsonObject.optJSONObject("regeocode");
                // A success reply without regeocode leaves the view untouched, with no fallback.
                if (regeocode == null) {
                    return;
                }
                String result = AppUtils.optText(regeocode, "formatted_address");
                activity.viewSendAddress.setText(result);
            } else {
                String msg = AppUtils.optText(jsonObject, "info");
                Log.e(InShipmentDetailActivity.TAG, msg);
                activity.viewSendAddress.setText(activity.address);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON only prints the stack trace and leaves the view as it
            // was.
            e.printStackTrace();
        }
    }
}
