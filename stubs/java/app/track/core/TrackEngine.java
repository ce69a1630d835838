// Stand-in piece of the AMap track SDK (its service cannot run here): buffers gathered locations
// and uploads them as packs to the in-memory com.amap.api.track.TrackServer, when packSize points
// are waiting or timeoutMillis after the first waiting point, and on sync.
package app.track.core;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.TrackServer;

import java.util.ArrayList;
import java.util.List;

public final class TrackEngine {
    public TrackRecord record;
    /** Points stored on the server so far, and the server's last answer. */
    public int uploaded;
    public int lastCode = TrackServer.OK;

    private final List<Location> buffer = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable packTimer = () -> sync(false);

    public TrackEngine(TrackRecord record) {
        this.record = record;
    }

    public void applyRecord(TrackRecord record) {
        this.record = record;
        handler.removeCallbacks(packTimer);
        if (!buffer.isEmpty()) {
            handler.postDelayed(packTimer, record.timeoutMillis);
        }
    }

    public void add(Location location) {
        buffer.add(new Location(location));
        if (buffer.size() >= record.packSize) {
            sync(false);
        } else if (buffer.size() == 1) {
            handler.postDelayed(packTimer, record.timeoutMillis);
        }
    }

    public int pending() {
        return buffer.size();
    }

    /**
     * Uploads the waiting points. Without a track id, a track is first created under the record's
     * name; with neither, points wait. On failure they wait for the next pack, unless stopping.
     */
    public void sync(boolean stopping) {
        handler.removeCallbacks(packTimer);
        if (buffer.isEmpty() || record == null) {
            return;
        }
        TrackServer server = TrackServer.get();
        if (record.trackId <= 0 && record.trackName != null && !record.trackName.isEmpty()) {
            long trid = server.addTrack(record.serviceId, record.terminalId, record.trackName);
            if (trid > 0) {
                record.trackId = trid;
            }
        }
        lastCode = record.trackId > 0 ? server.uploadPoints(record.serviceId, record.terminalId, record.trackId, buffer) : TrackServer.ERR_NO_TRACK;
        if (lastCode == TrackServer.OK) {
            uploaded += buffer.size();
            buffer.clear();
        } else if (stopping) {
            buffer.clear();
        } else {
            handler.postDelayed(packTimer, record.timeoutMillis);
        }
    }
}
