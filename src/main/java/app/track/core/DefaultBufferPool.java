/*
 * A BufferPool whose no-argument constructor always passes 2048 to its superclass.
 */
package app.track.core;

public final class DefaultBufferPool extends BufferPool {
    public DefaultBufferPool() {
        super(2048);
    }
}
