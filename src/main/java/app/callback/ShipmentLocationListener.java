/*
 * Extends the in-shipment route line as the map's own location moves. Each new fix is appended to
 * the activity's shared polyline options, those options are added to the map, and the fix becomes
 * the last seen position.
 */
package app.callback;

import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.torveto.logistics.app.activity.InShipmentDetailActivity;

public final class ShipmentLocationListener implements AMap.OnMyLocationChangeListener {
   public final InShipmentDetailActivity activity;
   
   public ShipmentLocationListener(InShipmentDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onMyLocationChange(Location location) {
      double lat = location.getLatitude();
      double lng = location.getLongitude();
      // Fixes with a zero latitude or longitude are skipped, as is a repeat of the last position.
      if (lat != 0 && lng != 0 && (lat != activity.lat || lng != activity.lng)) {
         LatLng latlng = new LatLng(lat, lng);
         activity.routeOptions.add(latlng);
         activity.aMap.addPolyline(activity.routeOptions);
         activity.lat = lat;
         activity.lng = lng;
      }
   }
}
