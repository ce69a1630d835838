/*
 * Holds track upload settings (pack size, interval and timeout in milliseconds, mode and priority)
 * and passes them between processes as a Parcelable. buildRequest combines them with a TrackParams
 * to make a TrackRecord. The callback field is not written to the parcel, so a copy rebuilt from a
 * parcel has no callback.
 */
package app.track.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import app.track.core.TrackRecord;

public final class TrackOptions implements Parcelable {
    public static final Parcelable.Creator<TrackOptions> CREATOR = new Parcelable.Creator<TrackOptions>() {
        @Override
        public final TrackOptions createFromParcel(Parcel parcel) {
            return new TrackOptions(parcel);
        }

        @Override
        public final TrackOptions[] newArray(int size) {
            return new TrackOptions[size];
        }
    };

    public int packSize;

    public int intervalMillis;
    public int timeoutMillis;
    public int mode;
    public int priority;
    public TrackCallback callback;

    /**
     * The interval and timeout defaults are already in milliseconds, which is the same unit
     * setPackConfig leaves behind.
     */
    public TrackOptions() {
        this.packSize = 50;
        this.intervalMillis = 2000;
        this.timeoutMillis = 20000;
        this.mode = 1;
        this.priority = 0;
    }

    public TrackOptions(Parcel parcel) {
        this.packSize = 50;
        this.intervalMillis = 2000;
        this.timeoutMillis = 20000;
        this.mode = 1;
        this.priority = 0;
        // Fields are read in exactly the order writeToParcel writes them; changing one order
        // without the other shifts every later value.
        this.packSize = parcel.readInt();
        this.intervalMillis = parcel.readInt();
        this.timeoutMillis = parcel.readInt();
        this.mode = parcel.readInt();
        this.priority = parcel.readInt();
    }

    /**
     * min is checked first, so if min exceeds max, values below min give min and all other values
     * give max.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    // Interval is clamped to 1..60 s (5 s steps above 15 s); the timeout is clamped to
    // 5..50 intervals and snapped to a whole number of intervals. Both end up in milliseconds.
    public final void setPackConfig(int interval, int timeout) {
        // Example: interval 17 and timeout 100 give an interval of 15 (17 / 5 * 5). The timeout
        // range is then 75..750, which leaves 100. Snapping gives 100 / 15 * 15 = 90, so the
        // results are 15000 ms and 90000 ms.
        interval = clamp(interval, 1, 60);
        if (interval > 15) {
            interval = interval / 5 * 5;
        }

        this.intervalMillis = interval;
        // The timeout range is built from the already rounded interval in seconds, before both
        // values are converted to milliseconds below.
        this.timeoutMillis = clamp(timeout, this.intervalMillis * 5, this.intervalMillis * 50);
        this.timeoutMillis = this.timeoutMillis / this.intervalMillis * this.intervalMillis;
        this.intervalMillis *= 1000;
        this.timeoutMillis *= 1000;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.packSize);
        parcel.writeInt(this.intervalMillis);
        parcel.writeInt(this.timeoutMillis);
        parcel.writeInt(this.mode);
        parcel.writeInt(this.priority);
    }

    /**
     * Returns null when params is null; options is read without a null check, so it must be
     * non-null.
     */
    public static TrackRecord buildRequest(TrackParams params, TrackOptions options) {
        if (params == null) {
            return null;
        }

        return new TrackRecord(params.serviceId, params.terminalId, params.trackId, "", options.intervalMillis, options.timeoutMillis, options.mode, options.packSize, options.priority);
    }
}
