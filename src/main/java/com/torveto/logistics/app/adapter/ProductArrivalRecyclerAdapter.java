/*
 * Shows products with their required and delivered quantities, each with a nested list of batches
 * where the user enters arrival quantities. Each product holder builds its own vertical
 * RecyclerView and BatchRecyclerAdapter once. onBindViewHolder hands that adapter the product's
 * batch list. The batch adapter shows each SkuBatch, and through a text watcher tied to an
 * ArrivalBatchFocusListener it writes edits back into that same SkuBatch object. Entered
 * quantities therefore end up on the SkuItem models in products.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import com.bumptech.glide.Glide;
import app.listener.ArrivalBatchFocusListener;
import app.supply.model.SkuBatch;
import app.supply.model.SkuItem;
import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductArrivalRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Filled directly by callers, who must notify the adapter after a change.
     */
    public List<SkuItem> products = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so RecyclerView supplies the row's layout params.
        View itemView = View.inflate(parent.getContext(), R.layout.view_product_arrival_item, null);
        return new ProductArrivalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ProductArrivalViewHolder holder = (ProductArrivalViewHolder) viewHolder;
        SkuItem product = products.get(position);
        Glide.with(holder.context).load(product.mainImage).into(holder.viewImage);
        holder.viewName.setText(product.name);
        holder.viewRequireQuantity.setText(String.valueOf(product.requireQuantity));
        holder.viewDeliverQuantity.setText(String.valueOf(product.deliveryQuantity));
        // Each holder has one batch adapter, made in its constructor and reused for whichever
        // product the holder shows.
        BatchRecyclerAdapter batchAdapter = holder.batchAdapter;
        List<SkuBatch> batches = product.batches;
        // A null batch list leaves the nested adapter with the list it held before.
        if (batches != null) {
            // The product's own list is shared, not copied. Edits made in batch rows therefore
            // change the SkuBatch objects held by this product.
            batchAdapter.batches = batches;
            batchAdapter.notifyDataSetChanged();
        }
        // Only the first product row hides its divider.
        holder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductArrivalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divider) public View viewDivider;
        @BindView(R.id.view_image) public ImageView viewImage;
        @BindView(R.id.view_name) public TextView viewName;
        @BindView(R.id.view_require_quantity) public TextView viewRequireQuantity;
        @BindView(R.id.view_deliver_quantity) public TextView viewDeliverQuantity;
        @BindView(R.id.view_recycler) public RecyclerView viewRecycler;

        /**
         * Created once per holder and attached to viewRecycler. onBindViewHolder swaps only its
         * data.
         */
        public BatchRecyclerAdapter batchAdapter;

        public Context context;

        public ProductArrivalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            // The nested list gets its own vertical layout manager, because a RecyclerView shows
            // no items without one.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewRecycler.setLayoutManager(layoutManager);
            batchAdapter = new BatchRecyclerAdapter();
            viewRecycler.setAdapter(batchAdapter);
        }
    }

    public static class BatchRecyclerAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty, so a fresh holder shows no batches until a product with batches is bound.
         */
        public List<SkuBatch> batches = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = View.inflate(parent.getContext(), R.layout.view_arrival_batch_edit_item, null);
            return new BatchViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            BatchViewHolder holder = (BatchViewHolder) viewHolder;
            SkuBatch batch = batches.get(position);
            // Batch number and delivered quantity are shown with String.valueOf, so a double
            // prints with its decimal part, such as "3.0".
            holder.viewProductBatch.setText(String.valueOf(batch.number));
            holder.viewDeliverQuantity.setText(String.valueOf(batch.quantity));
            // -1 marks an arrival quantity that has not been entered
            holder.viewArrivalQuantity.setText(batch.arrivalQuantity == -1 ? "" : String.valueOf(batch.arrivalQuantity));
            holder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // Made anew on every bind, so it captures the batch at this position and writes only
            // to that object.
            TextWatcher arrivalBatchTextChangeListener = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text stores -1, the same "not entered" value read above. Other text is
                    // parsed as a double, so "2.5" stores 2.5, and text that is not yet a number, such
                    // as ".", stores 0.
                    batch.arrivalQuantity = TextUtils.isEmpty(s.toString()) ? -1 : AppUtils.parseDouble(s.toString());
                }
            };
            // The watcher is not added to the EditText here. It is passed with the holder to
            // ArrivalBatchFocusListener, and the focus listener set on the previous bind of this
            // row is replaced.
            holder.viewArrivalQuantity.setOnFocusChangeListener(new ArrivalBatchFocusListener(holder, arrivalBatchTextChangeListener));
        }

        @Override
        public int getItemCount() {
            return batches.size();
        }

        /**
         * Holds the views of one batch row. The arrival quantity is an EditText so the user can
         * type in it.
         */
        public static class BatchViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_divider) public View viewDivider;
            @BindView(R.id.view_product_batch) public TextView viewProductBatch;
            @BindView(R.id.view_deliver_quantity) public TextView viewDeliverQuantity;
            @BindView(R.id.view_arrival_quantity) public EditText viewArrivalQuantity;

            public BatchViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
