/*
 * Lists products the user can pick from, each showing its image, name, maximum deliverable
 * quantity and a checked or unchecked icon taken from SkuItem.checked. Tapping the icon goes to a
 * SelectProductCheckListener built with this adapter and the row's item. The selection state
 * therefore lives on the SkuItem rather than in the row view.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import app.listener.SelectProductCheckListener;
import app.supply.model.SkuItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SelectProductRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Filled by the caller; the adapter reads it on each bind and keeps no copy of its own.
     */
    public List<SkuItem> items = new ArrayList<>();

    public SelectProductRecyclerAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.view_select_product_item, null);
        return new SelectProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectProductViewHolder viewHolder = (SelectProductViewHolder) holder;

        SkuItem item = items.get(position);
        Glide.with(viewHolder.context)
                .load(item.mainImage)
                .into(viewHolder.viewImage);
        viewHolder.viewName.setText(item.name);
        viewHolder.viewMaxDeliverableQuantity.setText(String.valueOf(item.maxDeliverableQuantity));
        // The icon is set on every bind, in both states, because a recycled holder may still show
        // the icon of the item it held before.
        viewHolder.viewSelect.setImageResource(item.checked ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        viewHolder.viewSelect.setOnClickListener(new SelectProductCheckListener(this, item));
    }

    public static class SelectProductViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_max_deliverable_quantity)
        public TextView viewMaxDeliverableQuantity;
        @BindView(R.id.view_select)
        public ImageView viewSelect;

        public SelectProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept so that onBindViewHolder can pass it to Glide.with.
            context = itemView.getContext();
        }
    }
}
