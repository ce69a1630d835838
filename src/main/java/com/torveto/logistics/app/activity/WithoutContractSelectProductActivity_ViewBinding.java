/*
 * Binds the product picker's title bar, search field and list to the activity's fields, and routes
 * debounced taps on the confirm view to onConfirmClick. unbind clears those fields and the confirm
 * listener, and may be called only once; the target field doubles as the released marker.
 */
package com.torveto.logistics.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithoutContractSelectProductActivity_ViewBinding implements Unbinder {
  private WithoutContractSelectProductActivity target;

  public View confirmView;

  public WithoutContractSelectProductActivity_ViewBinding(
      final WithoutContractSelectProductActivity target, View source) {
    this.target = target;

    View view;
    target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewSearchEdit = Utils.castView(Utils.findRequiredView(source, R.id.view_search_edit, "field 'viewSearchEdit'"), R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    // The confirm view has no field on the activity, so it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithoutContractSelectProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewSearchEdit = null;
    target.viewRecycler = null;

    // Detaching the listener drops its captured reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
