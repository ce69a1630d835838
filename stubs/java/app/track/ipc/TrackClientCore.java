// Stand-in piece of the AMap track SDK (its service cannot run here): the client's binding state
// to com.amap.api.track.AMapTrackService (the bound service, the context, the options, the
// connection), the connection that starts a track once bound, and the bridge that turns the
// service's TrackListener calls into TrackLifecycleListener calls.
package app.track.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class TrackClientCore {
    /** The bound track service, null until connected. */
    public TrackService service;
    public WeakReference<Context> contextRef;
    public TrackOptions options = new TrackOptions();
    public ServiceConnection connection;

    public TrackClientCore(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /** True when the context is gone, so nothing can be bound. */
    public boolean isContextGone() {
        return contextRef.get() == null;
    }

    /** The binder listener that forwards the service's events to listener (which may be null). */
    public TrackListener newBridge(TrackLifecycleListener listener) {
        return new Bridge(listener);
    }

    public static final class Bridge extends TrackListener.TrackListenerStub implements Dispatcher {
        public final TrackLifecycleListener listener;

        public Bridge(TrackLifecycleListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(int status, String message) {
            dispatch(0, status, message);
        }

        @Override
        public void onPause(int status, String message) {
            dispatch(1, status, message);
        }

        @Override
        public void onResume(int status, String message) {
            dispatch(2, status, message);
        }

        @Override
        public void onStop(int status, String message) {
            dispatch(3, status, message);
        }

        @Override
        public void dispatch(int which, int status, String message) {
            if (listener == null) {
                return;
            }
            if (which == 0) {
                listener.onStartTrack(status, message);
            } else if (which == 3) {
                listener.onStopTrack(status, message);
            } else {
                listener.onBindOrGather(status, message);
            }
        }
    }

    /** Once bound: keeps the service in core.service, reports 2001 and starts the pending track. */
    public static final class Connection implements ServiceConnection {
        private final TrackClientCore core;
        private final TrackLifecycleListener listener;
        private final TrackParams params;
        private final TrackListener bridge;

        public Connection(TrackClientCore core, TrackLifecycleListener listener, TrackParams params, TrackListener bridge) {
            this.core = core;
            this.listener = listener;
            this.params = params;
            this.bridge = bridge;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder == null) {
                report(2002, "track service bind failed");
                return;
            }
            IInterface local = binder.queryLocalInterface("com.amap.api.track.ITrackService");
            core.service = local instanceof TrackService ? (TrackService) local : new TrackService.TrackServiceStub.TrackServiceProxy(binder);
            report(2001, "track service bound");
            try {
                core.service.startTrackWithOptions(params, core.options, core.options.callback, bridge);
            } catch (RemoteException e) {
                report(2004, "track service error");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            core.service = null;
            report(2002, "track service disconnected");
        }

        private void report(int status, String message) {
            if (listener != null) {
                listener.onBindOrGather(status, message);
            }
        }
    }
}
