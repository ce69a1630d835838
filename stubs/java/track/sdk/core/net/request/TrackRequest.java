// Stand-in for the AMap track SDK's request base (the track server is remote and cannot run
// here). A request names its command and parameters; the in-memory com.amap.api.track.TrackServer
// executes it.
package track.sdk.core.net.request;

import java.util.Map;

public abstract class TrackRequest {
    public abstract int getCommand();

    public abstract Map<String, String> getParams();

    /** 1 sends the parameters as a form (POST), 0 as a query (GET). */
    public int getRequestMode() {
        return 1;
    }
}
