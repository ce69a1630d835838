/*
 * Request for command 101 that carries a name and a sid; getParams builds a raw HashMap holding
 * the name as given, possibly null, and the sid as decimal text.
 */
package track.model;

import track.sdk.core.net.request.TrackRequest;

import java.util.HashMap;
import java.util.Map;

public final class NameSidParams extends TrackRequest {

    public String name;
    public long sid;

    public NameSidParams(String name, long sid) {
        super();
        this.name = name;
        this.sid = sid;
    }

    @Override
    public final int getCommand() {
        return 101;
    }

    @Override
    public final Map getParams() {
        HashMap params = new HashMap();

        params.put("name", name);
        params.put("sid", sid + "");

        return params;
    }



}
