/*
 * Renders one OrderDetail per row, in four steps. It picks a status label from the status code and
 * styles the interview button from the priority. It fills in the order and supplier names and
 * shows the require-goods button only for status 4. Each of the three buttons gets its own
 * listener built with this adapter and the row's order. setOrders replaces the whole list and
 * refreshes. The context kept by each holder supplies the strings and drawables used when binding.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import app.listener.DeveloperOrderClickListener;
import app.listener.DeveloperOrderRequireGoodsListener;
import app.listener.DeveloperOrderInterviewListener;
import app.supply.model.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public class DeveloperOrderRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; one row per order, in list order.
     */
    public List<OrderDetail> orders = new ArrayList<>();

    public DeveloperOrderListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_developer_order_item, null);

        return new DeveloperOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeveloperOrderViewHolder developerOrderViewHolder = (DeveloperOrderViewHolder) holder;

        OrderDetail orderDetail = this.orders.get(position);

        Resources resources = developerOrderViewHolder.context.getResources();
        // Starts empty so any status other than 4 or 12 shows a blank label, which also clears
        // text left by a recycled holder.
        String name = "";
        // Only codes 4 and 12 have a label: 4 maps to to_be_required and 12 to complete.
        switch (orderDetail.status) {
            case 4:
                name = resources.getString(R.string.to_be_required);
                break;
            case 12:
                name = resources.getString(R.string.complete);
                break;
        }

        developerOrderViewHolder.viewOrderStatus.setText(name);

        // Every branch below assigns all three, so the button is fully restyled on each bind and
        // no style leaks between recycled rows.
        int interviewTextColor;
        String interviewText;
        Drawable interviewDrawable;
        // Priority 0 gets white text on the gradient with make_an_interview; priority 1 gets the
        // bordered style with interviewing; any other value, negative ones included, gets the same
        // bordered style with interview_made.
        if (orderDetail.priority == 0) {
            interviewTextColor = Color.parseColor("#ffffff");
            // The two-argument getDrawable with a null theme loads the drawable without applying a
            // theme.
            interviewDrawable = resources.getDrawable(R.drawable.blue_gradient_background, null);
            interviewText = resources.getString(R.string.make_an_interview);
        } else if (orderDetail.priority == 1) {
            interviewTextColor = Color.parseColor("#6680FB");
            interviewDrawable = resources.getDrawable(R.drawable.blue_border_background, null);
            interviewText = resources.getString(R.string.interviewing);
        } else {
            interviewTextColor = Color.parseColor("#6680FB");
            interviewDrawable = resources.getDrawable(R.drawable.blue_border_background, null);
            interviewText = resources.getString(R.string.interview_made);
        }

        developerOrderViewHolder.viewInterview.setTextColor(interviewTextColor);
        developerOrderViewHolder.viewInterview.setBackground(interviewDrawable);
        developerOrderViewHolder.viewInterview.setText(interviewText);

        developerOrderViewHolder.viewOrderName.setText(orderDetail.orderName);

        developerOrderViewHolder.viewSupplier.setText(orderDetail.supplierName);

        // The require-goods button is tied to the same code 4 as the to_be_required label; GONE
        // removes it from the layout for every other status.
        developerOrderViewHolder.viewRequireGoods.setVisibility(orderDetail.status == 4 ? View.VISIBLE : View.GONE);

        // The listeners receive the OrderDetail object, not the row position.
        developerOrderViewHolder.viewOrderDetail.setOnClickListener(new DeveloperOrderClickListener(this, orderDetail));

        developerOrderViewHolder.viewRequireGoods.setOnClickListener(new DeveloperOrderRequireGoodsListener(this, orderDetail));

        developerOrderViewHolder.viewInterview.setOnClickListener(new DeveloperOrderInterviewListener(this, orderDetail));
    }

    /**
     * A null argument is ignored; otherwise the given list is kept as the backing list and all
     * rows are rebound.
     */
    public void setOrders(List<OrderDetail> orders) {
        if (orders != null) {
            this.orders = orders;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    public static class DeveloperOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_order_status)
        public TextView viewOrderStatus;

        @BindView(R.id.view_order_name)
        public TextView viewOrderName;

        @BindView(R.id.view_supplier)
        public TextView viewSupplier;

        @BindView(R.id.view_order_detail)
        public Button viewOrderDetail;

        @BindView(R.id.view_require_goods)
        public Button viewRequireGoods;

        @BindView(R.id.view_interview)
        public Button viewInterview;

        public Context context;

        public DeveloperOrderViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.context = itemView.getContext();
        }
    }

    /**
     * Two callbacks take a long order id, while the interview callback gets the whole OrderDetail.
     */
    public interface DeveloperOrderListener {
        void onOrderDetailClick(long orderId);
        void onRequireClick(long orderId);
        void onInterviewClick(OrderDetail orderDetail);
    }
}
