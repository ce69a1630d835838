/*
 * Fills the holder's three view fields from the given root view. Each is found by id as a required
 * view and cast to its field type, so a missing or mismatched view fails at binding time.
 */
package com.torveto.logistics.app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

public class AllViewHolder_ViewBinding implements Unbinder {
    public AllViewHolder_ViewBinding(AllViewHolder target, View source) {
        // The quoted field name only labels the error raised when the lookup or cast fails.
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"),
                R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewRefresh = Utils.castView(Utils.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'"),
                R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
        target.viewNoData = Utils.castView(Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'"),
                R.id.view_no_data, "field 'viewNoData'", TextView.class);
    }

    /**
     * Nothing is released on unbind, so the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
