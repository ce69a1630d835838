/*
 * Each row gets its own listener holding that row's LabelCount. A tap does nothing while
 * adapter.listener is null. Otherwise the row's label becomes the buyer_company_name extra, and
 * the SearchWithoutContractListener's activity both builds the Intent and starts
 * WithoutContractDetailActivity.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torveto.logistics.app.activity.WithoutContractDetailActivity;
import com.torveto.logistics.app.adapter.WithoutContractRecyclerAdapter;

import app.callback.SearchWithoutContractListener;
import app.supply.model.LabelCount;

/**
 * Opens the without-contract detail screen, keyed by the buyer company name taken from the row
 * label.
 */
public final class WithoutContractItemClickListener implements View.OnClickListener {

    public final WithoutContractRecyclerAdapter adapter;
    public final LabelCount item;

    public WithoutContractItemClickListener(WithoutContractRecyclerAdapter adapter, LabelCount item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            // Only the label of the LabelCount is used; it serves directly as the company name.
            String buyerCompanyName = item.label;
            // The adapter listener is cast to SearchWithoutContractListener, and its context
            // starts the activity.
            Context context = ((SearchWithoutContractListener) adapter.listener).activity;
            Intent intent = new Intent(context, WithoutContractDetailActivity.class);
            intent.putExtra("buyer_company_name", buyerCompanyName);
            context.startActivity(intent);
        }
    }
}
