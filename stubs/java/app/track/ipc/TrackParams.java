// Stand-in piece of the AMap track SDK (its service cannot run here): the service, terminal and
// track ids of a track, parcelled across the track-service binder.
package app.track.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackParams implements Parcelable {
    public static final Parcelable.Creator<TrackParams> CREATOR = new Parcelable.Creator<TrackParams>() {
        @Override
        public TrackParams createFromParcel(Parcel parcel) {
            TrackParams params = new TrackParams(parcel.readLong(), parcel.readLong());
            params.trackId = parcel.readLong();
            return params;
        }

        @Override
        public TrackParams[] newArray(int size) {
            return new TrackParams[size];
        }
    };

    public long serviceId;
    public long terminalId;
    /** 0 until a track id is set. */
    public long trackId;

    public TrackParams(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(serviceId);
        parcel.writeLong(terminalId);
        parcel.writeLong(trackId);
    }
}
