// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// a file in the app's files folder for offline data, with its size limits in bytes.
package app.track.core;

import android.content.Context;

import java.io.File;

public final class FileStore {
    public final File file;
    public final int maxBytes;
    public final int cacheBytes;
    public final String keyName;

    public FileStore(Context context, String fileName, int maxBytes, int cacheBytes, String keyName) {
        this.file = new File(context.getFilesDir(), fileName);
        this.maxBytes = maxBytes;
        this.cacheBytes = cacheBytes;
        this.keyName = keyName;
    }
}
