/*
 * Opens RequireDetailActivity for a tapped order with its requirement_id and status -1.
 */
package app.ui.navigation;

import android.content.Intent;

import app.ui.listener.LifecycleFragment;
import app.supply.model.OrderDetail;

import com.torveto.logistics.app.activity.RequireDetailActivity;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;

/*
需求订单管理
 */
public final class RejectedNavigator implements OrderRecyclerAdapter.OrderClickListener {

    public final LifecycleFragment fragment;

    public RejectedNavigator(LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(OrderDetail order) {
        Intent intent = new Intent(fragment.getActivity(), RequireDetailActivity.class);
        intent.putExtra("requirement_id", order.requirementId);
        intent.putExtra("status", -1);
        // UnconfirmedNavigator opens the same screen with status 0 and request code 1. This one
        // asks for no result.
        fragment.startActivity(intent);
    }
}
