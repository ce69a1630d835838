// Stand-in for AMap's AMapLocation: an android Location copied from Android's LocationManager
// (error code 0), or an empty one carrying a non-zero error code and its text when there is no fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** The app holds neither fine nor coarse location permission. */
    public static final int ERROR_NO_PERMISSION = 12;
    /** No location provider that the option's mode uses is enabled. */
    public static final int ERROR_NO_PROVIDER = 13;
    /** A provider is enabled but no fix arrived in time. */
    public static final int ERROR_NO_FIX = 14;

    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        location.errorInfo = info;
        location.locationDetail = info + " #" + code;
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    @Override
    public String toString() {
        return errorCode == 0 ? super.toString() : "AMapLocation[errorCode=" + errorCode + ", " + errorInfo + "]";
    }
}
