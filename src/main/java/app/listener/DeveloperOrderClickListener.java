/*
 * Passes the clicked order's orderId to the adapter listener's onOrderDetailClick, and ignores the
 * click when no listener is set.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.DeveloperOrderRecyclerAdapter;

import app.supply.model.OrderDetail;

public final class DeveloperOrderClickListener implements View.OnClickListener {

    public final DeveloperOrderRecyclerAdapter adapter;
    public final OrderDetail item;

    public DeveloperOrderClickListener(DeveloperOrderRecyclerAdapter adapter, OrderDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            // Only the id is sent, not the OrderDetail itself.
            adapter.listener.onOrderDetailClick(item.orderId);
        }
    }
}
