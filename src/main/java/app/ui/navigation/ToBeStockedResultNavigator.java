/*
 * Opens ToBeStockedDetailActivity for a tapped order with its requirement_id and asks for a
 * result.
 */
package app.ui.navigation;

import android.content.Intent;

import app.ui.listener.LifecycleFragment;
import app.supply.model.OrderDetail;

import com.torveto.logistics.app.activity.ToBeStockedDetailActivity;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;

public final class ToBeStockedResultNavigator implements OrderRecyclerAdapter.OrderClickListener {
    public final LifecycleFragment fragment;

    public ToBeStockedResultNavigator(LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(OrderDetail order) {
        Intent intent = new Intent(fragment.getActivity(), ToBeStockedDetailActivity.class);
        intent.putExtra("requirement_id", order.requirementId);
        // Code 1 sets this apart from ToBeStockedDetailNavigator, which opens the same screen with
        // code 2.
        fragment.startActivityForResult(intent, 1);
    }
}
