// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// a timestamp with a count.
package app.track.core;

public interface TimedEntry {
    long getTime();

    int getCount();
}
