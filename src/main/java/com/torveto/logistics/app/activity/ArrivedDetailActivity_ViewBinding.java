/*
 * Wires an ArrivedDetailActivity to its layout and handles its two taps. The constructor finds
 * each required view under source by resource id, casts it to the field's type and stores it on
 * the target. It then attaches click listeners to the back and remind-sign-in views. Back finishes
 * the activity. Remind either shows an already-reminded toast or sends a request for
 * target.shipmentId, and that request's result goes to RemindSignInCallback. The target's view
 * fields are usable only after this constructor returns, so the activity has to bind before it
 * touches them.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.MyMapView;

import app.callback.RemindSignInCallback;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.net.RxConfig;
import app.util.CommonUtils;

import common.util.AppUtils;

public class ArrivedDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the back view that got a click listener below; the activity itself has no field for
     * it.
     */
    public View backView;


    /**
     * Holds the remind-sign-in view that got a click listener below; like backView, it is kept
     * only on this binding.
     */
    public View remindSignInView;

    public ArrivedDetailActivity_ViewBinding(final ArrivedDetailActivity target, View source) {

        View view;
        // findRequiredView throws if source has no view with this id, and the quoted description
        // names the field in the message. castView throws if the view isn't of the given class, so
        // a layout that doesn't match fails here at bind time and not on later use.
        view = Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'");
        target.viewTitleBar = Utils.castView(view, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.view_arrival_date_layout, "field 'viewArrivalDateLayout'");
        target.viewArrivalDateLayout = Utils.castView(view, R.id.view_arrival_date_layout, "field 'viewArrivalDateLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_arrival_date, "field 'viewArrivalDate'");
        target.viewArrivalDate = Utils.castView(view, R.id.view_arrival_date, "field 'viewArrivalDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_map, "field 'viewMap'");
        target.viewMap = Utils.castView(view, R.id.view_map, "field 'viewMap'", MyMapView.class);
        view = Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'");
        target.viewRecycler = Utils.castView(view, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_receive_info_recycler, "field 'viewReceiveInfoRecycler'");
        target.viewReceiveInfoRecycler = Utils.castView(view, R.id.view_receive_info_recycler, "field 'viewReceiveInfoRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_shipment_send_to_recycler, "field 'viewShipmentSendToRecycler'");
        target.viewShipmentSendToRecycler = Utils.castView(view, R.id.view_shipment_send_to_recycler, "field 'viewShipmentSendToRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_receive_info_layout, "field 'viewReceiveInfoLayout'");
        target.viewReceiveInfoLayout = Utils.castView(view, R.id.view_receive_info_layout, "field 'viewReceiveInfoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_shipment_send_to_layout, "field 'viewShipmentSendToLayout'");
        target.viewShipmentSendToLayout = Utils.castView(view, R.id.view_shipment_send_to_layout, "field 'viewShipmentSendToLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_product_outbound_layout, "field 'viewProductOutboundLayout'");
        target.viewProductOutboundLayout = Utils.castView(view, R.id.view_product_outbound_layout, "field 'viewProductOutboundLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_remind_layout, "field 'viewRemindLayout'");
        target.viewRemindLayout = Utils.castView(view, R.id.view_remind_layout, "field 'viewRemindLayout'", LinearLayout.class);

        // A tap calls target.finish() directly rather than a method on the activity, so nothing
        // else runs on back.
        view = Utils.findRequiredView(source, R.id.view_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finish();
            }
        });

        view = Utils.findRequiredView(source, R.id.view_remind_sign_in, "method 'onRemindSignInClick'");
        remindSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // CommonUtils.isFastClick is checked on top of the debouncing listener. A tap it
                // reports as fast is ignored entirely.
                if (!CommonUtils.isFastClick()) {
                    // Once target.reminded is true, taps only show the already-reminded toast and
                    // send no request.
                    if (target.reminded) {
                        AppUtils.showToast(target, R.string.has_reminded_the_buyer_to_sign);
                    } else {
                        // The request is built for target.shipmentId and passes through the
                        // error-mapping, login-expired and network-error transformers in that
                        // order. It runs on the IO scheduler and delivers on the main scheduler,
                        // so the callback can update views. bindToLifecycle stops delivery once
                        // the activity's lifecycle ends.
                        ShipmentRepository.Holder.INSTANCE.orderApi
                                .paybackVankeSupplierApply(target.shipmentId)
                                .compose(ErrorMappingTransformer.INSTANCE)
                                .compose(LoginExpiredTransformer.INSTANCE)
                                .compose(NetworkErrorTransformer.INSTANCE)
                                .subscribeOn(RxConfig.ioScheduler)
                                .observeOn(RxConfig.mainScheduler)
                                .compose(target.bindToLifecycle())
                                .subscribe(new RemindSignInCallback(target));
                    }
                }
            }
        });
    }
    /**
     * unbind does nothing, so the listeners and field references set above stay in place for as
     * long as the activity lives.
     */
    @Override
    public void unbind() {
    }
}
