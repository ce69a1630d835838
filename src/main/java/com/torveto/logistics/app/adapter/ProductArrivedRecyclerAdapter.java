/*
 * Lists the SKUs of an arrival record, and each row shows an image, a name, the required and
 * delivered quantities, and its own vertical list of batches. onCreateViewHolder builds a holder
 * that binds its views and then creates a nested RecyclerView with a BatchRecyclerAdapter of its
 * own. onBindViewHolder fills that row and passes the SKU's batches to the same adapter. Both the
 * outer and the inner list hide the divider on their first row.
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
 * 到仓记录子列表adapter
 */
public class ProductArrivedRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until data arrives. There is no setter, so code that
     * replaces or changes this list must call a notify method itself before rows update.
     */
    public List<SkuItem> products = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ProductArrivedViewHolder, as
        // there is a single view type.
        ProductArrivedViewHolder viewHolder = (ProductArrivedViewHolder) holder;
        // Every view is set again on each bind, including the batches and the divider below,
        // because a recycled holder still shows its last SKU. For example, a holder first bound at
        // position 2 has its divider visible, and when it is rebound at position 0 the divider
        // must be set to GONE.
        SkuItem sku = this.products.get(position);
        // 图片信息
        Glide.with(viewHolder.context).load(sku.mainImage).into(viewHolder.viewImage);
        viewHolder.viewName.setText(sku.name);
        viewHolder.viewRequireQuantity.setText(String.valueOf(sku.requireQuantity));
        viewHolder.viewDeliverQuantity.setText(String.valueOf(sku.deliveryQuantity));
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
        // The row is inflated with a null root, so the layout_ attributes on the item layout's
        // root element are not applied. A new holder is made for each call, and RecyclerView
        // reuses the holders afterwards.
        View view = View.inflate(parent.getContext(), R.layout.view_product_arrived_item, null);
        return new ProductArrivedViewHolder(view);
    }

    /**
     * Holds one SKU row's views and the batch adapter made for that row. The adapter lasts as long
     * as the holder, so a rebind only swaps its data.
     */
    public static class ProductArrivedViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        @BindView(R.id.view_divider)
        public View viewDivider;
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_require_quantity)
        public TextView viewRequireQuantity;
        @BindView(R.id.view_deliver_quantity)
        public TextView viewDeliverQuantity;
        @BindView(R.id.view_recycler)
        public RecyclerView viewRecycler;
        public BatchRecyclerAdapter batchAdapter;

        public ProductArrivedViewHolder(@NonNull View itemView) {
            super(itemView);
            // Has to run first, because it fills viewRecycler and the other fields that the lines
            // below read.
            ButterKnife.bind(this, itemView);
            // Kept so binding can pass it to Glide.with.
            context = itemView.getContext();

            // 批次信息
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            viewRecycler.setLayoutManager(layoutManager);
            // One adapter is created for each holder, once. Later binds pass each SKU's batches to
            // it rather than building a new one.
            batchAdapter = new BatchRecyclerAdapter();
            viewRecycler.setAdapter(batchAdapter);
        }
    }

    /**
     * 批次信息adapter
     */
    public static class BatchRecyclerAdapter extends RecyclerView.Adapter {

        /**
         * Starts empty, so a new holder lists no batches until setBatches receives a non-null
         * list.
         */
        public List<SkuBatch> batches = new ArrayList<>();

        /**
         * Stores the caller's list object itself and redraws every row. A null list is ignored, so
         * the list already held stays in place and no refresh runs.
         */
        public void setBatches(List<SkuBatch> batches) {
            if (batches != null) {
                this.batches = batches;
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This cast is safe because onCreateViewHolder below only creates BatchViewHolder.
            BatchViewHolder viewHolder = (BatchViewHolder) holder;
            SkuBatch batch = this.batches.get(position);

            viewHolder.viewProductBatch.setText(String.valueOf(batch.number));
            viewHolder.viewDeliverQuantity.setText(String.valueOf(batch.quantity));
            viewHolder.viewArrivalQuantity.setText(String.valueOf(batch.arrivalQuantity));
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
            // Uses the arrival batch layout, which must contain the divider and the three ids that
            // BatchViewHolder binds.
            View view = View.inflate(parent.getContext(), R.layout.view_arrived_batch_edit_item, null);
            return new BatchViewHolder(view);
        }

        /**
         * Holds one batch row's divider and its TextViews for the batch number, the delivered
         * quantity and the arrived quantity.
         */
        public static class BatchViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.view_divider)
            public View viewDivider;
            @BindView(R.id.view_product_batch)
            public TextView viewProductBatch;
            @BindView(R.id.view_deliver_quantity)
            public TextView viewDeliverQuantity;
            @BindView(R.id.view_arrival_quantity)
            public TextView viewArrivalQuantity;

            public BatchViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
