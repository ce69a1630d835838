/*
 * Sets up a product info row holder by finding each required id in the row view, casting the image
 * and three text views to their types, and assigning them to the holder. ButterKnife.bind reaches
 * this class through the holder's nested class name. A missing id or wrong type throws, so the
 * holder's constructor fails.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class ProductInfoRecyclerAdapter$ProductInfoViewHolder_ViewBinding implements Unbinder {
  public ProductInfoRecyclerAdapter$ProductInfoViewHolder_ViewBinding(ProductInfoRecyclerAdapter.ProductInfoViewHolder target, View source) {
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewImage = Utils.castView(Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
    target.viewRequireQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_require_quantity, "field 'viewRequireQuantity'"), R.id.view_require_quantity, "field 'viewRequireQuantity'", TextView.class);
    // The row layout must define view_max_deliverable_quantity as a TextView, or this cast throws.
    target.viewMaxDeliverableQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'"), R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
