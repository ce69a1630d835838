// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// the settings of the offline-location task that OfflineInitTask builds and starts.
package app.track.core;

import android.content.Context;

public final class TaskConfig {
    public String name;
    public Context context;
    public String type;
    public String version;
    public int maxBytes;
    public String code;
    public long interval;
    public ClientInfoProvider clientInfo;
    public String key;
    public OfflineStore store;
    public boolean running;
}
