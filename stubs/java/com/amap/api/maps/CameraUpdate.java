// Stand-in for AMap's CameraUpdate: a camera change (new position, zoom, or fit to bounds) that the
// in-memory AMap applies to its camera state.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 19f;

    final CameraPosition position;
    final Float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition position, Float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, for a map view of width x height pixels (0 when not laid out). */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return new CameraPosition(position.target != null ? position.target : current.target, clamp(position.zoom));
        }
        if (zoom != null) {
            return new CameraPosition(current.target, clamp(zoom));
        }
        // Fit to bounds: centre on them; with a known view size pick the largest Web Mercator zoom
        // at which the bounds plus padding fit, otherwise keep the zoom.
        float fit = current.zoom;
        int w = width - 2 * padding, h = height - 2 * padding;
        if (w > 0 && h > 0) {
            double dx = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
            double dy = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
            double zx = dx > 0 ? log2(w / (256.0 * dx)) : MAX_ZOOM;
            double zy = dy > 0 ? log2(h / (256.0 * dy)) : MAX_ZOOM;
            fit = (float) Math.min(zx, zy);
        }
        return new CameraPosition(bounds.getCenter(), clamp(fit));
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clamp(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }
}
