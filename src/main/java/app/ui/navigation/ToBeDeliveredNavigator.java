package app.ui.navigation;

import app.ui.listener.LifecycleFragment;
import app.supply.model.OrderDetail;

import com.torveto.logistics.app.activity.ToBeDeliveredDetailActivity;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;

/*
待出库 - 订单管理
 */
public final class ToBeDeliveredNavigator implements OrderRecyclerAdapter.OrderClickListener {
    public final LifecycleFragment fragment;

    public ToBeDeliveredNavigator(LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts the shared detail screen with request code 1. OutOfStockNavigator uses 3 for the
     * same order.
     */
    @Override
    public final void onClick(OrderDetail order) {
        ToBeDeliveredDetailActivity.launch(fragment, order.skywayShipmentId, order.shipmentId, 1);
    }
}
