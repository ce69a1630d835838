/*
 * Connects ArrivalDetailActivity to its layout: the constructor looks up each bound view by id,
 * casts it into the activity's field and attaches debounced click listeners that call
 * onCompleteClick and onReloadClick, and unbind reverses all of this.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

public class ArrivalDetailActivity_ViewBinding implements Unbinder {
    private ArrivalDetailActivity target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    public View viewComplete;
    public View viewReload;

    /**
     * findRequiredView throws when an id is missing from source, naming the field or method in its
     * message, so every bound id must exist in the inflated layout.
     */
    public ArrivalDetailActivity_ViewBinding(final ArrivalDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'");
        target.viewTitleBar = Utils.castView(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        view = Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'");
        target.viewContent = Utils.castView(view, R.id.view_content, "field 'viewContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_reload_layout, "field 'viewReloadLayout'");
        target.viewReloadLayout = Utils.castView(view, R.id.view_reload_layout, "field 'viewReloadLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'");
        target.viewRecycler = Utils.castView(view, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_receive_info_recycler, "field 'viewReceiveInfoRecycler'");
        target.viewReceiveInfoRecycler = Utils.castView(view, R.id.view_receive_info_recycler, "field 'viewReceiveInfoRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_shipment_send_to_recycler, "field 'viewShipmentSendToRecycler'");
        target.viewShipmentSendToRecycler = Utils.castView(view, R.id.view_shipment_send_to_recycler, "field 'viewShipmentSendToRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_complete, "method 'onCompleteClick'");
        viewComplete = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_reload, "method 'onReloadClick'");
        viewReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReloadClick();
            }
        });
    }

    /**
     * May run only once: target is cleared first, so a second call throws. It nulls the activity's
     * view fields and removes both click listeners so the views no longer reach the activity.
     */
    @Override
    public void unbind() {
        ArrivalDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitleBar = null;
        target.viewContent = null;
        target.viewReloadLayout = null;
        target.viewRecycler = null;
        target.viewReceiveInfoRecycler = null;
        target.viewShipmentSendToRecycler = null;

        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewReload.setOnClickListener(null);
        viewReload = null;
    }
}
