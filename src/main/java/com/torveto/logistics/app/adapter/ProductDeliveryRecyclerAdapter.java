/*
 * Shows the SKUs of a shipment, with an image, name, required and delivered quantities, and a
 * nested list of batch numbers and quantities. Data comes in through setProducts or by direct use
 * of the public list. Each holder builds one BatchRecyclerAdapter at creation, and every bind
 * passes that SKU's batches into it. The first row at each level hides its divider.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import com.bumptech.glide.Glide;
import app.supply.model.SkuBatch;
import app.supply.model.SkuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 出货明细子列表adapter
 */
public class ProductDeliveryRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so getItemCount is 0 and nothing is drawn before setProducts is
     * called.
     */
    public List<SkuItem> products = new ArrayList<>();

    /**
     * Keeps a reference to the caller's list rather than a copy and refreshes every row. Passing
     * null changes nothing and triggers no redraw.
     */
    public void setProducts(List<SkuItem> products) {
        if (products != null) {
            this.products = products;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is sound because this adapter has one view type and creates only
        // ProductDeliveryViewHolder.
        ProductDeliveryViewHolder viewHolder = (ProductDeliveryViewHolder) holder;
        // All views are set on every bind because holders are recycled. For example, a holder last
        // shown at position 4 keeps a visible divider until it is rebound at position 0, which
        // sets the divider to GONE.
        SkuItem sku = this.products.get(position);
        // 图片信息
        Glide.with(viewHolder.context).load(sku.mainImage).into(viewHolder.viewImage);
        viewHolder.viewName.setText(sku.name);
        viewHolder.viewRequireQuantity.setText(String.valueOf(sku.requireQuantity));
        viewHolder.viewDeliveryQuantity.setText(String.valueOf(sku.deliveryQuantity));
        // 批次信息
        viewHolder.batchAdapter.setBatches(sku.batches);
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
        // With a null root, the inflater drops the root element's layout_ attributes. Each holder
        // made here is later reused for other positions.
        View view = View.inflate(parent.getContext(), R.layout.view_product_delivery_item, null);
        return new ProductDeliveryViewHolder(view);
    }

    /**
     * One SKU row: it holds its views, the context used for image loading, and a batch adapter
     * that lives as long as the holder.
     */
    public static class ProductDeliveryViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        @BindView(R.id.view_divider)
        public View viewDivider;
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_require_quantity)
        public TextView viewRequireQuantity;
        @BindView(R.id.view_delivery_quantity)
        public TextView viewDeliveryQuantity;
        @BindView(R.id.view_recycler)
        public RecyclerView viewRecycler;
        public BatchRecyclerAdapter batchAdapter;

        public ProductDeliveryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Has to come before the code below, which reads viewRecycler after binding has filled
            // it.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();

            // 批次信息
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            viewRecycler.setLayoutManager(layoutManager);
            // Created once per holder, so later binds only swap the batch list through setBatches.
            batchAdapter = new BatchRecyclerAdapter();
            viewRecycler.setAdapter(batchAdapter);
        }
    }

    /**
     * 批次信息adapter
     */
    public static class BatchRecyclerAdapter extends RecyclerView.Adapter {

        /**
         * Empty at first, so a new row shows no batches until a non-null list is set.
         */
        public List<SkuBatch> batches = new ArrayList<>();

        /**
         * Stores the given list itself and redraws every batch row. A null argument is ignored, so
         * the list held before is kept and not refreshed.
         */
        public void setBatches(List<SkuBatch> batches) {
            if (batches != null) {
                this.batches = batches;
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This cast is safe because onCreateViewHolder here only returns BatchViewHolder.
            BatchViewHolder viewHolder = (BatchViewHolder) holder;
            SkuBatch batch = this.batches.get(position);

            viewHolder.viewProductBatch.setText(String.valueOf(batch.number));
            viewHolder.viewDeliverQuantity.setText(String.valueOf(batch.quantity));
            // 首条隐藏分割线
            viewHolder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return this.batches.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            // Uses a text-only batch layout, which must hold the divider, batch number and
            // quantity ids.
            View view = View.inflate(parent.getContext(), R.layout.view_batch_text_item, null);
            return new BatchViewHolder(view);
        }

        /**
         * One batch row: it holds the divider and two TextViews for the batch number and the
         * delivered quantity.
         */
        public static class BatchViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.view_divider)
            public View viewDivider;
            @BindView(R.id.view_product_batch)
            public TextView viewProductBatch;
            @BindView(R.id.view_deliver_quantity)
            public TextView viewDeliverQuantity;

            public BatchViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
