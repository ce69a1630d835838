/*
 * Shows the products of an outbound delivery as a list in which each product row holds its own
 * nested list of editable batch rows. The outer adapter binds a SkuItem's image, name and
 * quantities. It then hands the item's batch list to the batch adapter, which each product holder
 * creates once and keeps. The batch adapter shows a batch number and a deliver quantity for each
 * row. It writes edits straight back into the SkuBatch objects through text watchers that it
 * passes to focus listeners. Because the batch adapter holds the item's own list, rows added or
 * edited there change the SkuItem objects in items.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import app.listener.BatchRemoveListener;
import app.listener.DeliverBatchFocusListener;
import app.listener.ProductBatchFocusListener;
import app.supply.model.SkuBatch;
import app.supply.model.SkuItem;
import common.util.AppUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ProductOutboundRecyclerAdapter extends RecyclerView.Adapter {
    public List<SkuItem> items = new ArrayList<>();

    public ProductOutboundRecyclerAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout parameters set on the root of the row
        // layout are not applied against the list.
        View itemView = View.inflate(parent.getContext(), R.layout.view_product_outbound_item, null);
        return new ProductOutboundViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductOutboundViewHolder viewHolder = (ProductOutboundViewHolder) holder;
        SkuItem item = items.get(position);
        Glide.with(viewHolder.context)
                .load(item.mainImage)
                .into(viewHolder.viewImage);
        viewHolder.viewName.setText(item.name);
        viewHolder.viewRequireQuantity.setText(String.valueOf(item.requireQuantity));
        viewHolder.viewMaxDeliverableQuantity.setText(String.valueOf(item.maxDeliverableQuantity));
        BatchRecyclerAdapter batchAdapter = viewHolder.batchAdapter;
        List<SkuBatch> batches = item.batches;
        if (batches != null) {
            // The list is assigned by reference, not copied, so edits made in the batch rows end
            // up in item.batches.
            batchAdapter.batches = batches;
            batchAdapter.notifyDataSetChanged();
        }
    }

    public static class ProductOutboundViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_require_quantity)
        public TextView viewRequireQuantity;
        @BindView(R.id.view_max_deliverable_quantity)
        public TextView viewMaxDeliverableQuantity;
        @BindView(R.id.view_recycler)
        public RecyclerView viewRecycler;

        /**
         * Created once per holder in the constructor and reused on every rebind; only its batches
         * list changes from item to item.
         */
        public BatchRecyclerAdapter batchAdapter;

        public ProductOutboundViewHolder(View itemView) {
            super(itemView);
            // Binding has to come before viewRecycler is used below, because this call is what
            // fills the annotated fields.
            ButterKnife.bind(this, itemView);

            context = itemView.getContext();

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            viewRecycler.setLayoutManager(layoutManager);

            batchAdapter = new BatchRecyclerAdapter();
            viewRecycler.setAdapter(batchAdapter);
        }

    }

    public static class BatchRecyclerAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty, and is replaced by a SkuItem's own list whenever the outer adapter binds
         * an item whose batches are not null.
         */
        public List<SkuBatch> batches = new ArrayList<>();

        public BatchRecyclerAdapter() {
        }

        @Override
        public int getItemCount() {
            return batches.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(parent.getContext(), R.layout.view_batch_edit_item, null);
            return new BatchViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BatchViewHolder viewHolder = (BatchViewHolder) holder;

            // The delete button is hidden while only one batch is left, so this button cannot
            // remove a product's last row. For example, with 1 batch the button is invisible, and
            // with 2 batches both buttons show. INVISIBLE rather than GONE keeps the button's
            // space so the rows stay aligned.
            viewHolder.viewDelete.setVisibility(batches.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.viewDelete.setOnClickListener(new BatchRemoveListener(this, position));

            SkuBatch batch = batches.get(position);

            viewHolder.viewProductBatch.setText(batch.number);
            // A quantity of -1 means that none has been entered
            viewHolder.viewDeliverQuantity.setText(batch.quantity == -1 ? "" : String.valueOf(batch.quantity));

            // The watcher is not attached to the field here; it is handed to
            // ProductBatchFocusListener along with the holder. Only afterTextChanged does any
            // work, copying the typed text into batch.number.
            TextWatcher productBatchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    batch.number = s.toString();
                }
            };
            viewHolder.viewProductBatch.setOnFocusChangeListener(new ProductBatchFocusListener(viewHolder, productBatchWatcher));

            // Like the batch number watcher, this one is passed to a focus listener instead of
            // being added to the field directly.
            TextWatcher quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text stores -1. Text that is not yet a number, such as ".", stores 0.
                    // Typing -1 is stored the same as an empty field, and
                    // typing 2 shows as "2.0" on rebind.
                    batch.quantity = TextUtils.isEmpty(s.toString()) ? -1 : AppUtils.parseDouble(s.toString());
                }
            };
            viewHolder.viewDeliverQuantity.setOnFocusChangeListener(new DeliverBatchFocusListener(viewHolder, quantityWatcher));
        }

        /**
         * Holds the number field, quantity field and delete icon of one batch row; the adapter
         * sets their listeners again on every bind.
         */
        public static class BatchViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.view_product_batch)
            public EditText viewProductBatch;
            @BindView(R.id.view_deliver_quantity)
            public EditText viewDeliverQuantity;
            @BindView(R.id.view_delete)
            public ImageView viewDelete;

            public BatchViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
