/*
 * Shows a themed tip with a title, a message and a submit button, plus an edit text that starts
 * hidden; the matching binding class fills the view fields and forwards submit clicks to the
 * listener.
 */
package com.torveto.logistics.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

public class TipsDialog extends Dialog {

    @BindView(R.id.view_title)
    public TextView viewTitle;

    @BindView(R.id.view_message)
    public TextView viewMessage;

    @BindView(R.id.view_submit)
    public TextView viewSubmit;

    @BindView(R.id.view_edit_text)
    public EditText viewEditText;

    public SubmitListener listener;

    public TipsDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        this.setContentView(R.layout.view_tips_dialog);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Defaults favour a plain message: the message view is shown and the input box stays
        // hidden until a caller changes their visibility.
        viewMessage.setVisibility(View.VISIBLE);
        viewEditText.setVisibility(View.GONE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setTitle(int titleId) {
        viewTitle.setText(getContext().getString(titleId));
    }

    public void setSubmitText(int submit) {
        viewSubmit.setText(getContext().getString(submit));
    }

    public interface SubmitListener {
        void onSubmit();
    }
}
