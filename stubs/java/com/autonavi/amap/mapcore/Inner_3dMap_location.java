// Stand-in for AMap's internal location type (its SDK internals cannot run here): a plain android
// Location, as the repo's LocationForwarder only passes it along.
package com.autonavi.amap.mapcore;

import android.location.Location;

public class Inner_3dMap_location extends Location {
    public Inner_3dMap_location(String provider) {
        super(provider);
    }

    public Inner_3dMap_location(Location location) {
        super(location);
    }
}
