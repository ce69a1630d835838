/*
 * Assigns the three view fields of a ToBeDeliveredViewHolder, finding each id in the source view
 * and casting it to the matching field type.
 */
package com.torveto.logistics.app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import butterknife.internal.Utils;

public class ToBeDeliveredViewHolder_ViewBinding implements Unbinder {
    public ToBeDeliveredViewHolder_ViewBinding(ToBeDeliveredViewHolder target, View source) {
        // If an id is not found, findRequiredView throws with the quoted field name, so a layout
        // without one of these views fails as soon as it is bound.
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewRefresh = Utils.castView(Utils.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'"), R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
        target.viewNoData = Utils.castView(Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'"), R.id.view_no_data, "field 'viewNoData'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
