/*
 * Connects MainActivity's fields and tab clicks to its layout. ButterKnife.bind in
 * MainActivity.onCreate finds this class by its name and runs the constructor with the decor view
 * as source. Each required view is looked up, cast to the field's type and assigned on the target;
 * the six tab views also get click listeners that call showTab with fixed indexes 0 to 5, in the
 * same order showTab uses.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Hold the same six tab views that receive click listeners below; the title bar and title are
     * kept only on the target.
     */
    public View requireTabView;
    public View stockTabView;
    public View deliverTabView;
    public View orderTabView;
    public View developerRequireTabView;
    public View mineTabView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // findRequiredView throws with the description text in its message when the id is missing
        // from the source, and castView does the same when the view has another type, so a layout
        // mismatch fails here at bind time rather than as a null field later.
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        target.viewTitle = Utils.castView(Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'"), R.id.view_title, "field 'viewTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.view_tab_require, "field 'viewTabRequire' and method 'onTabRequireClick'");
        target.viewTabRequire = Utils.castView(view, R.id.view_tab_require, "field 'viewTabRequire'", TextView.class);
        requireTabView = view;
        // DebouncingOnClickListener ignores further clicks on bound views until a runnable it
        // posts to the main thread has run, so a fast double tap calls showTab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Index 0 selects the require tab; the stock, deliver, order, developer require
                // and mine listeners below pass 1 to 5 in that order.
                target.showTab(0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tab_stock, "field 'viewTabStock' and method 'onTabStockClick'");
        target.viewTabStock = Utils.castView(view, R.id.view_tab_stock, "field 'viewTabStock'", TextView.class);
        stockTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTab(1);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tab_deliver, "field 'viewTabDeliver' and method 'onTabDeliverClick'");
        target.viewTabDeliver = Utils.castView(view, R.id.view_tab_deliver, "field 'viewTabDeliver'", TextView.class);
        deliverTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTab(2);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tab_order, "field 'viewTabOrder' and method 'onTabOrderClick'");
        target.viewTabOrder = Utils.castView(view, R.id.view_tab_order, "field 'viewTabOrder'", TextView.class);
        orderTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTab(3);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tab_developer_require, "field 'viewTabDeveloperRequire' and method 'onTabDeveloperRequireClick'");
        target.viewTabDeveloperRequire = Utils.castView(view, R.id.view_tab_developer_require, "field 'viewTabDeveloperRequire'", TextView.class);
        developerRequireTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTab(4);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_tab_mine, "field 'viewTabMine' and method 'onTabMineClick'");
        target.viewTabMine = Utils.castView(view, R.id.view_tab_mine, "field 'viewTabMine'", TextView.class);
        mineTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTab(5);
            }
        });
    }
    @Override
    public void unbind() {
    }
}
