/*
 * Assigns a delivery batch row's divider, batch number TextView and delivered quantity TextView
 * from the inflated row. It runs through ButterKnife.bind, which finds this class by the holder's
 * nested class name. Any missing id or wrong type throws during holder construction.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class ProductDeliveryRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding implements Unbinder {
  public ProductDeliveryRecyclerAdapter$BatchRecyclerAdapter$BatchViewHolder_ViewBinding(ProductDeliveryRecyclerAdapter.BatchRecyclerAdapter.BatchViewHolder target, View source) {
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewProductBatch = Utils.castView(Utils.findRequiredView(source, R.id.view_product_batch, "field 'viewProductBatch'"), R.id.view_product_batch, "field 'viewProductBatch'", TextView.class);
    target.viewDeliverQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_deliver_quantity, "field 'viewDeliverQuantity'"), R.id.view_deliver_quantity, "field 'viewDeliverQuantity'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
