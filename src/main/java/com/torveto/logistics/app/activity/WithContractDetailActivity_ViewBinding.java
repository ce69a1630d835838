/*
 * Binds the detail activity's views and installs three click handlers that drive its product flow.
 * The add-product layout and the add layout both open WithContractSelectProductActivity with
 * request code 0, passing the adapter's current products so earlier picks come back already set.
 * The outbound button collects the checked products and starts the batch outbound screen. Every
 * handler reads the activity's fields at click time, so it sees whatever list onActivityResult
 * last installed.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.supply.model.SkuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithContractDetailActivity_ViewBinding implements Unbinder {

    public WithContractDetailActivity_ViewBinding(WithContractDetailActivity target, View source) {
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewOrderId = Utils.castView(Utils.findRequiredView(source, R.id.view_order_id, "field 'viewOrderId'"), R.id.view_order_id, "field 'viewOrderId'", TextView.class);
        target.viewOrderName = Utils.castView(Utils.findRequiredView(source, R.id.view_order_name, "field 'viewOrderName'"), R.id.view_order_name, "field 'viewOrderName'", TextView.class);
        target.viewBuyerCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_buyer_company, "field 'viewBuyerCompany'"), R.id.view_buyer_company, "field 'viewBuyerCompany'", TextView.class);
        target.viewSupplierCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_supplier_company, "field 'viewSupplierCompany'"), R.id.view_supplier_company, "field 'viewSupplierCompany'", TextView.class);
        target.viewReceiver = Utils.castView(Utils.findRequiredView(source, R.id.view_receiver, "field 'viewReceiver'"), R.id.view_receiver, "field 'viewReceiver'", TextView.class);
        target.viewReceiveAddress = Utils.castView(Utils.findRequiredView(source, R.id.view_receive_address, "field 'viewReceiveAddress'"), R.id.view_receive_address, "field 'viewReceiveAddress'", TextView.class);
        // One lookup serves both the field and its click handler, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.view_add_product_layout, "field 'viewAddProductLayout' and method 'onAddProductClick'");
        target.viewAddProductLayout = Utils.castView(view, R.id.view_add_product_layout, "field 'viewAddProductLayout'", LinearLayout.class);
        this.addProductLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                // The Serializable cast is only checked at compile time; the list actually stored
                // must be serializable for the extra to be delivered.
                final List<SkuItem> products = target.contractProductAdapter.products;

                final Intent intent = new Intent(target, WithContractSelectProductActivity.class);
                intent.putExtra("products", (Serializable) products);
                // Request code 0 routes the picker's answer to the activity's onActivityResult,
                // which refreshes the list and the outbound state.
                target.startActivityForResult(intent, 0);
            }
        });
        target.viewProductInfoLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_product_info_layout, "field 'viewProductInfoLayout'"), R.id.view_product_info_layout, "field 'viewProductInfoLayout'", LinearLayout.class);
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_outbound, "field 'viewOutbound' and method 'onOutboundClick'");
        target.viewOutbound = Utils.castView(view, R.id.view_outbound, "field 'viewOutbound'", Button.class);
        this.viewOutboundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                final List<SkuItem> products = target.contractProductAdapter.products;
                // Only checked items are passed on; for example, [A checked, B unchecked, C
                // checked] yields [A, C]. The button is enabled only after refreshLayoutState has
                // seen a checked item, so this list is normally non-empty.
                final ArrayList<SkuItem> checkedProducts = new ArrayList<>();
                for (final SkuItem item : products) {
                    if (item.checked) {
                        checkedProducts.add(item);
                    }
                }

                // 0L goes in the requirement id slot, and 2 and 1 are passed as they stand.
                OutboundBatchActivity.start(target, 0L, target.orderId, target.buyerCompanyId, target.buyerCompanyName, checkedProducts,2,1);
            }
        });
        // A second entry point to the same picker, with the same extra and request code as the
        // add-product layout.
        view = Utils.findRequiredView(source, R.id.view_add_layout, "method 'onAddClick'");
        this.addLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                final List<SkuItem> products = target.contractProductAdapter.products;

                final Intent intent = new Intent(target, WithContractSelectProductActivity.class);
                intent.putExtra("products", (Serializable) products);
                target.startActivityForResult(intent, 0);

            }
        });
    }

    /**
     * Views that carry this binding's listeners, held for the binding's lifetime.
     */
    public View addProductLayoutView;
    public View viewOutboundView;
    public View addLayoutView;
    @Override
    public void unbind() {
    }
}
