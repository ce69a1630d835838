/*
 * Lists SkuItem products, one row each, with main image, name and maximum deliverable quantity. A
 * content section is shown only for items whose checked flag is set. setProducts swaps in a new
 * list and refreshes all rows. The delete icon of each row gets a ContractProductCheckListener
 * built with this adapter and that row's item, so a tap acts on the item object, not on a
 * position.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import app.listener.ContractProductCheckListener;
import app.supply.model.SkuItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ContractProductInfoRecyclerAdapter extends RecyclerView.Adapter {

    public ContractProductListener listener;
    /**
     * Starts empty, so getItemCount is 0 until setProducts supplies a list.
     */
    public List<SkuItem> products = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_contract_product_info_item, null);

        return new ContractProductInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContractProductInfoViewHolder contractProductInfoViewHolder = (ContractProductInfoViewHolder) holder;

        SkuItem item = this.products.get(position);

        Glide.with(contractProductInfoViewHolder.context).load(item.mainImage).into(contractProductInfoViewHolder.viewImage);
        contractProductInfoViewHolder.viewName.setText(item.name);
        // The quantity is turned into text so the number itself is displayed, e.g. 120 shows as
        // "120".
        contractProductInfoViewHolder.viewMaxDeliverableQuantity.setText(String.valueOf(item.maxDeliverableQuantity));
        // GONE takes the section out of the layout, so an unchecked row is shorter; the value is
        // set on every bind because holders are reused across items.
        contractProductInfoViewHolder.viewContent.setVisibility(item.checked ? View.VISIBLE : View.GONE);

        contractProductInfoViewHolder.viewDelete.setOnClickListener(new ContractProductCheckListener(this, item));
    }

    /**
     * A null argument leaves the current list and rows untouched; otherwise the caller's list
     * becomes the backing list itself, so later edits to it show after a notify call.
     */
    public void setProducts(List<SkuItem> products) {
        if (products != null) {
            this.products = products;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public static class ContractProductInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_max_deliverable_quantity)
        public TextView viewMaxDeliverableQuantity;
        @BindView(R.id.view_delete)
        public ImageView viewDelete;
        @BindView(R.id.view_content)
        public LinearLayout viewContent;

        public Context context;

        public ContractProductInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.context = itemView.getContext();
        }
    }

    /**
     * Callback type held in the listener field, with one method for removals.
     */
    public interface ContractProductListener {
        void onRemove();
    }
}
