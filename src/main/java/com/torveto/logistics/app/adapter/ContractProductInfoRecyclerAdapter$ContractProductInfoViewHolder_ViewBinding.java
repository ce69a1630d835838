package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import d.b.c_2;

/**
 * Fills the five ContractProductInfoViewHolder fields from the item view.
 */
public class ContractProductInfoRecyclerAdapter$ContractProductInfoViewHolder_ViewBinding implements Unbinder {
    public ContractProductInfoRecyclerAdapter$ContractProductInfoViewHolder_ViewBinding(ContractProductInfoRecyclerAdapter.ContractProductInfoViewHolder holder, View view) {
        holder.viewImage = c_2.a(c_2.b(view, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        holder.viewName = c_2.a(c_2.b(view, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
        holder.viewMaxDeliverableQuantity = c_2.a(c_2.b(view, R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'"), R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'", TextView.class);
        holder.viewDelete = c_2.a(c_2.b(view, R.id.view_delete, "field 'viewDelete'"), R.id.view_delete, "field 'viewDelete'", ImageView.class);
        // The class passed with each id is the declared field type. When a layout element changes
        // type, change the field, this argument and the layout together.
        holder.viewContent = c_2.a(c_2.b(view, R.id.view_content, "field 'viewContent'"), R.id.view_content, "field 'viewContent'", LinearLayout.class);
    }
}
