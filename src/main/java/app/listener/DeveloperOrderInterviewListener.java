/*
 * Bound to one row's item when it is created. adapter.listener is read at tap time, so a listener
 * set after the row was built still gets the tap.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.DeveloperOrderRecyclerAdapter;

import app.supply.model.OrderDetail;

/**
 * Hands the whole order to onInterviewClick when a listener is set; otherwise the tap does
 * nothing.
 */
public final class DeveloperOrderInterviewListener implements View.OnClickListener {

    public final DeveloperOrderRecyclerAdapter adapter;
    public final OrderDetail item;

    public DeveloperOrderInterviewListener(DeveloperOrderRecyclerAdapter adapter, OrderDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onInterviewClick(item);
        }
    }
}
