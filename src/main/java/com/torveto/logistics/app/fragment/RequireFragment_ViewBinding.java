/*
 * Sets the view fields of a RequireFragment and attaches its click handlers. ButterKnife.bind in
 * RequireFragment.onCreateView builds this class, so the fields are ready by onActivityCreated.
 * The three tab headers call selectTab with 0, 1 and 2, matching the unconfirmed, agreed and
 * rejected pages in the fragment's pages list. The cancel button clears the search box and calls
 * search(""), which reloads only the current tab's holder. Every handler is a
 * DebouncingOnClickListener, which ignores quick repeat clicks.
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

public class RequireFragment_ViewBinding implements Unbinder {

    public RequireFragment_ViewBinding(final RequireFragment target, View source) {
        // findRequiredView and castView throw if the id is missing or the view has the wrong type;
        // the quoted text names the field in the message.
        target.viewSearchEdit = Utils.castView(Utils.findRequiredView(source, R.id.view_search_edit, "field 'viewSearchEdit'"), R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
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
        target.viewTabUnconfirmedText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_unconfirmed_text, "field 'viewTabUnconfirmedText'"), R.id.view_tab_unconfirmed_text, "field 'viewTabUnconfirmedText'", TextView.class);
        target.viewTabUnconfirmedIndicator = Utils.findRequiredView(source, R.id.view_tab_unconfirmed_indicator, "field 'viewTabUnconfirmedIndicator'");
        target.viewTabAgreedText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_agreed_text, "field 'viewTabAgreedText'"), R.id.view_tab_agreed_text, "field 'viewTabAgreedText'", TextView.class);
        target.viewTabAgreedIndicator = Utils.findRequiredView(source, R.id.view_tab_agreed_indicator, "field 'viewTabAgreedIndicator'");
        target.viewTabRejectedText = Utils.castView(Utils.findRequiredView(source, R.id.view_tab_rejected_text, "field 'viewTabRejectedText'"), R.id.view_tab_rejected_text, "field 'viewTabRejectedText'", TextView.class);
        target.viewTabRejectedIndicator = Utils.findRequiredView(source, R.id.view_tab_rejected_indicator, "field 'viewTabRejectedIndicator'");
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        // The tab container has no field; it is looked up only to take this listener.
        View tabUnconfirmedView = Utils.findRequiredView(source, R.id.view_tab_unconfirmed, "method 'onUnconfirmedClick'");
        this.tabUnconfirmedView = tabUnconfirmedView;
        tabUnconfirmedView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // selectTab ignores a tap on the tab already shown, so repeated taps reload
                // nothing.
                target.selectTab(0);
            }
        });
        View tabAgreedView = Utils.findRequiredView(source, R.id.view_tab_agreed, "method 'onAgreedClick'");
        this.tabAgreedView = tabAgreedView;
        tabAgreedView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectTab(1);
            }
        });
        View tabRejectedView = Utils.findRequiredView(source, R.id.view_tab_rejected, "method 'onRejectedClick'");
        this.tabRejectedView = tabRejectedView;
        tabRejectedView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectTab(2);
            }
        });
    }
    public View cancelView;
    public View tabUnconfirmedView;
    public View tabAgreedView;
    public View tabRejectedView;
    /**
     * unbind clears nothing; the fields and listeners set above stay in place.
     */
    @Override
    public void unbind() {
    }
}
