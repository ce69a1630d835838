// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// the offline store's version, file name and sizes (KB).
package app.track.core;

public final class OfflineConstants {
    public static final String version = "1.0";
    public static final String fileName = "offline_locations";
    public static final int maxFileSizeKb = 2048;
    public static final int cacheSizeKb = 2;
}
