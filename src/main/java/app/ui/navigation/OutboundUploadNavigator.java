/*
 * Opens OutboundUploadActivity for a tapped order from the fragment and asks for a result.
 */
package app.ui.navigation;

import android.content.Intent;

import app.ui.listener.LifecycleFragment;
import app.supply.model.OrderDetail;

import com.torveto.logistics.app.activity.OutboundUploadActivity;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;

/*
出库-订单管理
 */
public final class OutboundUploadNavigator implements OrderRecyclerAdapter.OrderClickListener {
    public final LifecycleFragment fragment;

    public OutboundUploadNavigator(LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(OrderDetail order) {
        Intent intent = new Intent(fragment.getActivity(), OutboundUploadActivity.class);
        intent.putExtra("skyway_shipment_id", order.skywayShipmentId);
        // Only skyway_shipment_id is passed, unlike the detail navigators that also send
        // shipment_id. Request code 2 tags the result.
        fragment.startActivityForResult(intent, 2);
    }
}
