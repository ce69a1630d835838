/*
 * Connects the seven TextView fields of an order row holder to the views with matching resource
 * ids in the row layout. ButterKnife.bind finds this class by the holder's binary name plus
 * "_ViewBinding". Every lookup throws, naming the field, when the view is missing or is not a
 * TextView. This makes a mismatch between layout and holder fail as soon as the row is created.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

public class OrderRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Called once from the holder's constructor, so all fields are set before onBindViewHolder
     * runs.
     */
    public OrderRecyclerAdapter$OrderViewHolder_ViewBinding(OrderRecyclerAdapter.OrderViewHolder target, View source) {
        target.viewOrderId = Utils.castView(Utils.findRequiredView(source, R.id.view_order_id, "field 'viewOrderId'"), R.id.view_order_id, "field 'viewOrderId'", TextView.class);
        target.viewOrderName = Utils.castView(Utils.findRequiredView(source, R.id.view_order_name, "field 'viewOrderName'"), R.id.view_order_name, "field 'viewOrderName'", TextView.class);
        target.viewIdLabel = Utils.castView(Utils.findRequiredView(source, R.id.view_id_label, "field 'viewIdLabel'"), R.id.view_id_label, "field 'viewIdLabel'", TextView.class);
        target.viewId = Utils.castView(Utils.findRequiredView(source, R.id.view_id, "field 'viewId'"), R.id.view_id, "field 'viewId'", TextView.class);
        target.viewBuyerCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_buyer_company, "field 'viewBuyerCompany'"), R.id.view_buyer_company, "field 'viewBuyerCompany'", TextView.class);
        target.viewSupplierCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_supplier_company, "field 'viewSupplierCompany'"), R.id.view_supplier_company, "field 'viewSupplierCompany'", TextView.class);
        target.viewRequestAt = Utils.castView(Utils.findRequiredView(source, R.id.view_request_at, "field 'viewRequestAt'"), R.id.view_request_at, "field 'viewRequestAt'", TextView.class);
    }

    /**
     * Unbinding leaves the fields as they are.
     */
    @Override
    public void unbind() {
    }
}
