// Stand-in for AMap's internal location listener interface (SDK internals cannot run here).
package com.autonavi.amap.mapcore;

public interface Inner_3dMap_locationListener {
    void onLocationChanged(Inner_3dMap_location location);
}
