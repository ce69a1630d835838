/*
 * Stores each successful location fix in OutboundUploadActivity's longitude and latitude fields,
 * so they hold the last good fix. A failed fix logs the location detail and shows a
 * location-failed toast, leaving the stored coordinates unchanged.
 */
package app.callback;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.OutboundUploadActivity;
import common.util.AppUtils;

public final class OutboundLocationListener implements AMapLocationListener {
    public final OutboundUploadActivity activity;

    public OutboundLocationListener(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            activity.longitude = location.getLongitude();
            activity.latitude = location.getLatitude();
        } else {
            Log.e(OutboundUploadActivity.TAG, location.getLocationDetail());
            AppUtils.showToast(activity, R.string.location_failed);
        }
    }
}
