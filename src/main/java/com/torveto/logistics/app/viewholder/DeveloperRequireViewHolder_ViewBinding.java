/*
 * Supplies ButterKnife.bind with the holder's three views. It finds each view by id in source,
 * requires it to exist, and casts it to the field's declared type before assigning it.
 */
package com.torveto.logistics.app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import butterknife.internal.Utils;

public class DeveloperRequireViewHolder_ViewBinding implements Unbinder {
	public DeveloperRequireViewHolder_ViewBinding(DeveloperRequireViewHolder target, View source) {
		target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
		target.viewRefresh = Utils.castView(Utils.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'"), R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
		target.viewNoData = Utils.castView(Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'"), R.id.view_no_data, "field 'viewNoData'", TextView.class);
	}
	/**
	 * unbind is empty, so the holder keeps its view references after being unbound.
	 */
	@Override
	public void unbind() {
	}
}
