/*
 * Request for command 304 that carries a name and a sid. getParams puts an empty string in place
 * of a null name, so both map values are non-null. getRequestMode is overridden to return 0.
 */
package track.model;

import android.text.TextUtils;

import track.sdk.core.net.request.TrackRequest;

import java.util.HashMap;
import java.util.Map;

public final class NameParams extends TrackRequest {

    public NameParams(long sid, String name) {
        super();
        this.sid = sid;
        this.name = name;
    }

    public long sid;
    public String name;

    @Override
    public final int getCommand() {
        return 304;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty("name")) {
            params.put("name", name != null ? name : "");
        }
        // Concatenating with "" always yields the decimal text, so sid 7 gives "7".
        String sidText = "" + sid;
        if (!TextUtils.isEmpty("sid")) {
            params.put("sid", sidText != null ? sidText : "");
        }
        return params;
    }

    @Override
    public final int getRequestMode() {
        return 0;
    }
}
