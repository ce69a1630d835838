// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// converts an AMapLocation to the internal location type and holds the last valid one.
package app.track.core;

import com.amap.api.location.AMapLocation;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

public final class LocationConverter {
    public static Inner_3dMap_location lastLocation;

    public static Inner_3dMap_location convert(AMapLocation location) {
        return new Inner_3dMap_location(location);
    }
}
