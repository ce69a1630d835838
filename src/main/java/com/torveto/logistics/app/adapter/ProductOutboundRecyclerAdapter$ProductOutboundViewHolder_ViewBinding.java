/*
 * Wires up a product row of the outbound list. It finds the row's image, name, required quantity,
 * maximum quantity and nested batch list by resource ID, and attaches a click handler to the add
 * area. Each click appends a new SkuBatch to the batch adapter that the row's holder created, so
 * the nested list grows by one empty row per click.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import app.supply.model.SkuBatch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductOutboundRecyclerAdapter$ProductOutboundViewHolder_ViewBinding implements Unbinder {
    public View viewAddLayout;

    public ProductOutboundRecyclerAdapter$ProductOutboundViewHolder_ViewBinding(final ProductOutboundRecyclerAdapter.ProductOutboundViewHolder target,
                                                                                View source) {
        target.viewImage = Utils.castView(Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
        target.viewRequireQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_require_quantity, "field 'viewRequireQuantity'"), R.id.view_require_quantity, "field 'viewRequireQuantity'", TextView.class);
        target.viewMaxDeliverableQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'"), R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'", TextView.class);
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        // The add area is looked up only for its click handler, and it is kept on this binding
        // object rather than on the holder.
        View viewAddLayout = Utils.findRequiredView(source, R.id.view_add_layout, "method 'onAddClick'");
        this.viewAddLayout = viewAddLayout;
        viewAddLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Append an empty batch row
                ProductOutboundRecyclerAdapter.BatchRecyclerAdapter batchAdapter = target.batchAdapter;
                SkuBatch batch = new SkuBatch();
                // -1.0 is the marker that the batch adapter shows as an empty quantity field, so
                // the new row starts blank instead of showing a number.
                batch.quantity = -1.0;
                // When the bound SkuItem had a batch list, this list is that same object, so the
                // new row is also added to the item's data.
                batchAdapter.batches.add(batch);
                // A full refresh rebinds every row, which also updates the delete buttons: going
                // from one row to two makes both buttons visible.
                batchAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void unbind() {
    }
}
