/*
 * Shows a themed alert with a title, an optional subtitle and message, and a confirm button whose
 * clicks the matching binding class forwards to the public listener. Views are bound in the
 * constructor, so every setter here can be called right after construction.
 */
package com.torveto.logistics.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

public class AppDialog extends Dialog {

    @BindView(R.id.view_title)
    public TextView viewTitle;

    @BindView(R.id.view_subtitle)
    public TextView viewSubtitle;

    @BindView(R.id.view_message)
    public TextView viewMessage;

    @BindView(R.id.view_confirm)
    public TextView viewConfirm;

    public ActionListener listener;

    public AppDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.view_app_dialog);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // decor view.
        ButterKnife.bind(this, getWindow().getDecorView());

        // 副标题和消息在设置内容之前保持隐藏
        viewSubtitle.setVisibility(View.GONE);
        viewMessage.setVisibility(View.GONE);
    }

    public void setConfirmText(int resId) {
        viewConfirm.setText(getContext().getString(resId));
    }

    @Override
    public void setTitle(int titleId) {
        // Writes to the layout's title view rather than the window title, since super is not
        // called.
        viewTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        viewTitle.setText(title);
    }

    public void setSubtitle(String subtitle){
        // Null or empty text is ignored, so the view keeps its previous text and visibility.
        if(!TextUtils.isEmpty(subtitle)){
            viewSubtitle.setText(subtitle);
            viewSubtitle.setVisibility(View.VISIBLE);
        }
    }


    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            viewMessage.setText(message);
            viewMessage.setVisibility(View.VISIBLE);
        }
    }

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }
}
