/*
 * Shows one OrderDetail per row from requires, writing its order name, sourceName, sourceCode and
 * supplier name into four text views. The detail button gets a DeveloperRequireClickListener built
 * with this adapter and the row's order. No setter exists here, so callers fill requires directly
 * and must call a notify method for rows to update.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import app.listener.DeveloperRequireClickListener;
import app.supply.model.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public class DeveloperRequireRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Public and mutable, and starts empty, so the list shows no rows until a caller adds orders
     * and notifies the adapter.
     */
    public List<OrderDetail> requires = new ArrayList<>();

    public DeveloperRequireListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_developer_require_item, null);

        return new DeveloperRequireViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeveloperRequireViewHolder developerRequireViewHolder = (DeveloperRequireViewHolder) holder;

        OrderDetail requireOrder = this.requires.get(position);

        developerRequireViewHolder.viewOrderName.setText(requireOrder.orderName);

        // The project fields come from the order's source fields: the name from sourceName, the
        // code from sourceCode.
        developerRequireViewHolder.viewProjectName.setText(requireOrder.sourceName);

        developerRequireViewHolder.viewProjectFq.setText(requireOrder.sourceCode);

        developerRequireViewHolder.viewSupplier.setText(requireOrder.supplierName);

        developerRequireViewHolder.viewRequireOrderDetail.setOnClickListener(new DeveloperRequireClickListener(this, requireOrder));
    }

    @Override
    public int getItemCount() {
        return this.requires.size();
    }

    public static class DeveloperRequireViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_order_name)
        public TextView viewOrderName;
        @BindView(R.id.view_project_name)
        public TextView viewProjectName;
        @BindView(R.id.view_project_fq)
        public TextView viewProjectFq;
        @BindView(R.id.view_supplier)
        public TextView viewSupplier;
        @BindView(R.id.view_require_order_detail)
        public Button viewRequireOrderDetail;

        /**
         * This holder keeps no context, since binding only sets text and a listener.
         */
        public DeveloperRequireViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Empty callback type held in the listener field.
     */
    public interface DeveloperRequireListener {
    }
}
