/*
 * Like the interview listener, it holds its row's OrderDetail and reads adapter.listener only when
 * tapped, so setting or clearing the listener later takes effect on the next tap. Only the order's
 * id is passed on, not the whole order.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.DeveloperOrderRecyclerAdapter;

import app.supply.model.OrderDetail;

/**
 * Sends the item's orderId to onRequireClick; taps are ignored while no listener is set.
 */
public final class DeveloperOrderRequireGoodsListener implements View.OnClickListener {

    public final DeveloperOrderRecyclerAdapter adapter;
    public final OrderDetail item;

    public DeveloperOrderRequireGoodsListener(DeveloperOrderRecyclerAdapter adapter, OrderDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onRequireClick(item.orderId);
        }
    }
}
