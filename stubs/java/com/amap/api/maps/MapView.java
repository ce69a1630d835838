// Stand-in for AMap's MapView (the real one renders natively and cannot run here): a plain
// FrameLayout that owns one in-memory AMap and records its lifecycle; the camera survives
// onSaveInstanceState/onCreate through the Bundle.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY = "com.amap.api.maps.MapView.camera";

    private AMap map;
    private boolean created, resumed, destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Only records the call and restores a saved camera; the real MapView creates its map here.
     */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        double[] saved = savedInstanceState != null ? savedInstanceState.getDoubleArray(KEY) : null;
        if (saved != null && saved.length == 3) {
            getMap().restoreCamera(new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2]));
        }
    }

    /**
     * Only sets a flag; the real MapView resumes drawing the map here, and pauses it in onPause.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = getMap().getCameraPosition();
        if (outState != null && camera.target != null) {
            outState.putDoubleArray(KEY, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
        }
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        if (map != null) {
            map.destroy();
        }
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
