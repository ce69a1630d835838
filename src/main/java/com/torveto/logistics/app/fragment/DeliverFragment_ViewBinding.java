/*
 * Connects DeliverFragment's fields to views found by id in the inflated root and attaches the
 * screen's click handlers. It runs through ButterKnife.bind in onCreateView, so every field is set
 * before onActivityCreated touches them. The cancel button clears the search and reloads the
 * current tab with an empty keyword, and the three tab headers call selectTab with 0, 1 and 2,
 * matching the order of pageViews. Each required lookup throws if the layout lacks that id.
 */
package com.torveto.logistics.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.NoScrollViewPager;

import app.util.CommonUtils;

public class DeliverFragment_ViewBinding implements Unbinder {
  public DeliverFragment_ViewBinding(final DeliverFragment target, View source) {
    target.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    View view;
    // A single lookup supplies both the viewCancel field and the view that receives the click
    // handler.
    view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
    target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
    cancelView = view;
    // Debounced so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clears the box, hides the keyboard and the cancel button, then search("") reloads the
        // current tab with no keyword, unless that tab is still loading.
        target.viewSearchEdit.setText("");
        CommonUtils.hideKeyboard(target.viewSearchEdit);
        target.viewCancel.setVisibility(View.GONE);
        target.search("");
      }
    });
    target.viewTabToBeDeliveredText = Utils.findRequiredViewAsType(source, R.id.view_tab_to_be_delivered_text, "field 'viewTabToBeDeliveredText'", TextView.class);
    target.viewTabToBeDeliveredIndicator = Utils.findRequiredView(source, R.id.view_tab_to_be_delivered_indicator, "field 'viewTabToBeDeliveredIndicator'");
    target.viewTabInShipmentText = Utils.findRequiredViewAsType(source, R.id.view_tab_in_shipment_text, "field 'viewTabInShipmentText'", TextView.class);
    target.viewTabInShipmentIndicator = Utils.findRequiredView(source, R.id.view_tab_in_shipment_indicator, "field 'viewTabInShipmentIndicator'");
    target.viewTabArrivedText = Utils.findRequiredViewAsType(source, R.id.view_tab_arrived_text, "field 'viewTabArrivedText'", TextView.class);
    target.viewTabArrivedIndicator = Utils.findRequiredView(source, R.id.view_tab_arrived_indicator, "field 'viewTabArrivedIndicator'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // The tab header containers are not stored on the fragment; only their click handlers are
    // attached.
    view = Utils.findRequiredView(source, R.id.view_tab_to_be_delivered, "method 'onToBeDeliveredClick'");
    toBeDeliveredTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Index 0 is also the first page in pageViews, so the header and the page stay in step.
        target.selectTab(0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_in_shipment, "method 'onInShipmentClick'");
    inShipmentTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTab(1);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_arrived, "method 'onArrivedClick'");
    arrivedTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTab(2);
      }
    });
  }

  /**
   * Views that were given click listeners; unbind leaves them and their listeners in place.
   */
  public View cancelView;

  public View toBeDeliveredTabView;

  public View inShipmentTabView;

  public View arrivedTabView;
  @Override
  public void unbind() {
  }
}
