/*
 * Binds the five detail views into the activity by id and widget type; a missing id or a different
 * class fails in the constructor. There are no click handlers, and unbind clears nothing.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.Utils;

public class RequireGoodsOrderDetailActivity_ViewBinding implements Unbinder {
  public RequireGoodsOrderDetailActivity_ViewBinding(RequireGoodsOrderDetailActivity target,
      View source) {
    target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewInfoNotes = Utils.castView(Utils.findRequiredView(source, R.id.view_info_notes, "field 'viewInfoNotes'"), R.id.view_info_notes, "field 'viewInfoNotes'", TextView.class);
    target.viewName = Utils.castView(Utils.findRequiredView(source, R.id.view_name, "field 'viewName'"), R.id.view_name, "field 'viewName'", TextView.class);
    target.viewPhone = Utils.castView(Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'"), R.id.view_phone, "field 'viewPhone'", TextView.class);
  }
  /**
   * Does nothing; the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
