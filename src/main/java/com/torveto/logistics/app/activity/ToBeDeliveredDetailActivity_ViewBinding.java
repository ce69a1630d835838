/*
 * Connects the delivery detail activity's fields to its layout views and wires its two buttons.
 * The constructor looks up each id under the source view, casts the view to the field's type and
 * stores it on the target; a missing id or a wrong type stops binding with an exception that names
 * the field. The deliver and reload buttons get debouncing listeners that call onDeliverClick and
 * onReloadClick. unbind detaches those two listeners.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.MyMapView;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToBeDeliveredDetailActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup pairs the id with a description string used only in the failure message. The id
     * passed to findRequiredView and to castView must be the same, so that the message points at
     * the right view.
     */
    public ToBeDeliveredDetailActivity_ViewBinding(ToBeDeliveredDetailActivity target,
                                                   View source) {
        target.viewTitleBar = Utils.castView(
                Utils.findRequiredView(source, R.id.view_title_bar,
                        "field 'viewTitleBar'"), R.id.view_title_bar,
                "field 'viewTitleBar'", TitleBarView.class);
        target.viewContent = Utils.castView(
                Utils.findRequiredView(source, R.id.view_content,
                        "field 'viewContent'"), R.id.view_content,
                "field 'viewContent'", LinearLayout.class);
        target.viewReloadLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.view_reload_layout,
                        "field 'viewReloadLayout'"), R.id.view_reload_layout,
                "field 'viewReloadLayout'", RelativeLayout.class);
        target.viewMap = Utils.castView(
                Utils.findRequiredView(source, R.id.view_map,
                        "field 'viewMap'"), R.id.view_map,
                "field 'viewMap'", MyMapView.class);
        target.viewOrderId = Utils.castView(
                Utils.findRequiredView(source, R.id.view_order_id,
                        "field 'viewOrderId'"), R.id.view_order_id,
                "field 'viewOrderId'", TextView.class);
        target.viewRequirementId = Utils.castView(
                Utils.findRequiredView(source, R.id.view_requirement_id,
                        "field 'viewRequirementId'"), R.id.view_requirement_id,
                "field 'viewRequirementId'", TextView.class);
        target.viewSkywayShipmentId = Utils.castView(
                Utils.findRequiredView(source, R.id.view_skyway_shipment_id,
                        "field 'viewSkywayShipmentId'"), R.id.view_skyway_shipment_id,
                "field 'viewSkywayShipmentId'", TextView.class);
        target.viewReceiver = Utils.castView(
                Utils.findRequiredView(source, R.id.view_receiver,
                        "field 'viewReceiver'"), R.id.view_receiver,
                "field 'viewReceiver'", TextView.class);
        target.viewReceiveAddress = Utils.castView(
                Utils.findRequiredView(source, R.id.view_receive_address,
                        "field 'viewReceiveAddress'"), R.id.view_receive_address,
                "field 'viewReceiveAddress'", TextView.class);
        target.viewRecycler = Utils.castView(
                Utils.findRequiredView(source, R.id.view_recycler,
                        "field 'viewRecycler'"), R.id.view_recycler,
                "field 'viewRecycler'", RecyclerView.class);
        target.viewOutStorehouseRecycler = Utils.castView(
                Utils.findRequiredView(source, R.id.view_out_storehouse_recycler,
                        "field 'viewOutStorehouseRecycler'"), R.id.view_out_storehouse_recycler,
                "field 'viewOutStorehouseRecycler'", RecyclerView.class);
        target.viewQualityCertRecycler = Utils.castView(
                Utils.findRequiredView(source, R.id.view_quality_cert_recycler,
                        "field 'viewQualityCertRecycler'"), R.id.view_quality_cert_recycler,
                "field 'viewQualityCertRecycler'", RecyclerView.class);
        target.viewLoadingGoodsRecycler = Utils.castView(
                Utils.findRequiredView(source, R.id.view_loading_goods_recycler,
                        "field 'viewLoadingGoodsRecycler'"), R.id.view_loading_goods_recycler,
                "field 'viewLoadingGoodsRecycler'", RecyclerView.class);
        target.viewOutStorehouseLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.view_out_storehouse_layout,
                        "field 'viewOutStorehouseLayout'"), R.id.view_out_storehouse_layout,
                "field 'viewOutStorehouseLayout'", LinearLayout.class);
        target.viewQualityCertLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.view_quality_cert_layout,
                        "field 'viewQualityCertLayout'"), R.id.view_quality_cert_layout,
                "field 'viewQualityCertLayout'", LinearLayout.class);
        target.viewLoadingGoodsLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.view_loading_goods_layout,
                        "field 'viewLoadingGoodsLayout'"), R.id.view_loading_goods_layout,
                "field 'viewLoadingGoodsLayout'", LinearLayout.class);
        target.viewStockInfoLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.view_stock_info_layout,
                        "field 'viewStockInfoLayout'"), R.id.view_stock_info_layout,
                "field 'viewStockInfoLayout'", LinearLayout.class);
        target.viewProductOutboundLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.view_product_outbound_layout,
                        "field 'viewProductOutboundLayout'"), R.id.view_product_outbound_layout,
                "field 'viewProductOutboundLayout'", LinearLayout.class);
        target.viewDeliverLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.view_deliver_layout,
                        "field 'viewDeliverLayout'"), R.id.view_deliver_layout,
                "field 'viewDeliverLayout'", LinearLayout.class);
        // The click views are found the same way, so a layout without view_deliver or view_reload
        // fails binding even though no target field holds them.
        View view;
        view = Utils.findRequiredView(source, R.id.view_deliver,
                "method 'onDeliverClick'");
        // Kept in a field only so unbind can reach it later.
        viewDeliver = view;
        // The debouncing wrapper drops repeat clicks that arrive in quick succession, so a double
        // tap on deliver starts one terminal query rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeliverClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_reload,
                "method 'onReloadClick'");
        viewReload = view;
        // Same pattern for reload, which reruns the activity's GPS check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReloadClick(view);
            }
        });
    }

    /**
     * These two fields are null after unbind. Only they are cleared; the target's bound fields
     * keep their views.
     */
    public View viewDeliver;
    public View viewReload;

    /**
     * Expects to run once per binding, after the constructor, because it reads both fields before
     * nulling them.
     */
    public void unbind() {
        viewDeliver.setOnClickListener(null);
        viewDeliver = null;
        viewReload.setOnClickListener(null);
        viewReload = null;
    }
}
