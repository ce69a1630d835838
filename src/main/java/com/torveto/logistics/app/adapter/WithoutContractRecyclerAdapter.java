/*
 * Lists entries that have no contract, each a LabelCount shown by its label. A tap on a row goes
 * to a WithoutContractItemClickListener built with this adapter and that row's entry.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import app.listener.WithoutContractItemClickListener;
import app.supply.model.LabelCount;

import java.util.ArrayList;
import java.util.List;

public class WithoutContractRecyclerAdapter extends RecyclerView.Adapter {
    public List<LabelCount> contracts = new ArrayList<>();
    public WithoutContractClickListener listener;

    public WithoutContractRecyclerAdapter() {
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters on the root of the row layout are not
        // applied.
        View itemView = View.inflate(parent.getContext(), R.layout.view_without_contract_item, null);
        return new WithoutContractViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithoutContractViewHolder viewHolder = (WithoutContractViewHolder) holder;
        LabelCount customer = contracts.get(position);
        // Unlike the contract list, which shows the count, this row shows only the entry's label.
        viewHolder.viewName.setText(customer.label);

        // The listener is rebuilt on each bind, so a recycled row reports the entry it now shows
        // rather than an earlier one.
        viewHolder.itemView.setOnClickListener(new WithoutContractItemClickListener(this, customer));
    }

    public interface WithoutContractClickListener {
    }

    public static class WithoutContractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_name)
        public TextView viewName;

        public WithoutContractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
