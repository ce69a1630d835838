/*
 * Fills TipsDialog's four view fields from the inflated layout and makes the submit button call
 * the dialog's listener. The submit view is looked up once and kept both as the dialog field and
 * as this class's own reference.
 */
package com.torveto.logistics.app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

public class TipsDialog_ViewBinding implements Unbinder {
    public View submitView;

    public TipsDialog_ViewBinding(final TipsDialog target, View source) {

        target.viewTitle = Utils.castView(Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'"),
                R.id.view_title, "field 'viewTitle'", TextView.class);

        target.viewMessage = Utils.castView(Utils.findRequiredView(source, R.id.view_message,
                "field 'viewMessage'"), R.id.view_message, "field 'viewMessage'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.view_submit,
                "field 'viewSubmit' and method 'onSubmitClick'");
        target.viewSubmit = Utils.castView(view, R.id.view_submit, "field 'viewSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The dialog is not dismissed here, so submit leaves it open unless the listener
                // closes it; with no listener the click is ignored.
                if (target.listener != null) {
                    target.listener.onSubmit();
                }
            }
        });
        // The edit text is bound even though the dialog hides it by default, so the layout must
        // still contain it.
        target.viewEditText = Utils.castView(Utils.findRequiredView(source, R.id.view_edit_text,
                "field 'viewEditText'"), R.id.view_edit_text, "field 'viewEditText'", EditText.class);
    }
    @Override
    public void unbind() {
    }
}
