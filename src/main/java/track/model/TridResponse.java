/*
 * Copies a BaseResponse and reads the "trid" field of its JSON body as text, which
 * AppUtils.parseLong turns into the trid field.
 */
package track.model;

import android.text.TextUtils;

import common.util.AppUtils;

import org.json.JSONObject;

public class TridResponse extends BaseResponse {

    public long trid;

    public TridResponse(BaseResponse s){
        super(s);
        JSONObject trackObj = null;
        String body = super.body;
        if (!TextUtils.isEmpty(body)) {
            try {
                trackObj = new JSONObject(body);
            } catch (Throwable t) {
            }
        }

        // An empty or non-JSON body leaves this empty string as the value passed to parseLong.
        String trackid = "";
        if (!TextUtils.isEmpty("trid") && null != trackObj) {
            trackid = trackObj.optString("trid");
        }
        trid = AppUtils.parseLong(trackid);
    }
}
