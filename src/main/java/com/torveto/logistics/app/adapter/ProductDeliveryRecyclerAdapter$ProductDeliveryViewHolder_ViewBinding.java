/*
 * Binds a delivery product row holder: for each field it finds the required id in the row view,
 * casts it to the field's type, and stores it. The quantity field uses view_delivery_quantity, not
 * view_deliver_quantity, so the row layout must define that exact id. A lookup failure throws and
 * aborts the holder's constructor.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class ProductDeliveryRecyclerAdapter$ProductDeliveryViewHolder_ViewBinding implements Unbinder {
  public ProductDeliveryRecyclerAdapter$ProductDeliveryViewHolder_ViewBinding(ProductDeliveryRecyclerAdapter.ProductDeliveryViewHolder target, View source) {
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewImage = Utils.castView(Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
    target.viewRequireQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_require_quantity, "field 'viewRequireQuantity'"), R.id.view_require_quantity, "field 'viewRequireQuantity'", TextView.class);
    target.viewDeliveryQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_delivery_quantity, "field 'viewDeliveryQuantity'"), R.id.view_delivery_quantity, "field 'viewDeliveryQuantity'", TextView.class);
    // viewRecycler must be set before the holder's constructor continues, because the constructor
    // then gives it a layout manager and the batch adapter.
    target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }
  @Override
  public void unbind() {
  }
}
