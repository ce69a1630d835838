/*
 * Fills the arrived-order detail screen when the order request succeeds. It shows the confirmation
 * date and places map markers from whichever receiving coordinates the order carries, or it
 * geocodes the address instead. It also loads the product list and the two photo sections, and
 * starts a terminal query for tracking. The sent coordinates are copied onto the activity so
 * GeocodeCallback can reuse them later. Failures are logged and passed to the activity's
 * showError.
 */
package app.callback;

import android.util.Log;
import android.view.View;

import com.torveto.logistics.app.activity.ArrivedDetailActivity;
import com.torveto.logistics.app.adapter.ProductArrivedRecyclerAdapter;

import app.net.DefaultObserver;
import app.net.RxConfig;
import app.rx.ShipmentRepository;
import app.supply.model.LoginUser;
import app.supply.model.OrderDetail;
import app.supply.model.SkuItem;
import app.util.CommonUtils;
import common.util.AppUtils;

import java.util.List;
import app.track.ipc.TrackClient;
import track.model.NameParams;

public class ArrivedDetailOrderCallback extends DefaultObserver {
    public final ArrivedDetailActivity activity;

    public ArrivedDetailOrderCallback(ArrivedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OrderDetail order = (OrderDetail) o;

        long confirmAt = order.confirmAt;
        // A zero timestamp counts as not confirmed, so the date row keeps the visibility the
        // layout gives it.
        if (confirmAt != 0L) {
            activity.viewArrivalDate.setText(CommonUtils.formatDate(confirmAt, "MM\u6708dd\u65e5"));
            activity.viewArrivalDateLayout.setVisibility(View.VISIBLE);
        }
        // Written to the activity as well as kept in a local variable, because GeocodeCallback
        // later reads activity.longitude and activity.latitude for the sender marker.
        double longitude = activity.longitude = order.sentLongitude;
        double latitude = activity.latitude = order.sentLatitude;
        double receiveLatitude = order.receiveLatitude;
        double receiveLongitude = order.receiveLongitude;
        double receiverLatitude = order.receiverLatitude;
        double receiverLongitude = order.receiverLongitude;
        // A 0.0/0.0 pair counts as unset, and receive coordinates take priority over receiver
        // ones. For example, receive 0,0 with receiver latitude 30.2 and longitude 120.1 puts the
        // receiving marker at 30.2, 120.1.
        if (receiveLatitude == 0.0 && receiveLongitude == 0.0) {
            if (receiverLatitude == 0.0 && receiverLongitude == 0.0) {
                // no coordinates on the order, so the address is geocoded
                ShipmentRepository.Holder.INSTANCE.geocodeAddress("YOUR_AMAP_WEB_KEY", order.fullAddress, order.province, order.city, order.region)
                        .observeOn(RxConfig.mainScheduler).compose(activity.bindToLifecycle())
                        .subscribe(new GeocodeCallback(activity));
            } else {
                activity.addMarkers(longitude, latitude, receiverLatitude, receiverLongitude);
            }
        } else {
            activity.addMarkers(longitude, latitude, receiveLatitude, receiveLongitude);
        }
        //货物信息
        ProductArrivedRecyclerAdapter adapter = activity.productAdapter;
        List<SkuItem> list = order.skuItems;
        // A null list leaves the adapter's current products in place, while an empty list still
        // replaces them.
        if (list != null) {
            adapter.products = list;
            adapter.notifyDataSetChanged();
        }
        //收货方
        List<String> receiveFiles = order.fileUrls13;
        // Each photo section is revealed only when its URL list has at least one entry.
        if (receiveFiles != null && !receiveFiles.isEmpty()) {
            activity.viewReceiveInfoLayout.setVisibility(View.VISIBLE);
            activity.receiveInfoAdapter.setPaths(receiveFiles);
        }
        List<String> sendFiles = order.fileUrls14;
        if (sendFiles != null && !sendFiles.isEmpty()) {
            activity.viewShipmentSendToLayout.setVisibility(View.VISIBLE);
            activity.shipmentSendToAdapter.setPaths(sendFiles);
        }
        long trackId = order.trackId;
        // TerminalQueryListener is given the order's track id and this same client instance.
        TrackClient trackClient = new TrackClient(activity.getApplicationContext());
        LoginUser user = AppUtils.loginUser;
        // The track query runs only with a logged-in user, whose name is the terminal name.
        if (user != null) {
            String terminalName = user.name;
            trackClient.queryTerminal(new NameParams(148778L, terminalName), new TerminalQueryListener(activity, trackId, trackClient));
        }
        // Shown whatever the user, unlike the remind section below.
        activity.viewProductOutboundLayout.setVisibility(View.VISIBLE);
        // Senders, not buyers, get the remind section; without a logged-in user it stays hidden.
        if (user != null && !user.isDeveloper()) {
            activity.viewRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e(ArrivedDetailActivity.TAG, "getOrder error", e);
        activity.showError(e);
    }

}
