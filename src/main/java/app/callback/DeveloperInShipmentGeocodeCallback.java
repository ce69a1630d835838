/*
 * Works like DeliveryGeocodeCallback, but it is typed on ApiResponse, so no cast is needed. It
 * passes both points straight to addAddressMarkers without keeping them in locals. Whenever
 * markers are added, the send point comes from the activity's sendLatitude and sendLongitude. A
 * body that is not valid JSON only prints its JSONException.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.DeveloperInShipmentDetailActivity;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;
import common.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a geocoding response for the receive address and adds the address markers.
 */
public class DeveloperInShipmentGeocodeCallback extends DefaultObserver<ApiResponse> {
   public final DeveloperInShipmentDetailActivity activity;
   
   public DeveloperInShipmentGeocodeCallback(DeveloperInShipmentDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onSuccess(ApiResponse result) {
      try {
         JSONObject resultObj = new JSONObject(result.rawBody);
         // infocode 10000 marks success. Any other code logs the info text and adds markers with
         // 0,0 as the receive point.
         if (resultObj.optInt("infocode") == 10000) {
            JSONArray geocodeObjs = resultObj.optJSONArray("geocodes");
            // An empty or missing geocodes array adds no markers at all.
            if (geocodeObjs != null && geocodeObjs.length() > 0) {
               JSONObject geocodeObj = geocodeObjs.optJSONObject(0);
               String location = AppUtils.optText(geocodeObj, "location");
               
               // location is "longitude,latitude"
               String[] locations = location.split(",");
               // addAddressMarkers takes latitude before longitude, so the pair is swapped.
               // "120.15,30.28" gives longitude 120.15 and latitude 30.28, which are passed after
               // the send point as (30.28, 120.15).
               double longitude = Double.parseDouble(locations[0]);
               double latitude = Double.parseDouble(locations[1]);
               
               activity.addAddressMarkers(activity.sendLatitude, activity.sendLongitude, latitude, longitude);
            }
         } else {
            String info = AppUtils.optText(resultObj, "info");
            Log.e(DeveloperInShipmentDetailActivity.TAG, info);
            
            activity.addAddressMarkers(activity.sendLatitude, activity.sendLongitude, 0, 0);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
