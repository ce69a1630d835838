/*
 * Sends a tapped order to one of two detail screens, chosen by the logged-in user's role. Both
 * screens get skyway_shipment_id and shipment_id.
 */
package app.ui.navigation;

import android.app.Activity;
import android.content.Intent;

import app.ui.listener.LifecycleFragment;
import app.supply.model.OrderDetail;

import common.util.AppUtils;

import com.torveto.logistics.app.activity.DeveloperInShipmentDetailActivity;
import com.torveto.logistics.app.activity.InShipmentDetailActivity;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;

public final class InShipmentNavigator implements OrderRecyclerAdapter.OrderClickListener {
    public final Activity activity;
    public final LifecycleFragment fragment;

    public InShipmentNavigator(Activity activity, LifecycleFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(OrderDetail order) {
        // AppUtils.loginUser must be set before any click. Developers get
        // DeveloperInShipmentDetailActivity from the activity with no result. Others get
        // InShipmentDetailActivity from the fragment with request code 2, so only that branch asks
        // for a result.
        if (AppUtils.loginUser.isDeveloper()) {
            Intent intent = new Intent(activity, DeveloperInShipmentDetailActivity.class);
            intent.putExtra("skyway_shipment_id", order.skywayShipmentId);
            intent.putExtra("shipment_id", order.shipmentId);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), InShipmentDetailActivity.class);
            intent.putExtra("skyway_shipment_id", order.skywayShipmentId);
            intent.putExtra("shipment_id", order.shipmentId);
            fragment.startActivityForResult(intent, 2);
        }
    }
}
