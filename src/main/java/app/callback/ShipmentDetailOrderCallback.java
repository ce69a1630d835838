/*
 * Fills the shipment detail screen from a loaded order and starts follow-up lookups. The send
 * point comes from the order's sent coordinates, which are reverse-geocoded into an address. The
 * receive point comes from one of two coordinate pairs or, failing both, from geocoding the
 * receive address. If a user is logged in, the track service is asked for that user's terminal,
 * and ShipmentRouteCallback then draws the route.
 */
package app.callback;

import android.util.Log;
import android.view.View;

import com.torveto.logistics.app.activity.DeveloperInShipmentDetailActivity;

import app.net.DefaultObserver;
import app.net.RxConfig;
import app.rx.ShipmentRepository;
import app.supply.model.LoginUser;
import app.supply.model.OrderDetail;
import app.track.ipc.TrackClient;
import app.util.CommonUtils;
import common.util.AppUtils;
import track.model.NameParams;

public class ShipmentDetailOrderCallback extends DefaultObserver<OrderDetail> {
   public final DeveloperInShipmentDetailActivity activity;
   
   public ShipmentDetailOrderCallback(DeveloperInShipmentDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onSuccess(OrderDetail result) {
      long expectedArrivalAt = result.expectedArrivalAt;
      // Zero means no arrival time, so the row keeps its current visibility; any other value is
      // shown as month and day.
      if (expectedArrivalAt != 0) {
         activity.viewExpArrivalAt.setText(CommonUtils.formatDate(expectedArrivalAt, "MM月dd日"));
         activity.viewExpArrivalAtLayout.setVisibility(View.VISIBLE);
      }
   
      // These are kept on the activity, where addAddressMarkers below reads them.
      activity.sendLatitude = result.sentLatitude;
      activity.sendLongitude = result.sentLongitude;
      activity.supplierName = result.supplierName;
      // A pair counts as missing only when both parts are 0. The location string puts longitude
      // first, so longitude 120.1 and latitude 30.2 give "120.1,30.2".
      if (activity.sendLatitude != 0 || activity.sendLongitude != 0) {
         String location = activity.sendLongitude + "," + activity.sendLatitude;
   
         // The result is delivered to DeveloperAddressCallback. The
         // result reaches the screen on the main thread, tied to the activity lifecycle.
         ShipmentRepository.Holder.INSTANCE.regeocodeLocation("YOUR_AMAP_WEB_API_KEY", location)
                          .observeOn(RxConfig.mainScheduler)
                          .compose(activity.bindToLifecycle())
                          .subscribe(new DeveloperAddressCallback(activity));
      } else {
         // Without send coordinates, the supplier name is shown as the send address.
         activity.viewSendAddress.setText(activity.supplierName);
      }
   
      double latitude = result.receiveLatitude;
      double longitude = result.receiveLongitude;
      // Receive coordinates take precedence over receiver coordinates. Only when both pairs are
      // 0,0 is the address geocoded with its province, city and region.
      if (latitude != 0 || longitude != 0) {
         activity.addAddressMarkers(activity.sendLatitude, activity.sendLongitude, latitude, longitude);
      } else if (result.receiverLatitude != 0 || result.receiverLongitude != 0) {
         activity.addAddressMarkers(activity.sendLatitude, activity.sendLongitude, result.receiverLatitude, result.receiverLongitude);
      } else {
         String address = result.fullAddress;
         String province = result.province;
         String city = result.city;
         String regionName = result.region;
         ShipmentRepository.Holder.INSTANCE.geocodeAddress("YOUR_AMAP_WEB_API_KEY", address, province, city, regionName)
                          .observeOn(RxConfig.mainScheduler)
                          .compose(activity.bindToLifecycle())
                          .subscribe(new DeveloperInShipmentGeocodeCallback(activity));
      }
   
      activity.viewReceiveAddress.setText(result.fullAddress);
      activity.productAdapter.setProducts(result.skuItems);
   
      long trackId = result.trackId;
      // A new TrackClient is created for each order load and handed to the route callback, which
      // reuses it for the track query.
      TrackClient trackClient = new TrackClient(activity.getApplicationContext());
      LoginUser currentUser = AppUtils.loginUser;
      // With no logged-in user, the terminal query and route drawing are skipped.
      if (currentUser != null) {
         String name = currentUser.name;
         trackClient.queryTerminal(new NameParams(148778L, name), new ShipmentRouteCallback(activity, trackId, trackClient));
      }
   
      // These layouts are shown even while the geocoding and track queries are still running.
      activity.viewAddressLayout.setVisibility(View.VISIBLE);
      activity.viewProductOutboundLayout.setVisibility(View.VISIBLE);
   }
   
   @Override
   public void onError(Throwable e) {
      Log.e(DeveloperInShipmentDetailActivity.TAG, "getOrder error", e);
      
      activity.showError(e);
   }
}
