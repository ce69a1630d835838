/*
 * Looks up the order screen's views in the inflated layout, stores them in fields of an
 * OrderFragment, and hooks click handlers onto the cancel button and three tab headers. Each tab
 * click calls the fragment's selectTab with a fixed index. The cancel click clears the search box
 * and then calls search with an empty keyword. Every handler is a DebouncingOnClickListener, so a
 * burst of quick taps counts as one call, and the binding keeps the clickable views in its own
 * fields.
 */
package com.torveto.logistics.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;

import app.util.CommonUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderFragment_ViewBinding implements Unbinder {

    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // a ClearEditText; the quoted text names the field in that error.
        target.viewSearchEdit = Utils.castView(Utils.findRequiredView(source, R.id.view_search_edit, "field 'viewSearchEdit'"), R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        // One lookup serves both the viewCancel field and its click handler, so the same view
        // object gets both.
        View cancelView = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
        target.viewCancel = Utils.castView(cancelView, R.id.view_cancel, "field 'viewCancel'", TextView.class);
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Clears the search and reloads the current tab without a keyword
                target.viewSearchEdit.setText("");
                // The keyboard and the cancel button are hidden before search is called, so the
                // screen is already reset when the reload starts.
                CommonUtils.hideKeyboard(target.viewSearchEdit);
                target.viewCancel.setVisibility(View.GONE);
                target.search("");
            }
        });
        target.viewTabAllText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_all_text, "field 'viewTabAllText'"), R.id.view_tab_all_text, "field 'viewTabAllText'", TextView.class);
        target.viewTabAllIndicator = Utils.findRequiredView(source, R.id.view_tab_all_indicator, "field 'viewTabAllIndicator'");
        target.viewTabToBeRequiredText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_to_be_required_text, "field 'viewTabToBeRequiredText'"), R.id.view_tab_to_be_required_text, "field 'viewTabToBeRequiredText'", TextView.class);
        target.viewTabToBeRequiredIndicator = Utils.findRequiredView(source, R.id.view_tab_to_be_required_indicator, "field 'viewTabToBeRequiredIndicator'");
        target.viewTabCompleteText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_complete_text, "field 'viewTabCompleteText'"), R.id.view_tab_complete_text, "field 'viewTabCompleteText'", TextView.class);
        target.viewTabCompleteIndicator = Utils.findRequiredView(source, R.id.view_tab_complete_indicator, "field 'viewTabCompleteIndicator'");
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        // The tab container is looked up only to take a listener; it has no field in the fragment.
        View tabAllView = Utils.findRequiredView(source, R.id.view_tab_all, "method 'onAllClick'");
        this.tabAllView = tabAllView;
        tabAllView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Indexes 0, 1 and 2 stand for the all, to-be-required and complete tabs, in the
                // order of these three handlers.
                target.selectTab(0);
            }
        });
        View tabToBeRequiredView = Utils.findRequiredView(source, R.id.view_tab_to_be_required, "method 'onToBeRequiredClick'");
        this.tabToBeRequiredView = tabToBeRequiredView;
        tabToBeRequiredView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectTab(1);
            }
        });
        View tabCompleteView = Utils.findRequiredView(source, R.id.view_tab_complete, "method 'onCompleteClick'");
        this.tabCompleteView = tabCompleteView;
        tabCompleteView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectTab(2);
            }
        });
    }
    public View cancelView;
    public View tabAllView;
    public View tabToBeRequiredView;
    public View tabCompleteView;
    /**
     * unbind clears nothing, so the fragment fields and listeners set above stay in place after it
     * is called.
     */
    @Override
    public void unbind() {
    }
}
