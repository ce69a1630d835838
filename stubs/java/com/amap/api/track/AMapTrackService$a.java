// Stand-in for the binder of AMap's track service (AMapTrackService), under the name
// app.track.ipc.TrackService uses. Methods do what the app's callers mean by them:
// startTrackWithOptions starts a track of an existing terminal; setRefreshInterval sets the id of
// the track to record into; registerListener starts gathering locations; startTrace stops the
// track (whatever ids it is given) and uploads the waiting points; setPackConfig sets the gather
// interval and pack timeout. Listener events are posted to the main looper.
package com.amap.api.track;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.track.core.TrackController;
import app.track.core.TrackRecord;
import app.track.ipc.TrackCallback;
import app.track.ipc.TrackListener;
import app.track.ipc.TrackOptions;
import app.track.ipc.TrackParams;
import app.track.ipc.TrackService;

public class AMapTrackService$a extends TrackService.TrackServiceStub {
    public final AMapTrackService this$0;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AMapTrackService$a(AMapTrackService service) {
        this.this$0 = service;
    }

    /** Sends the started track's events to listener from now on. */
    public void j(TrackListener listener) {
        if (this$0.e_3 != null && listener != null) {
            this$0.e_3.listener = listener;
        }
    }

    @Override
    public void startTrackWithOptions(TrackParams params, TrackOptions options, TrackCallback callback, TrackListener listener) {
        AMapTrackService service = this$0;
        if (listener != null) {
            service.a = listener;
        }
        if (options != null) {
            service.d.packSize = options.packSize;
            service.d.intervalMillis = options.intervalMillis;
            service.d.timeoutMillis = options.timeoutMillis;
            service.d.mode = options.mode;
            service.d.priority = options.priority;
        }
        service.d.callback = callback;
        if (params == null || params.serviceId <= 0 || !TrackServer.get().hasTerminal(params.serviceId, params.terminalId)) {
            post(listener, 0, 2007, "track start failed: unknown service or terminal");
            return;
        }
        TrackParams running = service.c_4;
        if (service.e_3 != null && running != null && running.serviceId == params.serviceId && running.terminalId == params.terminalId) {
            j(listener);
            post(listener, 0, 2006, "track already started");
            return;
        }
        if (service.e_3 != null) {
            service.e_3.stop();
        }
        service.c_4 = params;
        service.e_3 = new TrackController(service, TrackOptions.buildRequest(params, service.d), listener);
        post(listener, 0, 2005, "track started");
    }

    /** The callers pass the id of the track to record into. */
    @Override
    public void setRefreshInterval(long trackId) {
        AMapTrackService service = this$0;
        if (service.c_4 != null) {
            service.c_4.trackId = trackId;
        }
        TrackController controller = service.e_3;
        if (controller != null) {
            TrackRecord record = controller.engine.record;
            record.trackId = trackId;
            controller.engine.applyRecord(record);
        }
    }

    /** The callers call this to start gathering locations into the started track. */
    @Override
    public void registerListener(TrackListener listener) {
        AMapTrackService service = this$0;
        if (listener != null) {
            service.a = listener;
        }
        TrackController controller = service.e_3;
        if (controller == null) {
            post(listener, 1, 2008, "gathering not started: no track started");
        } else if (controller.gathering) {
            j(listener);
            post(listener, 2, 2009, "gathering already started");
        } else {
            j(listener);
            controller.startGathering();
            post(listener, 2, 2010, "gathering started");
        }
    }

    /** The callers call this to stop the track; the running track stops whatever params say. */
    @Override
    public void startTrace(TrackParams params, TrackListener listener) {
        AMapTrackService service = this$0;
        TrackController controller = service.e_3;
        if (controller == null) {
            post(listener, 3, 2011, "no track started");
            return;
        }
        controller.stop();
        service.e_3 = null;
        service.c_4 = null;
        post(listener, 3, 2014, "track stopped");
    }

    /** interval and timeout in seconds; see TrackOptions.setPackConfig. */
    @Override
    public void setPackConfig(int interval, int timeout) {
        this$0.d.setPackConfig(interval, timeout);
        AMapTrackService.b(this$0);
    }

    // which: 0 onStart, 1 onPause, 2 onResume, 3 onStop.
    private void post(TrackListener listener, int which, int status, String message) {
        if (listener == null) {
            return;
        }
        main.post(() -> {
            try {
                switch (which) {
                    case 0: listener.onStart(status, message); break;
                    case 1: listener.onPause(status, message); break;
                    case 2: listener.onResume(status, message); break;
                    default: listener.onStop(status, message); break;
                }
            } catch (RemoteException ignored) {
                // The listener's process is gone; there is nobody to tell.
            }
        });
    }
}
