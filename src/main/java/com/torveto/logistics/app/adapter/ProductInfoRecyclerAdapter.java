/*
 * Shows a flat list of SKUs, each with an image, name, required quantity and maximum deliverable
 * quantity, and with no nested batch list. Callers fill the public products list,
 * onCreateViewHolder makes one holder type, and onBindViewHolder fills it from the SKU at that
 * position.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import com.bumptech.glide.Glide;
import app.supply.model.SkuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表adapter
 */
public class ProductInfoRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty. There is no setter, so callers that change it must notify the adapter
     * themselves.
     */
    public List<SkuItem> products = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only creates ProductInfoViewHolder.
        ProductInfoViewHolder viewHolder = (ProductInfoViewHolder) holder;
        // Each view, including the divider, is set on every bind because a recycled holder still
        // shows its previous SKU. A holder moved from position 3 to position 0 gets its divider
        // switched to GONE.
        SkuItem sku = this.products.get(position);
        // 图片信息
        Glide.with(viewHolder.context).load(sku.mainImage).into(viewHolder.viewImage);
        viewHolder.viewName.setText(sku.name);
        viewHolder.viewRequireQuantity.setText(String.valueOf(sku.requireQuantity));
        viewHolder.viewMaxDeliverableQuantity.setText(String.valueOf(sku.maxDeliverableQuantity));
        // 首条隐藏分割线
        viewHolder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.view_product_info_item, null);
        return new ProductInfoViewHolder(view);
    }

    public static class ProductInfoViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        @BindView(R.id.view_divider)
        public View viewDivider;
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_require_quantity)
        public TextView viewRequireQuantity;
        @BindView(R.id.view_max_deliverable_quantity)
        public TextView viewMaxDeliverableQuantity;

        public ProductInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the view fields from the row layout, and throws if any required id is missing.
            ButterKnife.bind(this, itemView);
            // Kept so binding can pass it to Glide.with.
            this.context = itemView.getContext();
        }
    }

}
