// Stand-in for AMap's BitmapDescriptorFactory: wraps a Bitmap so markers keep it as state.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** A null bitmap (for example an undecodable resource) gives null, as there is no image. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
