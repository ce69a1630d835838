// Stand-in for AMap's location listener interface; the AMapLocationClient stand-in calls it.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
