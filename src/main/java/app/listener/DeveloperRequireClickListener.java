/*
 * Opens RequireGoodsOrderDetailActivity for the clicked requirement and passes its requirementId
 * under "requirement_id". With no adapter listener set, the click does nothing.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torveto.logistics.app.activity.RequireGoodsOrderDetailActivity;
import com.torveto.logistics.app.adapter.DeveloperRequireRecyclerAdapter;

import app.supply.model.OrderDetail;
import app.ui.navigation.DeveloperRequireNavigator;

public final class DeveloperRequireClickListener implements View.OnClickListener {

    public final DeveloperRequireRecyclerAdapter adapter;
    public final OrderDetail item;

    public DeveloperRequireClickListener(DeveloperRequireRecyclerAdapter adapter, OrderDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            // The adapter listener is cast to DeveloperRequireNavigator, and its source starts
            // the activity.
            Context context = ((DeveloperRequireNavigator) adapter.listener).source;
            long requirementId = item.requirementId;
            Intent intent = new Intent(context, RequireGoodsOrderDetailActivity.class);
            // requirementId is a long, so this is a long extra and must be read back with
            // getLongExtra.
            intent.putExtra("requirement_id", requirementId);
            context.startActivity(intent);
        }
    }
}
