// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// the innermost codec of a request codec chain.
package app.track.core;

public class BaseCodec {
}
