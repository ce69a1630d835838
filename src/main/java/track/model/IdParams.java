/*
 * Request for command 302 that carries a sid and a tid; getParams turns both ids into decimal
 * strings in a new parameter map.
 */
package track.model;

import android.text.TextUtils;

import track.sdk.core.net.request.TrackRequest;

import java.util.HashMap;
import java.util.Map;

public final class IdParams extends  TrackRequest{

    public IdParams(long sid,long tid) {
        super();
        this.sid = sid;
        this.tid = tid;
    }

    public long sid;
    public long tid;

    @Override
    public final int getCommand() {
        return 302;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String,String> params = new HashMap<String,String>();
        
        // These literal-key checks are always true, so "tid" and "sid" are always put, while the
        // "trname" branch never runs because TextUtils.isEmpty(null) is true.
        if (!TextUtils.isEmpty("tid")) {
            params.put("tid", String.valueOf(tid));
        }
        if (!TextUtils.isEmpty("sid")) {
            params.put("sid", String.valueOf(sid));
        }
        if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty("trname")) {
            params.put("trname", "");
        }
        return params;
    }
}
