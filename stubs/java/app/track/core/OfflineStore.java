// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// offline location data kept in a FileStore and sent every interval ms.
package app.track.core;

import android.content.Context;

public final class OfflineStore {
    public final Context context;
    public final long interval;
    public final String key;
    public final FileStore files;

    public OfflineStore(Context context, long interval, String key, FileStore files) {
        this.context = context;
        this.interval = interval;
        this.key = key;
        this.files = files;
    }
}
