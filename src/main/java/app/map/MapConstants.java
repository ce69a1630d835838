/*
 * Holds one shared map coordinate for code that needs a fixed starting point.
 */
package app.map;

import com.amap.api.maps.model.LatLng;

public class MapConstants {

    /**
     * A static shared LatLng; a caller that mutates it changes it for all users.
     */
    public static final LatLng defaultLocation = new LatLng(22.551593, 114.0225);
}
