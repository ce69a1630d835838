/*
 * Looks up an order row's status, name and supplier text views and its three action buttons
 * (detail, require goods, interview) by resource id, then stores them in the given holder. Each
 * view is cast to TextView or Button as declared. A missing id or a different view class makes
 * Utils report the quoted field name.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class DeveloperOrderRecyclerAdapter$DeveloperOrderViewHolder_ViewBinding implements Unbinder {
    /**
     * The assignments are independent, so the order of the six lookups does not matter; all must
     * succeed for the holder to be usable.
     */
    public DeveloperOrderRecyclerAdapter$DeveloperOrderViewHolder_ViewBinding(DeveloperOrderRecyclerAdapter.DeveloperOrderViewHolder holder, View view) {
        holder.viewOrderStatus = Utils.castView(Utils.findRequiredView(view, R.id.view_order_status, "field 'viewOrderStatus'"), R.id.view_order_status, "field 'viewOrderStatus'", TextView.class);
        holder.viewOrderName = Utils.castView(Utils.findRequiredView(view, R.id.view_order_name, "field 'viewOrderName'"), R.id.view_order_name, "field 'viewOrderName'", TextView.class);
        holder.viewSupplier = Utils.castView(Utils.findRequiredView(view, R.id.view_supplier, "field 'viewSupplier'"), R.id.view_supplier, "field 'viewSupplier'", TextView.class);
        holder.viewOrderDetail = Utils.castView(Utils.findRequiredView(view, R.id.view_order_detail, "field 'viewOrderDetail'"), R.id.view_order_detail, "field 'viewOrderDetail'", Button.class);
        holder.viewRequireGoods = Utils.castView(Utils.findRequiredView(view, R.id.view_require_goods, "field 'viewRequireGoods'"), R.id.view_require_goods, "field 'viewRequireGoods'", Button.class);
        holder.viewInterview = Utils.castView(Utils.findRequiredView(view, R.id.view_interview, "field 'viewInterview'"), R.id.view_interview, "field 'viewInterview'", Button.class);
    }
    @Override
    public void unbind() {
    }
}
