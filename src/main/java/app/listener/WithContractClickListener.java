/*
 * Opens WithContractDetailActivity for the clicked entry and passes the entry's count field as an
 * int extra named "order_id". The context that starts it is the activity of the adapter listener,
 * cast to SearchWithContractListener. With no listener set, the click is ignored.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torveto.logistics.app.activity.WithContractDetailActivity;
import com.torveto.logistics.app.adapter.WithContractRecyclerAdapter;

import app.callback.SearchWithContractListener;
import app.supply.model.LabelCount;

public final class WithContractClickListener implements View.OnClickListener {

    public final WithContractRecyclerAdapter adapter;
    public final LabelCount item;

    public WithContractClickListener(WithContractRecyclerAdapter adapter, LabelCount item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            int orderId = item.count;
            Context context = ((SearchWithContractListener) adapter.listener).activity;
            Intent intent = new Intent(context, WithContractDetailActivity.class);
            // The value is put as an int, so it must be read back with getIntExtra.
            intent.putExtra("order_id", orderId);
            context.startActivity(intent);
        }
    }
}
