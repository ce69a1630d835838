/*
 * Assigns OrderDetailActivity's six bound views from the source view when ButterKnife.bind runs in
 * onCreate; no click listeners are set. Each lookup fails at bind time, with the field named in
 * its message, if the id is missing or the view has another type, for example if view_title_bar is
 * not a TitleBarView.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewOrderName = Utils.castView(Utils.findRequiredView(source, R.id.view_order_name, "field 'viewOrderName'"), R.id.view_order_name, "field 'viewOrderName'", TextView.class);
        target.viewSupplier = Utils.castView(Utils.findRequiredView(source, R.id.view_supplier, "field 'viewSupplier'"), R.id.view_supplier, "field 'viewSupplier'", TextView.class);
        target.viewOrderPartyB = Utils.castView(Utils.findRequiredView(source, R.id.view_order_party_b, "field 'viewOrderPartyB'"), R.id.view_order_party_b, "field 'viewOrderPartyB'", TextView.class);
        target.viewOrderTime = Utils.castView(Utils.findRequiredView(source, R.id.view_order_time, "field 'viewOrderTime'"), R.id.view_order_time, "field 'viewOrderTime'", TextView.class);
        // view_recycler must be a RecyclerView because onCreate sets a layout manager and adapter
        // on it right after binding.
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }
    @Override
    public void unbind() {
    }
}
