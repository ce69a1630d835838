package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import ui.binding.ViewFinder;

/**
 * Binds the five row views by id from source; each id must exist in view_product_info_item, the
 * layout this holder is built from.
 */
public class ProductInfoRecyclerAdapter$ProductInfoViewHolder_ViewBinding implements Unbinder {
  public ProductInfoRecyclerAdapter$ProductInfoViewHolder_ViewBinding(ProductInfoRecyclerAdapter.ProductInfoViewHolder target, View source) {
    // The divider is used only as a plain View, so it needs no cast.
    target.viewDivider = ViewFinder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewImage = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
    target.viewRequireQuantity = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.view_require_quantity, "field 'viewRequireQuantity'"), R.id.view_require_quantity, "field 'viewRequireQuantity'", TextView.class);
    target.viewMaxDeliverableQuantity = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'"), R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'", TextView.class);
  }
}
