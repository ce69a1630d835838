// Stand-in piece of the AMap track SDK (its service cannot run here): the running track of
// com.amap.api.track.AMapTrackService. While gathering it takes fixes from an AMapLocationClient
// stand-in (which reads Android's LocationManager) every intervalMillis and hands them to its
// engine.
package app.track.core;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import app.track.ipc.TrackListener;
import app.track.ipc.TrackOptions;

public final class TrackController {
    public TrackEngine engine;
    public TrackListener listener;
    public boolean gathering;
    /** The last location error code while gathering (0 when the last fix was good). */
    public int lastLocationError;

    private final Context context;
    private AMapLocationClient client;

    public TrackController(Context context, TrackRecord record, TrackListener listener) {
        this.context = context;
        this.engine = new TrackEngine(record);
        this.listener = listener;
    }

    public void startGathering() {
        stopGathering();
        client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setGpsFirst(true).setOnceLocation(false).setInterval(engine.record.intervalMillis));
        client.setLocationListener(location -> {
            lastLocationError = location.getErrorCode();
            if (lastLocationError == 0) {
                engine.add(location);
            }
        });
        client.startLocation();
        gathering = true;
    }

    public void stopGathering() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        gathering = false;
    }

    /** Stops gathering and uploads what is still waiting. */
    public void stop() {
        stopGathering();
        engine.sync(true);
    }

    /** New interval, pack and mode settings for the running track (same ids and name). */
    public void apply(TrackOptions options) {
        TrackRecord r = engine.record;
        engine.applyRecord(new TrackRecord(r.serviceId, r.terminalId, r.trackId, r.trackName, options.intervalMillis,
                options.timeoutMillis, options.mode, options.packSize, options.priority));
        if (gathering) {
            startGathering();
        }
    }
}
