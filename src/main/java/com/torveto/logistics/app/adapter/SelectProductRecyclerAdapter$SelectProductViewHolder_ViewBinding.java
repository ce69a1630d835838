package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import d.b.c_2;

/**
 * ButterKnife finds this class by the holder's binary name plus _ViewBinding. Renaming
 * SelectProductViewHolder needs the same change here.
 */
public class SelectProductRecyclerAdapter$SelectProductViewHolder_ViewBinding implements Unbinder {
  public SelectProductRecyclerAdapter$SelectProductViewHolder_ViewBinding(SelectProductRecyclerAdapter.SelectProductViewHolder target, View source) {
    target.viewImage = c_2.a(c_2.b(source, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = c_2.a(c_2.b(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
    target.viewMaxDeliverableQuantity = c_2.a(c_2.b(source, R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'"), R.id.view_max_deliverable_quantity, "field 'viewMaxDeliverableQuantity'", TextView.class);
    target.viewSelect = c_2.a(c_2.b(source, R.id.view_select, "field 'viewSelect'"), R.id.view_select, "field 'viewSelect'", ImageView.class);
  }
}
