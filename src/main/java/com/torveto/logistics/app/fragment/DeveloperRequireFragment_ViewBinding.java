/*
 * Connects DeveloperRequireFragment's search box, cancel button and pager to views found by id,
 * and gives the cancel button a handler. Rather than going through a fragment method, the handler
 * resets the fragment's requireHolder directly, so it assumes onActivityCreated has already
 * created that holder.
 */
package com.torveto.logistics.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;
import com.torveto.logistics.app.viewholder.DeveloperRequireViewHolder;

import app.util.CommonUtils;

public class DeveloperRequireFragment_ViewBinding implements Unbinder {
  public DeveloperRequireFragment_ViewBinding(final DeveloperRequireFragment target, View source) {
    target.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
    target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
    cancelView = view;
    // Debounced so a fast double tap runs the reset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The visible text, the keyboard and the cancel button are cleared whether or not a reload
        // follows.
        target.viewSearchEdit.setText("");
        CommonUtils.hideKeyboard(target.viewSearchEdit);
        target.viewCancel.setVisibility(View.GONE);
        DeveloperRequireViewHolder requireHolder = target.requireHolder;
        // a running load is not interrupted
        if (!requireHolder.loading) {
          requireHolder.page = 0;
          // The keyword is set to an empty string to match the cleared box, and page 0 with
          // reachedEnd false makes loadOrders start again from the first page.
          requireHolder.keyword = "";
          requireHolder.reachedEnd = false;
          requireHolder.loadOrders();
        }
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  public View cancelView;
  @Override
  public void unbind() {
  }
}
