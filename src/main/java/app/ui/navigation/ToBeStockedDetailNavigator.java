/*
 * Opens ToBeStockedDetailActivity for a tapped order with its requirement_id.
 */
package app.ui.navigation;

import android.content.Intent;

import app.ui.listener.LifecycleFragment;
import app.supply.model.OrderDetail;

import com.torveto.logistics.app.activity.ToBeStockedDetailActivity;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;

/*
待入库 - 订单管理
 */
public final class ToBeStockedDetailNavigator implements OrderRecyclerAdapter.OrderClickListener {
    public final LifecycleFragment fragment;

    public ToBeStockedDetailNavigator(LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(OrderDetail order) {
        Intent intent = new Intent(fragment.getActivity(), ToBeStockedDetailActivity.class);
        intent.putExtra("requirement_id", order.requirementId);
        // ToBeStockedResultNavigator opens the same screen with code 1, so the request code tells
        // the fragment which list the result came from.
        fragment.startActivityForResult(intent, 2);
    }
}
