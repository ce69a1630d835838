/*
 * Shows a list of OrderDetail records as clickable rows and reports the tapped order to a
 * listener. setOrders replaces the list and refreshes every row. onBindViewHolder picks which id
 * and label to show from the order status, blanks zero ids and formats the request date as a day.
 * The click handler reads the listener field at click time, so the listener can be set before or
 * after rows are bound.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import app.supply.model.OrderDetail;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so a caller's later edits to the list it passed show up on
     * the next refresh.
     */
    public List<OrderDetail> orders = new ArrayList<>();
    /**
     * May stay null. Taps on a row then do nothing.
     */
    public OrderClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.view_order_item, null);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        OrderDetail order = orders.get(position);
        long orderId = order.orderId;
        // An id of 0 is shown as empty text rather than "0".
        if (orderId != 0) {
            holder.viewOrderId.setText(String.valueOf(orderId));
        } else {
            holder.viewOrderId.setText("");
        }
        holder.viewOrderName.setText(order.orderName);
        Resources resources = holder.context.getResources();
        // The shown id and its label depend on the order status
        String requirementIdLabel = resources.getString(R.string.requirement_id);
        long id = order.requirementId;
        // For example, status 11 shows the skyway shipment label with skywayShipmentId, and status
        // 13 shows the shipment label with shipmentId. Every other status keeps the requirement
        // label and requirementId set just above.
        switch (order.status) {
            case 10:
            case 11:
                requirementIdLabel = resources.getString(R.string.skyway_shipment_id);
                id = order.skywayShipmentId;
                break;
            case 12:
            case 13:
                requirementIdLabel = resources.getString(R.string.shipment_id);
                id = order.shipmentId;
                break;
        }
        holder.viewIdLabel.setText(requirementIdLabel);
        // The chosen id follows the same rule as the order id: 0 leaves the field blank.
        if (id != 0) {
            holder.viewId.setText(String.valueOf(id));
        } else {
            holder.viewId.setText("");
        }
        holder.viewBuyerCompany.setText(order.buyerCompanyName);
        holder.viewSupplierCompany.setText(order.supplierName);
        // Only the date part, in year-month-day order, is shown.
        holder.viewRequestAt.setText(CommonUtils.formatDate(order.requestAt, "yyyy-MM-dd"));
        // A new lambda is set on every bind, so a recycled row always reports the order it
        // currently shows.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(order);
            }
        });
    }

    /**
     * A null argument is ignored, and the current list and rows are kept.
     */
    public void setOrders(List<OrderDetail> orders) {
        if (orders != null) {
            this.orders = orders;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public interface OrderClickListener {
        void onClick(OrderDetail orderDetail);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_order_id) public TextView viewOrderId;
        @BindView(R.id.view_order_name) public TextView viewOrderName;
        @BindView(R.id.view_id_label) public TextView viewIdLabel;
        @BindView(R.id.view_id) public TextView viewId;
        @BindView(R.id.view_buyer_company) public TextView viewBuyerCompany;
        @BindView(R.id.view_supplier_company) public TextView viewSupplierCompany;
        @BindView(R.id.view_request_at) public TextView viewRequestAt;

        /**
         * Used in onBindViewHolder to read string resources for the id label.
         */
        public Context context;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }
    }
}
