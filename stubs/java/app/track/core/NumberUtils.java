// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// rounds a value to two decimals.
package app.track.core;

public final class NumberUtils {
    public static double round(double value) {
        return Math.round(value * 100d) / 100d;
    }
}
