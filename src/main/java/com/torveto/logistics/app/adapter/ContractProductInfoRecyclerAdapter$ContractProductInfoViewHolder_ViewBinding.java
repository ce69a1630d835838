/*
 * Looks up the five views of a contract product row (image, name, maximum deliverable quantity,
 * delete icon and content section) by resource id. Each is cast to its widget type and stored in
 * the given holder's public field. Any missing id or mismatched class stops the binding with an
 * error naming the quoted field.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class ContractProductInfoRecyclerAdapter$ContractProductInfoViewHolder_ViewBinding implements Unbinder {
    /**
     * The views are looked up in the passed row view, not in the holder's itemView, so callers
     * must pass the row the holder wraps.
     */
    public ContractProductInfoRecyclerAdapter$ContractProductInfoViewHolder_ViewBinding(ContractProductInfoRecyclerAdapter.ContractProductInfoViewHolder holder, View view) {
        holder.viewImage = Utils.castView(Utils.findRequiredView(view, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        holder.viewName = Utils.castView(Utils.findRequiredView(view, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
        holder.viewMaxDeliverableQuantity = Utils.castView(Utils.findRequiredView(view, R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'"), R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'", TextView.class);
        holder.viewDelete = Utils.castView(Utils.findRequiredView(view, R.id.view_delete, "field 'viewDelete'"), R.id.view_delete, "field 'viewDelete'", ImageView.class);
        holder.viewContent = Utils.castView(Utils.findRequiredView(view, R.id.view_content, "field 'viewContent'"), R.id.view_content, "field 'viewContent'", LinearLayout.class);
    }
    @Override
    public void unbind() {
    }
}
