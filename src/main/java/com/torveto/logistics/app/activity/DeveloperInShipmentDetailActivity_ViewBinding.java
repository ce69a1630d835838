/*
 * Fills the nine view fields of a DeveloperInShipmentDetailActivity from its layout. For each
 * field the constructor finds the view under source by id, casts it to the field's type and
 * assigns it. It sets no listeners and unbind is empty, so the binding has no further work once
 * the constructor returns.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.MyMapView;

public class DeveloperInShipmentDetailActivity_ViewBinding implements Unbinder {
    public DeveloperInShipmentDetailActivity_ViewBinding(DeveloperInShipmentDetailActivity target, View source) {
        View view;
        // A missing id makes findRequiredView throw, with the description string naming the field.
        // A view of the wrong class makes castView throw, so a layout change shows up at bind time
        // rather than on later use.
        view = Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'");
        target.viewTitleBar = Utils.castView(view, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.view_exp_arrival_at_layout, "field 'viewExpArrivalAtLayout'");
        target.viewExpArrivalAtLayout = Utils.castView(view, R.id.view_exp_arrival_at_layout, "field 'viewExpArrivalAtLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_exp_arrival_at, "field 'viewExpArrivalAt'");
        target.viewExpArrivalAt = Utils.castView(view, R.id.view_exp_arrival_at, "field 'viewExpArrivalAt'", TextView.class);
        // This view must be a MyMapView because the activity forwards map lifecycle calls to it.
        view = Utils.findRequiredView(source, R.id.view_map, "field 'viewMap'");
        target.viewMap = Utils.castView(view, R.id.view_map, "field 'viewMap'", MyMapView.class);
        view = Utils.findRequiredView(source, R.id.view_send_address, "field 'viewSendAddress'");
        target.viewSendAddress = Utils.castView(view, R.id.view_send_address, "field 'viewSendAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_receive_address, "field 'viewReceiveAddress'");
        target.viewReceiveAddress = Utils.castView(view, R.id.view_receive_address, "field 'viewReceiveAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'");
        target.viewRecycler = Utils.castView(view, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_address_layout, "field 'viewAddressLayout'");
        target.viewAddressLayout = Utils.castView(view, R.id.view_address_layout, "field 'viewAddressLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_product_outbound_layout, "field 'viewProductOutboundLayout'");
        target.viewProductOutboundLayout = Utils.castView(view, R.id.view_product_outbound_layout, "field 'viewProductOutboundLayout'", LinearLayout.class);
    }
    @Override
    public void unbind() {
    }
}
