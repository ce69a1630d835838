/*
 * Receives AMap location updates for the arrival detail screen. A successful fix overwrites the
 * activity's longitude and latitude. A failed one logs the location detail and shows a toast.
 */
package app.callback;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.ArrivalDetailActivity;

import common.util.AppUtils;

public final class ArrivalLocationListener implements AMapLocationListener {
    public final ArrivalDetailActivity activity;

    public ArrivalLocationListener(ArrivalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            activity.longitude = aMapLocation.getLongitude();
            activity.latitude = aMapLocation.getLatitude();
        } else {
            Log.e(ArrivalDetailActivity.TAG, aMapLocation.getLocationDetail());
            AppUtils.showToast(activity, R.string.location_failed);
        }
    }
}
