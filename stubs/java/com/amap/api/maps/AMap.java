// Stand-in for AMap's map controller (the real one renders natively and cannot run here). It keeps
// what the app puts on the map as readable state: markers, polylines, camera, POI-touch and
// my-location settings. My-location fixes come from an AMapLocationClient stand-in, which reads
// Android's LocationManager.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** Interval of my-location updates in ms. */
    public static final long MY_LOCATION_INTERVAL = 2000;

    private final MapView view;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<OnMyLocationChangeListener> myLocationListeners = new CopyOnWriteArrayList<>();
    private boolean touchPoiEnable = true;
    private boolean myLocationEnabled;
    private AMapLocationClient myLocationClient;
    private Location myLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
    }

    /** Applied at once: there is no rendering to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setTouchPoiEnable(boolean enable) {
        touchPoiEnable = enable;
    }

    public boolean isTouchPoiEnable() {
        return touchPoiEnable;
    }

    /** On: continuous fixes go to the my-location listeners (errors too, with 0,0 coordinates). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && myLocationClient == null && !view.isDestroyed()) {
            myLocationClient = new AMapLocationClient(view.getContext());
            myLocationClient.setLocationOption(new AMapLocationClientOption()
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    .setOnceLocation(false).setInterval(MY_LOCATION_INTERVAL));
            myLocationClient.setLocationListener(location -> {
                if (location.getErrorCode() == 0) {
                    myLocation = location;
                }
                for (OnMyLocationChangeListener listener : myLocationListeners) {
                    listener.onMyLocationChange(location);
                }
            });
            myLocationClient.startLocation();
        } else if (!enabled && myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last successful my-location fix, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        if (listener != null) {
            myLocationListeners.add(listener);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Called by MapView.onDestroy: location updates stop, listeners are dropped. */
    void destroy() {
        if (myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
        myLocationListeners.clear();
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }
}
