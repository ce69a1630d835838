/*
 * Defines the track service's Binder interface with both of its ends. TrackServiceProxy writes the
 * interface token and the arguments into a Parcel, putting a 1 or 0 flag before each nullable
 * Parcelable, and sends them under a numeric code; TrackServiceStub.onTransact reads the same
 * layout back. Codes 1, 3, 4 and 5 go to the interface methods. Every other code casts the stub to
 * the concrete service binder and works directly on its service: the stored listener, the
 * controller's engine record, startedParams and the shared settings object. Codes 6 and 8 answer
 * with a value written after the no-exception marker.
 */
package app.track.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.amap.api.track.AMapTrackService;
import com.amap.api.track.AMapTrackServiceBinder;

import app.track.core.TrackController;
import app.track.core.TrackEngine;
import app.track.core.TrackRecord;

public interface TrackService extends IInterface {
    void setPackConfig(int interval, int timeout) throws RemoteException;

    void setRefreshInterval(long interval) throws RemoteException;

    void registerListener(TrackListener listener) throws RemoteException;

    void startTrace(TrackParams params, TrackListener listener) throws RemoteException;

    void startTrackWithOptions(TrackParams params, TrackOptions options, TrackCallback callback, TrackListener listener) throws RemoteException;

    /**
     * The concrete subclass must be the service binder class, because codes 2 and 6 to 14 cast
     * this to it and use its service field.
     */
    abstract class TrackServiceStub extends Binder implements TrackService {
        public static final int BASE_CODE = 0;

        public TrackServiceStub() {
            attachInterface(this, "com.amap.api.track.ITrackService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes sent by the proxy are registerListener 1, startTrackWithOptions 3, startTrace 4,
         * setRefreshInterval 5 and setPackConfig 10. Code 10 writes to settings instead of calling
         * this.setPackConfig.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    // A null binder gives a null listener, which is passed on unchanged.
                    TrackListener listener = TrackListener.TrackListenerStub.asInterface(data.readStrongBinder());
                    this.registerListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    TrackListener listener = TrackListener.TrackListenerStub.asInterface(data.readStrongBinder());
                    AMapTrackServiceBinder binder = (AMapTrackServiceBinder) this;
                    // Remember the listener on the service before handing it on
                    if (listener != null) {
                        binder.service.listener = listener;
                    }
                    // setControllerListener runs even for a null listener; only the stored field
                    // keeps its old value.
                    // The engine is synced only when a controller exists.
                    binder.setControllerListener(listener);
                    TrackController controller = binder.service.controller;
                    if (controller != null) {
                        controller.engine.sync(false);
                    }
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    TrackParams params = null;
                    // A 0 flag means the proxy sent null and wrote nothing else for that object,
                    // so the next read is the options flag.
                    if (data.readInt() != 0) {
                        params = TrackParams.CREATOR.createFromParcel(data);
                    }

                    TrackOptions options = null;
                    if (data.readInt() != 0) {
                        // Options arrive without their callback, which follows below as a separate
                        // binder.
                        options = TrackOptions.CREATOR.createFromParcel(data);
                    }

                    // Callback and listener are read in the order the proxy writes them, callback
                    // first.
                    TrackCallback callback = TrackCallback.Stub.asInterface(data.readStrongBinder());
                    TrackListener listener = TrackListener.TrackListenerStub.asInterface(data.readStrongBinder());
                    // Any of the four arguments may be null here, since each flag or binder can
                    // carry null.
                    this.startTrackWithOptions(params, options, callback, listener);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    TrackParams params = null;
                    if (data.readInt() != 0) {
                        params = TrackParams.CREATOR.createFromParcel(data);
                    }

                    TrackListener listener = TrackListener.TrackListenerStub.asInterface(data.readStrongBinder());
                    this.startTrace(params, listener);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    long interval = data.readLong();
                    this.setRefreshInterval(interval);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    // Answers with the current track id as a long.
                    AMapTrackService service = ((AMapTrackServiceBinder) this).service;
                    TrackController controller = service.controller;
                    // Current track id, -1 when none is known
                    long trackId = -1L;
                    // A controller takes precedence. If it exists but has no record, -1 is
                    // returned even when startedParams holds an id, because startedParams is only
                    // read when there is no controller.
                    if (controller != null) {
                        TrackRecord record = controller.engine.record;
                        if (record != null) {
                            trackId = record.trackId;
                        }
                    } else {
                        TrackParams current = service.startedParams;
                        if (current != null) {
                            trackId = current.trackId;
                        }
                    }
                    // The marker goes before the value because the caller reads the exception
                    // status first and then the long.
                    reply.writeNoException();
                    reply.writeLong(trackId);
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    // Resets the track id to 0 in both startedParams and the engine record, stores
                    // the new name in the record and has the engine apply it. The name is dropped
                    // when there is no controller or no record.
                    String trackName = data.readString();
                    AMapTrackService service = ((AMapTrackServiceBinder) this).service;
                    TrackParams current = service.startedParams;
                    if (current != null) {
                        current.trackId = 0L;
                    }
                    TrackController controller = service.controller;
                    if (controller != null) {
                        TrackEngine engine = controller.engine;
                        TrackRecord record = engine.record;
                        if (record != null) {
                            record.trackId = 0L;
                            record.trackName = trackName;
                            // applyRecord receives the same object the engine already holds as its
                            // record, after its fields were changed in place.
                            engine.applyRecord(record);
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    TrackController controller = ((AMapTrackServiceBinder) this).service.controller;
                    TrackRecord record;
                    String trackName;
                    // The name is only reported while no track id has been assigned
                    if (controller != null && (record = controller.engine.record) != null && record.trackId <= 0L) {
                        // Example: right after code 7 sets trackId to 0, this returns the name
                        // stored by code 7; once the record holds a positive id, such as 12, the
                        // empty string is returned instead.
                        trackName = record.trackName;
                    } else {
                        trackName = "";
                    }
                    reply.writeNoException();
                    // Written after writeNoException for the same reason as the long in code 6.
                    reply.writeString(trackName);
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    int packSize = data.readInt();
                    AMapTrackServiceBinder binder = (AMapTrackServiceBinder) this;
                    // Example: 3 becomes 5, 80 becomes 50 and 20 stays 20; unlike the values in
                    // codes 11 and 12, this one is range-checked.
                    binder.service.settings.packSize = TrackOptions.clamp(packSize, 5, 50);
                    // Each settings code from 9 to 12 first stores into settings and then calls
                    // AMapTrackService.applySettings.
                    AMapTrackService.applySettings(binder.service);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    // Example: interval 7 and timeout 30 give a 7000 ms interval and a 35000 ms
                    // timeout, because the timeout is raised to five intervals (35, which 35 / 7 *
                    // 7 leaves unchanged).
                    int interval = data.readInt();
                    int timeout = data.readInt();
                    AMapTrackServiceBinder binder = (AMapTrackServiceBinder) this;
                    // Inputs are seconds. settings ends up holding milliseconds; see
                    // TrackOptions.setPackConfig.
                    binder.service.settings.setPackConfig(interval, timeout);
                    AMapTrackService.applySettings(binder.service);
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    int mode = data.readInt();
                    AMapTrackService service = ((AMapTrackServiceBinder) this).service;
                    // Mode, and priority in code 12, are stored as received, with no range check.
                    service.settings.mode = mode;
                    AMapTrackService.applySettings(service);
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    int priority = data.readInt();
                    AMapTrackService service = ((AMapTrackServiceBinder) this).service;
                    service.settings.priority = priority;
                    AMapTrackService.applySettings(service);
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    // Only the callback is stored; unlike codes 9 to 12, applySettings is not
                    // called here.
                    TrackCallback callback = TrackCallback.Stub.asInterface(data.readStrongBinder());
                    ((AMapTrackServiceBinder) this).service.settings.callback = callback;
                    reply.writeNoException();
                    return true;
                }
                case 14: {
                    data.enforceInterface("com.amap.api.track.ITrackService");
                    // Unlike code 2, the listener is not stored on the service and the engine is
                    // not synced.
                    TrackListener listener = TrackListener.TrackListenerStub.asInterface(data.readStrongBinder());
                    ((AMapTrackServiceBinder) this).setControllerListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.amap.api.track.ITrackService");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the service; each call blocks until the stub's onTransact returns, and
         * readException rethrows any exception raised remotely.
         */
        public static final class TrackServiceProxy implements TrackService {
            public IBinder remote;

            public TrackServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void registerListener(TrackListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackService");
                    // The cast only succeeds for a TrackListenerStub, so a TrackListenerProxy or
                    // any other implementation throws ClassCastException; a null listener is sent
                    // as a null binder.
                    data.writeStrongBinder(listener != null ? (TrackListener.TrackListenerStub) listener : null);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void setPackConfig(int interval, int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackService");
                    data.writeInt(interval);
                    data.writeInt(timeout);
                    // Sent as code 10, so the stub clamps the values and stores them in settings
                    // rather than calling its own setPackConfig.
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void setRefreshInterval(long interval) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackService");
                    data.writeLong(interval);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void startTrace(TrackParams params, TrackListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackService");
                    if (params != null) {
                        // The 1 flag tells the stub that a TrackParams body follows; a lone 0
                        // stands for null.
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // The same cast rule as in registerListener applies to this listener.
                    data.writeStrongBinder(listener != null ? (TrackListener.TrackListenerStub) listener : null);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void startTrackWithOptions(TrackParams params, TrackOptions options, TrackCallback callback, TrackListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.amap.api.track.ITrackService");
                    if (params != null) {
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Here both binders go through asBinder, so a proxy listener or callback is
                    // accepted as well as a local stub.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // The write order is params flag and body, options flag and body, callback,
                    // then listener; case 3 reads them back in this order.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
