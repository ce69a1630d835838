/*
 * Hands the whole clicked OrderDetail to the adapter listener's onClick, and ignores the click
 * when no listener is set.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;

import app.supply.model.OrderDetail;

public final class OrderClickListener implements View.OnClickListener {

    public final OrderRecyclerAdapter adapter;
    public final OrderDetail item;

    public OrderClickListener(OrderRecyclerAdapter adapter, OrderDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onClick(item);
        }
    }
}
