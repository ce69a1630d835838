/*
 * Sets the view fields of a StockFragment and attaches its click handlers; ButterKnife.bind in
 * StockFragment.onCreateView builds this class. The three tab headers call selectTab with 0, 1 and
 * 2, matching the to-be-stocked, in-delivery and out-of-stock pages. The cancel button clears the
 * search box before calling search with an empty keyword. A fourth handler opens the fragment's
 * SelectContractDialog, building it on the first click and storing it in the fragment. Every
 * handler is a DebouncingOnClickListener, which ignores quick repeat clicks.
 */
package com.torveto.logistics.app.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.dialog.SelectContractDialog;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;

import app.ui.listener.ContractSelectCallback;
import app.util.CommonUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StockFragment_ViewBinding implements Unbinder {

    public StockFragment_ViewBinding(final StockFragment target, View source) {
        // findRequiredView and castView throw if the id is missing or the view is of the wrong
        // type; the quoted text names the field in the message.
        target.viewSearchEdit = Utils.castView(Utils.findRequiredView(source, R.id.view_search_edit, "field 'viewSearchEdit'"), R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        // This one view is both the viewCancel field and the cancel click source.
        View cancelView = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
        target.viewCancel = Utils.castView(cancelView, R.id.view_cancel, "field 'viewCancel'", TextView.class);
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Clears the search and reloads the current tab without a keyword
                target.viewSearchEdit.setText("");
                // The box is cleared before search runs, and it stays cleared even when search
                // drops the reload because the tab is still loading.
                CommonUtils.hideKeyboard(target.viewSearchEdit);
                target.viewCancel.setVisibility(View.GONE);
                target.search("");
            }
        });
        target.viewTabToBeStockedText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_to_be_stocked_text, "field 'viewTabToBeStockedText'"), R.id.view_tab_to_be_stocked_text, "field 'viewTabToBeStockedText'", TextView.class);
        target.viewTabToBeStockedIndicator = Utils.findRequiredView(source, R.id.view_tab_to_be_stocked_indicator, "field 'viewTabToBeStockedIndicator'");
        target.viewTabInDeliveryText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_in_delivery_text, "field 'viewTabInDeliveryText'"), R.id.view_tab_in_delivery_text, "field 'viewTabInDeliveryText'", TextView.class);
        target.viewTabInDeliveryIndicator = Utils.findRequiredView(source, R.id.view_tab_in_delivery_indicator, "field 'viewTabInDeliveryIndicator'");
        target.viewTabOutOfStockText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_out_of_stock_text, "field 'viewTabOutOfStockText'"), R.id.view_tab_out_of_stock_text, "field 'viewTabOutOfStockText'", TextView.class);
        target.viewTabOutOfStockIndicator = Utils.findRequiredView(source, R.id.view_tab_out_of_stock_indicator, "field 'viewTabOutOfStockIndicator'");
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        // Tab containers have no fields; they are looked up only to take listeners.
        View tabToBeStockedView = Utils.findRequiredView(source, R.id.view_tab_to_be_stocked, "method 'onToBeStockedClick'");
        this.tabToBeStockedView = tabToBeStockedView;
        tabToBeStockedView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // selectTab returns at once for the tab already shown.
                target.selectTab(0);
            }
        });
        View tabInDeliveryView = Utils.findRequiredView(source, R.id.view_tab_in_delivery, "method 'onInDeliveryClick'");
        this.tabInDeliveryView = tabInDeliveryView;
        tabInDeliveryView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectTab(1);
            }
        });
        View tabOutOfStockView = Utils.findRequiredView(source, R.id.view_tab_out_of_stock, "method 'onOutOfStockClick'");
        this.tabOutOfStockView = tabOutOfStockView;
        tabOutOfStockView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectTab(2);
            }
        });
        // The contract button has no field either; only its listener is kept.
        View selectContractView = Utils.findRequiredView(source, R.id.view_select_contract, "method 'onSelectContractClick'");
        this.selectContractView = selectContractView;
        selectContractView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // The dialog is created once and reused
                if (target.selectContractDialog == null) {
                    // The fragment's own context is used for both the dialog and its callback.
                    Context context = target.getContext();
                    target.selectContractDialog = new SelectContractDialog(context);
                    // ContractSelectCallback receives the fragment and the context, and it is
                    // attached before the first show().
                    target.selectContractDialog.listener = new ContractSelectCallback(target, context);
                }
                target.selectContractDialog.show();
            }
        });
    }
    public View cancelView;
    public View tabToBeStockedView;
    public View tabInDeliveryView;
    public View tabOutOfStockView;
    public View selectContractView;
    /**
     * unbind clears nothing; the fields, listeners and dialog stay in place.
     */
    @Override
    public void unbind() {
    }
}
