/*
 * Opens RequireDetailActivity for a tapped order with its requirement_id and status 0.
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
public final class UnconfirmedNavigator implements OrderRecyclerAdapter.OrderClickListener {

    public final LifecycleFragment fragment;

    public UnconfirmedNavigator(LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(OrderDetail order) {
        Intent intent = new Intent(fragment.getActivity(), RequireDetailActivity.class);
        intent.putExtra("requirement_id", order.requirementId);
        intent.putExtra("status", 0);
        // Request code 1 lets the fragment react when the screen closes. RejectedNavigator passes
        // status -1 and asks for no result.
        fragment.startActivityForResult(intent, 1);
    }
}
