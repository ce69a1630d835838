/*
 * Assigns the three view fields of an InShipmentViewHolder by looking each id up in the source
 * view and casting the result to the field's type.
 */
package com.torveto.logistics.app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import butterknife.internal.Utils;

public class InShipmentViewHolder_ViewBinding implements Unbinder {
    public InShipmentViewHolder_ViewBinding(InShipmentViewHolder target, View source) {
        // findRequiredView throws when the id is absent, naming the quoted field, so a layout
        // lacking one of these views fails at bind time.
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewRefresh = Utils.castView(Utils.findRequiredView(source, R.id.view_refresh, "field 'viewRefresh'"), R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
        target.viewNoData = Utils.castView(Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'"), R.id.view_no_data, "field 'viewNoData'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
