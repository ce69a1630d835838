// Stand-in for AMap's track service (its gathering service and servers cannot run here): an
// android Service whose binder (AMapTrackService$a) starts and stops a track and, while a track
// is started, records the points of Android's LocationManager (through the AMapLocationClient
// stand-in) into the in-memory TrackServer.
package com.amap.api.track;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.track.core.TrackController;
import app.track.ipc.TrackListener;
import app.track.ipc.TrackOptions;
import app.track.ipc.TrackParams;

public class AMapTrackService extends Service {
    /** The listener of the last start or gathering call. */
    public TrackListener a;
    /** The started track's ids, null while none is started. */
    public TrackParams c_4;
    /** Gathering and packing settings. */
    public TrackOptions d = new TrackOptions();
    /** The started track, null while none is started. */
    public TrackController e_3;

    private final AMapTrackService$a binder = new AMapTrackService$a(this);

    /** Applies the service's current settings (d) to the started track. */
    public static void b(AMapTrackService service) {
        if (service.e_3 != null) {
            service.e_3.apply(service.d);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (e_3 != null) {
            e_3.stop();
            e_3 = null;
        }
        c_4 = null;
        super.onDestroy();
    }
}
