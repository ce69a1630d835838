package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import ui.binding.ViewFinder;

/**
 * Fills each BatchViewHolder field by id from the row view; the fields are assigned from this
 * class, so they cannot be private.
 */
public class ProductArrivedRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding implements Unbinder {
  public ProductArrivedRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding(ProductArrivedRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder target, View source) {
    // The divider is used only as a plain View, so it needs no cast.
    target.viewDivider = ViewFinder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewProductBatch = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.view_product_batch, "field 'viewProductBatch'"), R.id.view_product_batch, "field 'viewProductBatch'", TextView.class);
    target.viewDeliverQuantity = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.view_deliver_quantity, "field 'viewDeliverQuantity'"), R.id.view_deliver_quantity, "field 'viewDeliverQuantity'", TextView.class);
    target.viewArrivalQuantity = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.view_arrival_quantity, "field 'viewArrivalQuantity'"), R.id.view_arrival_quantity, "field 'viewArrivalQuantity'", TextView.class);
  }
}
