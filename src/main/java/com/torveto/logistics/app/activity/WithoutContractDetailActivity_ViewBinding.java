/*
 * Wires the detail screen's views and clicks at bind time. The constructor looks up each required
 * view in the given source, casts it to the field's type and stores it on the activity. Three
 * views get debounced click listeners: the add-product layout and the separate add layout both
 * call onAddClick, and the outbound button calls onOutboundClick. Each clickable view is also kept
 * here so unbind can detach its listener. unbind may run only once, and afterwards the activity's
 * view fields are null.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithoutContractDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private WithoutContractDetailActivity target;

  public View addProductLayoutView;

  public View outboundView;

  public View addLayoutView;

  public WithoutContractDetailActivity_ViewBinding(final WithoutContractDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewBuyerCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_buyer_company, "field 'viewBuyerCompany'"), R.id.view_buyer_company, "field 'viewBuyerCompany'", TextView.class);
    target.viewSupplierCompany = Utils.castView(Utils.findRequiredView(source, R.id.view_supplier_company, "field 'viewSupplierCompany'"), R.id.view_supplier_company, "field 'viewSupplierCompany'", TextView.class);
    // The lookup is kept in view so the same object serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.view_add_product_layout, "field 'viewAddProductLayout' and method 'onAddProductClick'");
    target.viewAddProductLayout = Utils.castView(view, R.id.view_add_product_layout, "field 'viewAddProductLayout'", LinearLayout.class);
    addProductLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClick(clicked);
      }
    });
    target.viewProductInfoLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_product_info_layout, "field 'viewProductInfoLayout'"), R.id.view_product_info_layout, "field 'viewProductInfoLayout'", LinearLayout.class);
    target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_outbound, "field 'viewOutbound' and method 'onOutboundClick'");
    target.viewOutbound = Utils.castView(view, R.id.view_outbound, "field 'viewOutbound'", Button.class);
    outboundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOutboundClick(clicked);
      }
    });
    // This layout has no field on the activity; it only adds a second tap target that opens the
    // picker.
    view = Utils.findRequiredView(source, R.id.view_add_layout, "method 'onAddClick'");
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithoutContractDetailActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewBuyerCompany = null;
    target.viewSupplierCompany = null;
    target.viewAddProductLayout = null;
    target.viewProductInfoLayout = null;
    target.viewRecycler = null;
    target.viewOutbound = null;

    // Removing the listeners drops the anonymous classes that capture target, so the released
    // activity can no longer be reached through these views.
    addProductLayoutView.setOnClickListener(null);
    addProductLayoutView = null;
    outboundView.setOnClickListener(null);
    outboundView = null;
    addLayoutView.setOnClickListener(null);
    addLayoutView = null;
  }
}
