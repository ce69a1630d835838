// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// logs a caught error with the class and method it was caught in.
package app.track.core;

import android.util.Log;

public final class LocationErrorLog {
    public static void log(Throwable error, String className, String method) {
        Log.w("LocationErrorLog", className + "." + method, error);
    }
}
