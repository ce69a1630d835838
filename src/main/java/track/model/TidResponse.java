/*
 * Copies a BaseResponse and reads the "tid" field of its JSON body as text, which
 * AppUtils.parseLong turns into the tid field.
 */
package track.model;

import android.text.TextUtils;

import common.util.AppUtils;

import org.json.JSONObject;

public class TidResponse extends BaseResponse{
    public long tid;

    public TidResponse(BaseResponse s){
        super(s);
        JSONObject trackObj = null;
        if (!TextUtils.isEmpty(super.body)) {
            try {
                trackObj = new JSONObject(super.body);
            } catch (Throwable t) {
            }
        }
        // With no body or with invalid JSON, this empty string is what gets passed to parseLong.
        String tidText = "";
        if (!TextUtils.isEmpty("tid") && null != trackObj) {
            tidText = trackObj.optString("tid");
        }
        tid = AppUtils.parseLong(tidText);
    }
  
}
