// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// a pool of byte buffers of one size (DefaultBufferPool sets 2048).
package app.track.core;

public class BufferPool {
    public final int bufferSize;

    public BufferPool(int bufferSize) {
        this.bufferSize = bufferSize;
    }
}
