/*
 * Turns the raw JSON body of an AMap reverse-geocode reply into text for the developer in-shipment
 * screen's send-address view. It only reads the reply and writes that one view, and it logs under
 * the activity's tag.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.DeveloperInShipmentDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppUtils;
import app.net.DefaultObserver;
import app.supply.model.ApiResponse;

/**
 * Fills the send-address view from an AMap reverse-geocode reply. Only infocode 10000 counts as
 * success. Any other code logs the reply's info text and shows activity.supplierName instead.
 */
public class DeveloperAddressCallback extends DefaultObserver {
    public final DeveloperInShipmentDetailActivity activity;

    public DeveloperAddressCallback(DeveloperInShipmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;
        String raw = response.rawBody;
        try {
            JSONObject jsonObject = new JSONObject(raw);
            // optInt also accepts the code as a numeric string. It yields 0 when infocode is
            // absent, which sends the reply to the fallback branch.
            int code = jsonObject.optInt("infocode");
            if (code == 10000) {
                JSONObject regeocode = jsonObject.optJSONObject("regeocode");
                // A success reply without a regeocode object returns here and leaves the view as
                // it was, without the supplierName fallback.
                if (regeocode == null) {
                    return;
                }
                String result = AppUtils.optText(regeocode, "formatted_address");
                activity.viewSendAddress.setText(result);
            } else {
                String msg = AppUtils.optText(jsonObject, "info");
                Log.e(DeveloperInShipmentDetailActivity.TAG, msg);
                activity.viewSendAddress.setText(activity.supplierName);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON only prints the stack trace, and the view is not
            // changed.
            e.printStackTrace();
        }
    }
}
