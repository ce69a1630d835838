/*
 * Assigns the three view fields of a RejectedViewHolder by looking up each id under the source
 * view and casting it to the field's type.
 */
package com.torveto.logistics.app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import butterknife.internal.Utils;

public class RejectedViewHolder_ViewBinding implements Unbinder {
    public RejectedViewHolder_ViewBinding(RejectedViewHolder target, View source) {
        // findRequiredView throws when an id cannot be found, and the quoted field name appears in
        // that error, so a layout missing one of these views fails when bound.
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewRefresh = Utils.castView(Utils.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'"), R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
        target.viewNoData = Utils.castView(Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'"), R.id.view_no_data, "field 'viewNoData'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
