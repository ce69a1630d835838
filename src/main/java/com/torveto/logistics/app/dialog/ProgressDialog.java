/*
 * Shows a themed dialog with a title and a progress bar, both bound in the constructor, so callers
 * can update them right after creating it.
 */
package com.torveto.logistics.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

public class ProgressDialog extends Dialog {

    @BindView(R.id.view_title)
    public TextView viewTitle;

    @BindView(R.id.view_progress_bar)
    public ProgressBar viewProgressBar;

    public ProgressDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        this.setContentView(R.layout.view_progress_dialog);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Progress is counted out of 100, so setProgress(40) fills 40 percent of the bar.
        viewProgressBar.setMax(100);
    }

    @Override
    public void setTitle(CharSequence title) {
        viewTitle.setText(title);
    }
}
