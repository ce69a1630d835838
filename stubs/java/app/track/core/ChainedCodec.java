// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// a codec that hands on to the next one.
package app.track.core;

public class ChainedCodec extends BaseCodec {
    public final BaseCodec next;

    public ChainedCodec(BaseCodec next) {
        this.next = next;
    }
}
