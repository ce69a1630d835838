/*
 * Receives AMap location updates for the delivery detail screen and stores each successful fix as
 * the screen's current latitude and longitude. A failed fix leaves the stored position unchanged,
 * logs the location detail and shows a failure toast.
 */
package app.callback;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.ToBeDeliveredDetailActivity;

import common.util.AppUtils;

public final class DeliveryLocationListener implements AMapLocationListener {
   public final ToBeDeliveredDetailActivity activity;
   
   public DeliveryLocationListener(ToBeDeliveredDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onLocationChanged(AMapLocation aMapLocation) {
      // Only a success code carries coordinates worth storing.
      if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
         activity.currentLatitude = aMapLocation.getLatitude();
         activity.currentLongitude = aMapLocation.getLongitude();
      } else {
         // 显示错误信息
         Log.e(ToBeDeliveredDetailActivity.TAG, aMapLocation.getLocationDetail());
         AppUtils.showToast(activity, R.string.location_failed);
      }
   }
}
