/*
 * Finds the image, name, maximum deliverable quantity and select icon of a product selection row
 * by resource ID. It stores each one, cast to its widget type, into the matching field of a
 * SelectProductViewHolder.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class SelectProductRecyclerAdapter$SelectProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup is required, so a layout that lacks one of these IDs, or has a different widget
   * type there, throws while the holder is being built.
   */
  public SelectProductRecyclerAdapter$SelectProductViewHolder_ViewBinding(SelectProductRecyclerAdapter.SelectProductViewHolder target, View source) {
    target.viewImage = Utils.castView(Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
    target.viewMaxDeliverableQuantity = Utils.castView(Utils.findRequiredView(source, R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'"), R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'", TextView.class);
    target.viewSelect = Utils.castView(Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'"), R.id.view_select, "field 'viewSelect'", ImageView.class);
  }
  @Override
  public void unbind() {
  }
}
