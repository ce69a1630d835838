/*
 * Lists contract entries, each a LabelCount, as rows that show a single text value. A tap anywhere
 * on a row goes to a WithContractClickListener built with this adapter and that row's entry.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import app.listener.WithContractClickListener;
import app.supply.model.LabelCount;

import java.util.ArrayList;
import java.util.List;

public class WithContractRecyclerAdapter extends RecyclerView.Adapter {
    public List<LabelCount> contracts = new ArrayList<>();
    public ContractClickListener listener;

    public WithContractRecyclerAdapter() {
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters on the root of the row layout are not
        // applied.
        View itemView = View.inflate(parent.getContext(), R.layout.view_with_contract_item, null);
        return new WithContractViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithContractViewHolder viewHolder = (WithContractViewHolder) holder;
        LabelCount contract = contracts.get(position);
        // The row shows the entry's count as text, not its label.
        viewHolder.viewOrderId.setText(String.valueOf(contract.count));

        // A new click listener is made on each bind, so a recycled row reports the entry it now
        // shows.
        viewHolder.itemView.setOnClickListener(new WithContractClickListener(this, contract));
    }

    public interface ContractClickListener {
    }

    public static class WithContractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_order_id)
        public TextView viewOrderId;

        public WithContractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
