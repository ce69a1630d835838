/*
 * Carries four event callbacks, each with an int status and a String message, between processes
 * over Android Binder. A caller holding only an IBinder goes through asInterface, which returns
 * the local object in the same process or wraps the binder in a TrackListenerProxy otherwise. The
 * proxy writes the interface token, the status and the message into a Parcel and sends them under
 * a numeric code. On the receiving side, the stub's onTransact checks the token, reads both values
 * in the same order and forwards them through a dispatch index rather than calling the four
 * interface methods.
 */
package app.track.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TrackListener extends android.os.IInterface {
    void onPause(int status, String message) throws RemoteException;

    void onResume(int status, String message) throws RemoteException;

    void onStart(int status, String message) throws RemoteException;

    void onStop(int status, String message) throws RemoteException;

    /**
     * Receiving end of the listener; a concrete subclass must also be a Dispatcher, because every
     * event code casts this to one and any other type throws ClassCastException.
     */
    abstract class TrackListenerStub extends Binder implements TrackListener {
        public TrackListenerStub() {
            // Registering under the descriptor lets queryLocalInterface find this object, so
            // callers in the same process skip parceling entirely.
            attachInterface(this, "com.amap.api.track.ITrackListener");
        }

        public static TrackListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface("com.amap.api.track.ITrackListener");
                // The instanceof check keeps a foreign local interface from being cast; anything
                // else, including a remote binder, is wrapped in a new proxy on every call.
                return local != null && local instanceof TrackListener ? (TrackListener)local : new TrackListenerProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes and dispatch indices differ: code 1 (sent by onStart) goes to index 0, code 2
         * (onStop) to 3, code 3 (onPause) to 1 and code 4 (onResume) to 2, so renumbering either
         * side must keep the proxy in step.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int status;
            String message;
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the token does not match, so
                    // each event case checks it before reading any values.
                    data.enforceInterface("com.amap.api.track.ITrackListener");
                    status = data.readInt();
                    message = data.readString();
                    ((Dispatcher)this).dispatch(0, status, message);
                    // The no-exception marker must come first in the reply, because the proxy's
                    // readException consumes it.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.amap.api.track.ITrackListener");
                    status = data.readInt();
                    message = data.readString();
                    ((Dispatcher)this).dispatch(3, status, message);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.amap.api.track.ITrackListener");
                    status = data.readInt();
                    message = data.readString();
                    ((Dispatcher)this).dispatch(1, status, message);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.amap.api.track.ITrackListener");
                    status = data.readInt();
                    message = data.readString();
                    ((Dispatcher)this).dispatch(2, status, message);
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.amap.api.track.ITrackListener");
                    return true;
                default:
                    // Codes not listed here go to Binder's default handling, which returns false
                    // for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class TrackListenerProxy implements TrackListener {
            public IBinder remote;

            public TrackListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onPause(int status, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackListener");
                    data.writeInt(status);
                    data.writeString(message);
                    // Code 3 is routed by the stub to dispatch index 1; readException rethrows an
                    // exception raised on the remote side.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from a pool, so they are recycled in finally even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void onResume(int status, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackListener");
                    data.writeInt(status);
                    data.writeString(message);
                    // Code 4 is routed by the stub to dispatch index 2.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void onStart(int status, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackListener");
                    data.writeInt(status);
                    data.writeString(message);
                    // Code 1 is routed by the stub to dispatch index 0.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void onStop(int status, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackListener");
                    data.writeInt(status);
                    data.writeString(message);
                    // Code 2 is routed by the stub to dispatch index 3.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
