/*
 * Assigns ProgressDialog's title and progress bar fields from the inflated layout; it sets up no
 * click handling.
 */
package com.torveto.logistics.app.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

public class ProgressDialog_ViewBinding implements Unbinder {

    public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
        target.viewTitle = Utils.castView(Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'"),
                R.id.view_title, "field 'viewTitle'", TextView.class);
        // castView throws if the view found under this id is not a ProgressBar, so changing the
        // layout to another widget type fails at bind time.
        target.viewProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.view_progress_bar,
                "field 'viewProgressBar'"), R.id.view_progress_bar, "field 'viewProgressBar'", ProgressBar.class);
    }
    @Override
    public void unbind() {
    }
}
