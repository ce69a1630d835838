/*
 * Binds the consent dialog's content view and wires its agree and disagree buttons to a
 * SplashAgreementHandler taken from the dialog's listener. Agree dismisses the handler's dialog,
 * records consent under the "agreed_user_agreement" key and lets the splash activity proceed;
 * disagree dismisses the dialog and finishes the splash activity without recording anything.
 */
package com.torveto.logistics.app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

import app.callback.SplashAgreementHandler;

import common.util.AppUtils;

public class UserAgreementDialog_ViewBinding implements Unbinder {
    public View agreeView;
    public View disagreeView;

    public UserAgreementDialog_ViewBinding(final UserAgreementDialog target, View source) {
        target.viewContent = Utils.castView(Utils.findRequiredView(source, R.id.view_content,
                "field 'viewContent'"), R.id.view_content, "field 'viewContent'", TextView.class);
        agreeView = Utils.findRequiredView(source, R.id.view_agree, "method 'onAgreeClick'");
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.listener != null) {
                    // The cast throws ClassCastException for any other listener type; with no
                    // listener both buttons do nothing.
                    SplashAgreementHandler handler = (SplashAgreementHandler) target.listener;
                    handler.dialog.dismiss();
                    // Stores consent in the private "app" preferences.
                    SharedPreferences.Editor editor = AppUtils.context
                            .getSharedPreferences("app", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("agreed_user_agreement", true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the flag reads as true by the time proceed runs.
                    editor.apply();
                    handler.splashActivity.proceed();
                }
            }
        });

        disagreeView = Utils.findRequiredView(source, R.id.view_disagree, "method 'onDisagreeClick'");
        disagreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (target.listener != null) {
                    SplashAgreementHandler handler = (SplashAgreementHandler) target.listener;
                    handler.dialog.dismiss();
                    // Finishing ends the splash activity instead of calling proceed.
                    handler.splashActivity.finish();
                }
            }
        });
    }
    @Override
    public void unbind() {
    }
}
