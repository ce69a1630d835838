// Stand-in piece of the AMap track SDK (its service cannot run here): what the track service
// records for: service, terminal and track ids (or a track name while no id is set), and how it
// gathers (interval, pack timeout in ms, mode, pack size, priority).
package app.track.core;

public final class TrackRecord {
    public final long serviceId;
    public final long terminalId;
    public long trackId;
    public String trackName;
    public final int intervalMillis;
    public final int timeoutMillis;
    public final int mode;
    public final int packSize;
    public final int priority;

    public TrackRecord(long serviceId, long terminalId, long trackId, String trackName, int intervalMillis,
                       int timeoutMillis, int mode, int packSize, int priority) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.trackId = trackId;
        this.trackName = trackName;
        this.intervalMillis = intervalMillis;
        this.timeoutMillis = timeoutMillis;
        this.mode = mode;
        this.packSize = packSize;
        this.priority = priority;
    }
}
