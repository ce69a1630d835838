// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// wraps the codec chain for the request sender.
package app.track.core;

public final class CodecWrapper {
    public final ChainedCodec codec;

    public CodecWrapper(ChainedCodec codec) {
        this.codec = codec;
    }
}
