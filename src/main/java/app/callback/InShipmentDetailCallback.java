/*
 * Fills the in-shipment detail screen from a loaded OrderDetail and starts the follow-up work: an
 * AMap reverse-geocode for the send address, a geocode when the receive point has no coordinates,
 * the route markers, and a track terminal query for the logged-in user. The send coordinates are
 * stored on the activity first, because the geocode callback and addRouteMarkers read them from
 * there. If the order fails to load, the error is logged and shown through activity.showError.
 */
package app.callback;

import android.util.Log;
import android.view.View;

import com.torveto.logistics.app.activity.InShipmentDetailActivity;

import common.util.AppUtils;
import app.net.DefaultObserver;
import app.net.RxConfig;
import app.rx.ShipmentRepository;
import app.supply.model.LoginUser;
import app.supply.model.OrderDetail;
import app.util.CommonUtils;

import java.util.List;
import track.model.NameParams;

public class InShipmentDetailCallback extends DefaultObserver {
    public final InShipmentDetailActivity activity;

    public InShipmentDetailCallback(InShipmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        OrderDetail detail = (OrderDetail) data;

        long expArrivalAt = detail.expectedArrivalAt;
        // A value of 0 means no expected arrival time, and the row then keeps whatever visibility
        // it already had.
        if (expArrivalAt != 0L) {
            activity.viewExpArrivalAt.setText(CommonUtils.formatDate(expArrivalAt, "MM\u6708dd\u65e5"));
            activity.viewExpArrivalAtLayout.setVisibility(View.VISIBLE);
        }
        double sendLat = activity.sendLat = detail.sentLatitude;
        double sendLng = activity.sendLng = detail.sentLongitude;
        String sendAddress = activity.address = detail.supplierName;
        // A 0.0, 0.0 pair counts as no coordinates, so the supplier name is shown as it is,
        // without a lookup.
        if (sendLat == 0.0 && sendLng == 0.0) {
            activity.viewSendAddress.setText(sendAddress);
        } else {
            // Look up the send address text from its coordinates
            String location = activity.sendLng + "," + activity.sendLat;
            ShipmentRepository.Holder.INSTANCE.regeocodeLocation("YOUR_AMAP_WEB_KEY", location).observeOn(RxConfig.mainScheduler)
                    .compose(activity.bindToLifecycle()).subscribe(new InShipmentSendAddressCallback(activity));
        }
        double receiveLat = detail.receiveLatitude;
        double receiveLng = detail.receiveLongitude;
        double targetLat = detail.receiverLatitude;
        double targetLng = detail.receiverLongitude;
        // The receive point is picked in this order: receiveLatitude/Longitude, then
        // receiverLatitude/Longitude, then a geocode of the full address. Each pair is skipped
        // when both parts are 0.0.
        if (receiveLat == 0.0 && receiveLng == 0.0) {
            if (targetLat == 0.0 && targetLng == 0.0) {
                // No coordinates known: geocode the receive address first
                ShipmentRepository.Holder.INSTANCE.geocodeAddress("YOUR_AMAP_WEB_KEY", detail.fullAddress,
                        detail.province, detail.city, detail.region).observeOn(RxConfig.mainScheduler)
                        .compose(activity.bindToLifecycle()).subscribe(new InShipmentGeocodeCallback(activity));
            } else {
                activity.addRouteMarkers(activity.sendLat, activity.sendLng, targetLat, targetLng);
            }
        } else {
            activity.addRouteMarkers(activity.sendLat, activity.sendLng, receiveLat, receiveLng);
        }
        activity.viewReceiveAddress.setText(detail.fullAddress);
        List products = activity.products = detail.skuItems;
        activity.deliveryAdapter.setProducts(products);
        activity.trackId = detail.trackId;

        LoginUser user = AppUtils.loginUser;
        // With no logged-in user the terminal query is skipped, so InShipmentTrackCallback never
        // runs.
        if (user != null) {
            String terminalName = user.name;
            activity.trackClient.queryTerminal(new NameParams(148778L, terminalName),
                new InShipmentTrackCallback(activity));
        }

        // These layouts are shown at once; the address lookups and geocoded markers above finish
        // later in their own callbacks.
        activity.viewAddressLayout.setVisibility(View.VISIBLE);
        activity.viewProductOutboundLayout.setVisibility(View.VISIBLE);
        activity.viewConfirmArrivalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Throwable error) {
        Log.e(InShipmentDetailActivity.TAG, "getOrder error", error);
        activity.showError(error);
    }
}
