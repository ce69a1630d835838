/*
 * Wires InShipmentDetailActivity's views and clicks; ButterKnife.bind in the activity's onCreate
 * calls this constructor with the decor view as source. Each field lookup finds the view by id,
 * casts it to the field's type and stores it in the activity's public field. ButterKnife's Utils
 * throws when a required id is absent or has a different type. Three debounced click listeners are
 * then attached for reload, back and confirm arrival. unbind is empty, so it clears neither the
 * fields nor the listeners.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.MyMapView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.io.Serializable;

public class InShipmentDetailActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * target is final because the anonymous click listeners capture it and call back into the
     * activity.
     */
    public InShipmentDetailActivity_ViewBinding(final InShipmentDetailActivity target, View source) {


        // The quoted field name is only used in the error message that Utils builds when the
        // lookup or the cast fails.
        target.viewContent = Utils.castView(Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'"), R.id.view_content, "field 'viewContent'", LinearLayout.class);

        target.viewReloadLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_reload_layout, "field 'viewReloadLayout'"), R.id.view_reload_layout, "field 'viewReloadLayout'", RelativeLayout.class);

        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);

        target.viewExpArrivalAtLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_exp_arrival_at_layout, "field 'viewExpArrivalAtLayout'"), R.id.view_exp_arrival_at_layout, "field 'viewExpArrivalAtLayout'", LinearLayout.class);

        target.viewExpArrivalAt = Utils.castView(Utils.findRequiredView(source, R.id.view_exp_arrival_at, "field 'viewExpArrivalAt'"), R.id.view_exp_arrival_at, "field 'viewExpArrivalAt'", TextView.class);

        // The map is cast to MyMapView, so a plain view under view_map fails here during binding.
        target.viewMap = Utils.castView(Utils.findRequiredView(source, R.id.view_map, "field 'viewMap'"), R.id.view_map, "field 'viewMap'", MyMapView.class);

        target.viewSendAddress = Utils.castView(Utils.findRequiredView(source, R.id.view_send_address, "field 'viewSendAddress'"), R.id.view_send_address, "field 'viewSendAddress'", TextView.class);

        target.viewReceiveAddress = Utils.castView(Utils.findRequiredView(source, R.id.view_receive_address, "field 'viewReceiveAddress'"), R.id.view_receive_address, "field 'viewReceiveAddress'", TextView.class);

        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);

        target.viewAddressLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_address_layout, "field 'viewAddressLayout'"), R.id.view_address_layout, "field 'viewAddressLayout'", LinearLayout.class);

        target.viewProductOutboundLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_product_outbound_layout, "field 'viewProductOutboundLayout'"), R.id.view_product_outbound_layout, "field 'viewProductOutboundLayout'", LinearLayout.class);

        target.viewConfirmArrivalLayout = Utils.castView(Utils.findRequiredView(source, R.id.view_confirm_arrival_layout, "field 'viewConfirmArrivalLayout'"), R.id.view_confirm_arrival_layout, "field 'viewConfirmArrivalLayout'", LinearLayout.class);

        // Reload reruns loadShipmentDetail, which checks GPS again before requesting anything.
        reloadButton = Utils.findRequiredView(source, R.id.view_reload, "method 'onReloadClick'");
        // DebouncingOnClickListener ignores further clicks that arrive before the first one has
        // been handled, so one tap issues at most one reload.
        reloadButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.loadShipmentDetail();
            }
        });

        backButton = Utils.findRequiredView(source, R.id.view_back, "method 'onBackClick'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Finishing leads to onDestroy, which releases the track service, the location
                // client and the map.
                target.finish();
            }
        });

        confirmArrivalButton = Utils.findRequiredView(source, R.id.view_confirm_arrival, "method 'onConfirmArrivalClick'");
        confirmArrivalButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Background location stops before the arrival screen opens; onDestroy later
                // disables it a second time and then destroys the client.
                target.locationClient.disableBackgroundLocation(true);
                Intent intent = new Intent(target, ArrivalDetailActivity.class);
                intent.putExtra("skyway_shipment_id", target.skywayShipmentId);
                intent.putExtra("shipment_id", target.shipmentId);
                // The cast throws if the products list is not Serializable. A null list is put as
                // a null extra.
                intent.putExtra("products", (Serializable) target.products);
                intent.putExtra("lng", target.lng);
                intent.putExtra("lat", target.lat);
                // Started with request code 0, which onActivityResult handles: this screen stays
                // open until the arrival is confirmed, then closes with RESULT_OK.
                target.startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * References to the three clickable views found in the constructor.
     */
    public View reloadButton;
    public View backButton;
    public View confirmArrivalButton;
}
