// Stand-in piece of the AMap track SDK (its service cannot run here): the binder type of
// TrackOptions.callback. The app never sets or calls it, so it has no methods.
package app.track.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TrackCallback extends IInterface {
    String DESCRIPTOR = "com.amap.api.track.ITrackCallback";

    abstract class Stub extends Binder implements TrackCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Null for null, the local object in-process, otherwise a proxy on the remote binder. */
        public static TrackCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof TrackCallback ? (TrackCallback) local : new Proxy(binder);
        }
    }

    final class Proxy implements TrackCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
