// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// sends the offline requests (nothing is sent here).
package app.track.core;

public final class RequestSender {
}
