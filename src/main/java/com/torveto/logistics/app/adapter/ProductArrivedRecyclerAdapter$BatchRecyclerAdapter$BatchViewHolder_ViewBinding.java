/*
 * Wires a batch row's holder to its views: the constructor finds each required id in the inflated
 * row, casts three of the views to TextView, and stores them in the holder's fields.
 * ButterKnife.bind reaches this class through the holder's nested class name plus "_ViewBinding".
 * If an id is missing or a view has the wrong type, the lookup throws, so the holder is never
 * built.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class ProductArrivedRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding implements Unbinder {
  public ProductArrivedRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding(ProductArrivedRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder target, View source) {
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewProductBatch = Utils.castView(Utils.findRequiredView(source, R.id.view_product_batch, "field 'viewProductBatch'"), R.id.view_product_batch, "field 'viewProductBatch'", TextView.class);
    target.viewDeliverQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_deliver_quantity, "field 'viewDeliverQuantity'"), R.id.view_deliver_quantity, "field 'viewDeliverQuantity'", TextView.class);
    target.viewArrivalQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_arrival_quantity, "field 'viewArrivalQuantity'"), R.id.view_arrival_quantity, "field 'viewArrivalQuantity'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
