/*
 * Connects a ToBeStockedDetailActivity to its layout. Each required view is looked up by id in the
 * source view, cast to the field's type and stored on the activity. The outbound view gets a click
 * handler that opens the batch outbound screen. ButterKnife's required lookups throw when an id is
 * missing or points to a view of the wrong type, so the layout and these fields must stay in step.
 * The handler reads the order fields from the activity only when clicked, so values the activity
 * fills in after binding still reach the next screen.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

public class ToBeStockedDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the view that carries the outbound click listener, the only listener this binding
     * installs.
     */
    public View outboundView;

    public ToBeStockedDetailActivity_ViewBinding(ToBeStockedDetailActivity target, View source) {
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewContent = Utils.castView(Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'"), R.id.view_content, "field 'viewContent'", LinearLayout.class);
        target.viewOrderId = Utils.castView(Utils.findRequiredView(source, R.id.view_order_id, "field 'viewOrderId'"), R.id.view_order_id, "field 'viewOrderId'", TextView.class);
        target.viewOrderName = Utils.castView(Utils.findRequiredView(source, R.id.view_order_name, "field 'viewOrderName'"), R.id.view_order_name, "field 'viewOrderName'", TextView.class);
        target.viewBuyerCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_buyer_company, "field 'viewBuyerCompany'"), R.id.view_buyer_company, "field 'viewBuyerCompany'", TextView.class);
        target.viewSupplierCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_supplier_company, "field 'viewSupplierCompany'"), R.id.view_supplier_company, "field 'viewSupplierCompany'", TextView.class);
        target.viewRequirementId = Utils.castView(Utils.findRequiredView(source, R.id.view_requirement_id, "field 'viewRequirementId'"), R.id.view_requirement_id, "field 'viewRequirementId'", TextView.class);
        target.viewRequestAt = Utils.castView(Utils.findRequiredView(source, R.id.view_request_at, "field 'viewRequestAt'"), R.id.view_request_at, "field 'viewRequestAt'", TextView.class);
        target.viewReceiver = Utils.castView(Utils.findRequiredView(source, R.id.view_receiver, "field 'viewReceiver'"), R.id.view_receiver, "field 'viewReceiver'", TextView.class);
        target.viewReceiveAddress = Utils.castView(Utils.findRequiredView(source, R.id.view_receive_address, "field 'viewReceiveAddress'"), R.id.view_receive_address, "field 'viewReceiveAddress'", TextView.class);
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        LinearLayout viewFooterLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_footer_layout, "field 'viewFooterLayout'"), R.id.view_footer_layout, "field 'viewFooterLayout'", LinearLayout.class);
        // The description string only feeds the error message ButterKnife raises when the view is
        // absent.
        View view = Utils.findRequiredView(source, R.id.view_outbound, "method 'onOutboundClick'");
        this.outboundView = view;
        // The debouncing listener drops clicks that arrive before the main thread has re-enabled
        // it, so a quick double tap opens one outbound screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // requirementId, orderId, the buyer company and productInfos are read from the
                // activity at this moment, not at bind time; the two trailing zeros are passed as
                // they stand.
                OutboundBatchActivity.start(target, target.requirementId, target.orderId, target.buyerCompanyId, target.buyerCompanyName, target.productInfos, 0, 0);
            }
        });
    }
    @Override
    public void unbind() {
    }
}
