/*
 * Holds a time and a count given at construction and returns them through the TimedEntry getters.
 * The fields stay public and mutable.
 */
package app.track.core;

public final class TimedCount implements TimedEntry {
    public long time;
    public int count;

    @Override
    public final long getTime() {
        return this.time;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    public TimedCount(long time, int count) {
        this.time = time;
        this.count = count;
    }
}
