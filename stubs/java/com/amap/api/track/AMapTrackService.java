// Stand-in for AMap's track service (its gathering service and servers cannot run here): an
// android Service whose binder (AMapTrackServiceBinder) starts and stops a track and, while a track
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
    public TrackListener listener;
    /** The started track's ids, null while none is started. */
    public TrackParams startedParams;
    /** Gathering and packing settings. */
    public TrackOptions settings = new TrackOptions();
    /** The started track, null while none is started. */
    public TrackController controller;

    private final AMapTrackServiceBinder binder = new AMapTrackServiceBinder(this);

    /** Applies the service's current settings to the started track. */
    public static void applySettings(AMapTrackService service) {
        if (service.controller != null) {
            service.controller.apply(service.settings);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.stop();
            controller = null;
        }
        startedParams = null;
        super.onDestroy();
    }
}
