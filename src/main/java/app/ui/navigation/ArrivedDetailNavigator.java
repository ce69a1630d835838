/*
 * Opens ArrivedDetailActivity for a tapped order, passing both its shipment ids.
 */
package app.ui.navigation;

import android.app.Activity;
import android.content.Intent;

import app.supply.model.OrderDetail;

import com.torveto.logistics.app.activity.ArrivedDetailActivity;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;

/*
派送中-抵达状态-订单管理
 */
public final class ArrivedDetailNavigator implements OrderRecyclerAdapter.OrderClickListener {
    public final Activity activity;

    public ArrivedDetailNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(OrderDetail order) {
        Intent intent = new Intent(activity, ArrivedDetailActivity.class);
        intent.putExtra("skyway_shipment_id", order.skywayShipmentId);
        intent.putExtra("shipment_id", order.shipmentId);
        // Started with plain startActivity, so unlike the fragment navigators no request code or
        // result comes back.
        activity.startActivity(intent);
    }
}
