/*
 * Receives AMap location updates and converts each one to the 3D-map location type. When
 * LocationChecks accepts a converted location it is stored as LocationConverter.lastLocation.
 * Every converted location goes on to the optional listener, and any throwable is logged rather
 * than propagated.
 */
package app.track.core;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.autonavi.amap.mapcore.Inner_3dMap_locationListener;

public final class LocationForwarder implements AMapLocationListener {
    public Inner_3dMap_locationListener listener = null;

    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        try {
            Inner_3dMap_location location = LocationConverter.convert(aMapLocation);
            if (LocationChecks.isValid(location)) {
                LocationConverter.lastLocation = location;
            }
            // The listener is read once, so the null check and the call use the same reference.
            Inner_3dMap_locationListener listener = this.listener;
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        } catch (Throwable th) {
            LocationErrorLog.log(th, "LocationListener", "onLocationChanged");
        }
    }
}
