/*
 * Fills a ToBeStockedViewHolder's recycler, refresh layout and no-data text from the given root by
 * id when ButterKnife.bind is called on that holder. A view that is absent or of another type
 * makes the lookup throw, which ends the holder's construction.
 */
package com.torveto.logistics.app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import butterknife.internal.Utils;

public class ToBeStockedViewHolder_ViewBinding implements Unbinder {
  public ToBeStockedViewHolder_ViewBinding(ToBeStockedViewHolder target, View source) {
    target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewRefresh = Utils.castView(Utils.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'"), R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
    target.viewNoData = Utils.castView(Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'"), R.id.view_no_data, "field 'viewNoData'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
