/*
 * Binds the title bar, phone field and verify-code button onto ForgetPasswordActivity and makes
 * the button request an SMS code. A tap reads the phone field and passes its text to sendSmsCode.
 * The result goes to ForgetPasswordVerifyCodeCallback on the main scheduler, with delivery tied to
 * the activity's lifecycle.
 */
package com.torveto.logistics.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.ForgetPasswordVerifyCodeCallback;
import app.rx.AppRepository;
import app.net.RxConfig;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {

        View view;
        view = Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'");
        target.viewTitleBar = Utils.castView(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        view = Utils.findRequiredView(source, R.id.view_mobile, "field 'viewMobile'");
        target.viewMobile = Utils.castView(view, R.id.view_mobile, "field 'viewMobile'", EditText.class);
        // One view is both the viewGetVerifyCode field and the click target. The activity disables
        // it in onCreate, and a disabled view does not deliver taps, so this listener fires only
        // once the button is enabled.
        view = Utils.findRequiredView(source, R.id.view_get_verify_code, "field 'viewGetVerifyCode' and method 'onGetVerifyCodeClick'");
        target.viewGetVerifyCode = Utils.castView(view, R.id.view_get_verify_code, "field 'viewGetVerifyCode'", Button.class);
        getVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The phone number is sent exactly as typed, with no trimming or format check
                // here.
                String phoneNumber = target.viewMobile.getText().toString();
                AppRepository.Holder.INSTANCE.sendSmsCode(phoneNumber)
                        .observeOn(RxConfig.mainScheduler)
                        .compose(target.bindToLifecycle())
                        .subscribe(new ForgetPasswordVerifyCodeCallback(target));
            }
        });
    }

    public View getVerifyCodeView;
    @Override
    public void unbind() {
    }
}
