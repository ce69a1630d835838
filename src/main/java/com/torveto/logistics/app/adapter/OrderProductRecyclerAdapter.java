/*
 * Shows a list of SkuItem products as rows with an image, name, ordered quantity, specification
 * and a completed or not-completed schedule flag. onCreateViewHolder inflates a row, and the
 * holder constructor binds its views and keeps the context. onBindViewHolder then fills those
 * views from the product at that position. Callers fill the public list directly, so they must
 * notify the adapter themselves.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class OrderProductRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * The adapter has no setter, so after changing this list a caller must call a notify method,
     * or rows and getItemCount stay out of step.
     */
    public List<SkuItem> products = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the row's own layout params are ignored, and RecyclerView gives the row
        // its default params.
        View itemView = View.inflate(parent.getContext(), R.layout.view_order_product_item, null);
        return new OrderProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        OrderProductViewHolder holder = (OrderProductViewHolder) viewHolder;
        SkuItem product = products.get(position);
        // Glide loads the main image asynchronously. Binding the same ImageView again replaces any
        // load still running for a recycled row.
        Glide.with(holder.context).load(product.mainImage).into(holder.viewImage);
        holder.viewName.setText(product.name);
        holder.viewOrderQuantity.setText(String.valueOf(product.quantity));
        holder.viewSpecificationAndModel.setText(product.specification);
        // The int overload of setText takes a string resource id, so the text follows the app's
        // locale.
        holder.viewIsProductionScheduleCompleted.setText(product.isProductionScheduleCompleted ? R.string.complete : R.string.not_complete);
        // One fixed color marks a completed schedule and another marks an incomplete one.
        // parseColor would throw on a malformed string, but both literals are valid.
        holder.viewIsProductionScheduleCompleted.setTextColor(Color.parseColor(product.isProductionScheduleCompleted ? "#6780FB" : "#7E8185"));
        // Only the first row hides its divider, so dividers appear only between rows.
        holder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds the views of one product row. The views are set by ButterKnife during construction.
     */
    public static class OrderProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divider) public View viewDivider;
        @BindView(R.id.view_image) public ImageView viewImage;
        @BindView(R.id.view_name) public TextView viewName;
        @BindView(R.id.view_order_quantity) public TextView viewOrderQuantity;
        @BindView(R.id.view_specification_and_model) public TextView viewSpecificationAndModel;
        @BindView(R.id.view_is_production_schedule_completed) public TextView viewIsProductionScheduleCompleted;

        /**
         * Kept from the item view so Glide can be started without a reference to the adapter's
         * host.
         */
        public Context context;

        public OrderProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }
    }
}
