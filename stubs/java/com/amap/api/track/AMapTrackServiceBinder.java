// Stand-in for the binder of AMap's track service (AMapTrackService), the one
// app.track.ipc.TrackService casts itself to. Methods do what the app's callers mean by them:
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

public class AMapTrackServiceBinder extends TrackService.TrackServiceStub {
    public final AMapTrackService service;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AMapTrackServiceBinder(AMapTrackService service) {
        this.service = service;
    }

    /** Sends the started track's events to listener from now on. */
    public void setControllerListener(TrackListener listener) {
        if (service.controller != null && listener != null) {
            service.controller.listener = listener;
        }
    }

    @Override
    public void startTrackWithOptions(TrackParams params, TrackOptions options, TrackCallback callback, TrackListener listener) {
        if (listener != null) {
            service.listener = listener;
        }
        if (options != null) {
            service.settings.packSize = options.packSize;
            service.settings.intervalMillis = options.intervalMillis;
            service.settings.timeoutMillis = options.timeoutMillis;
            service.settings.mode = options.mode;
            service.settings.priority = options.priority;
        }
        service.settings.callback = callback;
        if (params == null || params.serviceId <= 0 || !TrackServer.get().hasTerminal(params.serviceId, params.terminalId)) {
            post(listener, 0, 2007, "track start failed: unknown service or terminal");
            return;
        }
        TrackParams running = service.startedParams;
        if (service.controller != null && running != null && running.serviceId == params.serviceId && running.terminalId == params.terminalId) {
            setControllerListener(listener);
            post(listener, 0, 2006, "track already started");
            return;
        }
        if (service.controller != null) {
            service.controller.stop();
        }
        service.startedParams = params;
        service.controller = new TrackController(service, TrackOptions.buildRequest(params, service.settings), listener);
        post(listener, 0, 2005, "track started");
    }

    /** The callers pass the id of the track to record into. */
    @Override
    public void setRefreshInterval(long trackId) {
        if (service.startedParams != null) {
            service.startedParams.trackId = trackId;
        }
        TrackController controller = service.controller;
        if (controller != null) {
            TrackRecord record = controller.engine.record;
            record.trackId = trackId;
            controller.engine.applyRecord(record);
        }
    }

    /** The callers call this to start gathering locations into the started track. */
    @Override
    public void registerListener(TrackListener listener) {
        if (listener != null) {
            service.listener = listener;
        }
        TrackController controller = service.controller;
        if (controller == null) {
            post(listener, 1, 2008, "gathering not started: no track started");
        } else if (controller.gathering) {
            setControllerListener(listener);
            post(listener, 2, 2009, "gathering already started");
        } else {
            setControllerListener(listener);
            controller.startGathering();
            post(listener, 2, 2010, "gathering started");
        }
    }

    /** The callers call this to stop the track; the running track stops whatever params say. */
    @Override
    public void startTrace(TrackParams params, TrackListener listener) {
        TrackController controller = service.controller;
        if (controller == null) {
            post(listener, 3, 2011, "no track started");
            return;
        }
        controller.stop();
        service.controller = null;
        service.startedParams = null;
        post(listener, 3, 2014, "track stopped");
    }

    /** interval and timeout in seconds; see TrackOptions.setPackConfig. */
    @Override
    public void setPackConfig(int interval, int timeout) {
        service.settings.setPackConfig(interval, timeout);
        AMapTrackService.applySettings(service);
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
