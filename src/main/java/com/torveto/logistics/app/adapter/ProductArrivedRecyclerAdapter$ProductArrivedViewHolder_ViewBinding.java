/*
 * Fills a product row holder's fields from its inflated view: the divider, the image, the name,
 * the required and delivered quantity TextViews, and the nested RecyclerView for batches. Each
 * lookup finds the id in the row and then casts it to the field's type. A missing id or a
 * mismatched type throws, so the holder's constructor stops before it sets up the batch list.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class ProductArrivedRecyclerAdapter$ProductArrivedViewHolder_ViewBinding implements Unbinder {
  public ProductArrivedRecyclerAdapter$ProductArrivedViewHolder_ViewBinding(ProductArrivedRecyclerAdapter.ProductArrivedViewHolder target, View source) {
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewImage = Utils.castView(Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
    target.viewRequireQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_require_quantity, "field 'viewRequireQuantity'"), R.id.view_require_quantity, "field 'viewRequireQuantity'", TextView.class);
    target.viewDeliverQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_deliver_quantity, "field 'viewDeliverQuantity'"), R.id.view_deliver_quantity, "field 'viewDeliverQuantity'", TextView.class);
    // viewRecycler has to be assigned here because the holder's constructor gives it a layout
    // manager and an adapter right after binding.
    target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }
  @Override
  public void unbind() {
  }
}
