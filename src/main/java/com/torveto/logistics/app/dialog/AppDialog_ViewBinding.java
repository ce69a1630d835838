/*
 * Fills AppDialog's view fields from the inflated layout and connects its confirm and cancel
 * buttons to the dialog's listener. Each lookup checks both presence and type, so a missing id or
 * a view that is not a TextView fails here with the field named in the message. Clicks only call
 * the listener; neither handler dismisses the dialog, so closing it is left to the listener.
 */
package com.torveto.logistics.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

public class AppDialog_ViewBinding implements Unbinder {
    public View confirmView;
    public View cancelView;

    public AppDialog_ViewBinding(final AppDialog target, View source) {

        target.viewTitle = Utils.castView(Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'"),
                R.id.view_title, "field 'viewTitle'", TextView.class);
        target.viewSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.view_subtitle,
                "field 'viewSubtitle'"), R.id.view_subtitle, "field 'viewSubtitle'", TextView.class);
        target.viewMessage = Utils.castView(Utils.findRequiredView(source, R.id.view_message,
                "field 'viewMessage'"), R.id.view_message, "field 'viewMessage'", TextView.class);
        // The confirm view is looked up once and used both as the dialog field and as the click
        // target.
        View view = Utils.findRequiredView(source, R.id.view_confirm,
                "field 'viewConfirm' and method 'onConfirmClick'");
        target.viewConfirm = Utils.castView(view, R.id.view_confirm, "field 'viewConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open.
                if (target.listener != null) {
                    target.listener.onConfirm();
                }
            }
        });

        cancelView = Utils.findRequiredView(source, R.id.view_cancel, "method 'onCancelClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.listener != null) {
                    target.listener.onCancel();
                }
            }
        });
    }
    @Override
    public void unbind() {
    }
}
