/*
 * Connects the login layout to LoginActivity: every required view is found, cast and stored on the
 * activity's fields, and the clickable ones get debounced listeners. Two handlers switch between
 * password and verify-code mode by changing the visibility of the two input layouts and three
 * links. One handler toggles password visibility, one opens ForgetPasswordActivity, and two send
 * network requests. Login sends the typed username and password through authApi on the I/O
 * scheduler and hands the result to LoginCallback on the main scheduler. The verify-code request
 * sends the typed mobile number and passes both the result and that number to VerifyCodeCallback.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.LoginCallback;
import app.callback.VerifyCodeCallback;
import app.rx.AppRepository;
import app.rx.ErrorMappingTransformer;
import app.rx.NetworkErrorTransformer;
import app.net.RxConfig;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * References to the views that received click listeners.
     */
    public View passwordEyeView;
    public View passwordLoginView;
    public View verifyCodeLoginView;
    public View forgetPasswordView;
    public View loginView;
    public View getVerifyCodeView;

    /**
     * Each lookup throws if its id is missing or the view has another type, so the constructor
     * fails before any field is left unbound. Handlers read the activity's fields only when
     * clicked, so a handler may use a field bound further down, such as viewForgetPassword.
     */
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        loginActivity.viewTitleBar =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_title_bar, "field 'viewTitleBar'"),
                        R.id.view_title_bar,
                        "field 'viewTitleBar'",
                        TitleBarView.class);
        loginActivity.viewPasswordLoginLayout =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_password_login_layout, "field 'viewPasswordLoginLayout'"),
                        R.id.view_password_login_layout,
                        "field 'viewPasswordLoginLayout'",
                        LinearLayout.class);
        loginActivity.viewVerifyCodeLoginLayout =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_verify_code_login_layout, "field 'viewVerifyCodeLoginLayout'"),
                        R.id.view_verify_code_login_layout,
                        "field 'viewVerifyCodeLoginLayout'",
                        LinearLayout.class);
        loginActivity.viewUsername =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_username, "field 'viewUsername'"),
                        R.id.view_username,
                        "field 'viewUsername'",
                        EditText.class);
        loginActivity.viewPassword =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_password, "field 'viewPassword'"),
                        R.id.view_password,
                        "field 'viewPassword'",
                        EditText.class);
        View passwordEye = Utils.findRequiredView(view, R.id.view_password_eye, "field 'viewPasswordEye' and method 'onPasswordEyeClick'");
        loginActivity.viewPasswordEye =
                Utils.castView(passwordEye, R.id.view_password_eye, "field 'viewPasswordEye'", ImageView.class);
        passwordEyeView = passwordEye;
        // Collapses rapid repeat taps, so one double tap does not flip the visibility twice.
        passwordEye.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Flip first, then apply, so the flag and the displayed state stay in
                        // step: false becomes true and the password is shown.
                        loginActivity.passwordVisible = !loginActivity.passwordVisible;
                        loginActivity.setPasswordVisible(loginActivity.passwordVisible);
                    }
                });
        loginActivity.viewMobile =
                Utils.castView(
                        Utils.findRequiredView(view, R.id.view_mobile, "field 'viewMobile'"),
                        R.id.view_mobile,
                        "field 'viewMobile'",
                        EditText.class);
        View passwordLogin = Utils.findRequiredView(view, R.id.view_password_login, "field 'viewPasswordLogin' and method 'onPasswordLoginClick'");
        loginActivity.viewPasswordLogin =
                Utils.castView(passwordLogin, R.id.view_password_login, "field 'viewPasswordLogin'", TextView.class);
        passwordLoginView = passwordLogin;
        passwordLogin.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Password mode shows the password inputs, the link to verify-code mode
                        // and the forgotten-password link, and hides the link to this same mode.
                        loginActivity.viewPasswordLoginLayout.setVisibility(View.VISIBLE);
                        loginActivity.viewVerifyCodeLoginLayout.setVisibility(View.GONE);
                        loginActivity.viewPasswordLogin.setVisibility(View.GONE);
                        loginActivity.viewVerifyCodeLogin.setVisibility(View.VISIBLE);
                        loginActivity.viewForgetPassword.setVisibility(View.VISIBLE);
                    }
                });
        View verifyCodeLogin = Utils.findRequiredView(view, R.id.view_verify_code_login, "field 'viewVerifyCodeLogin' and method 'onVerifyCodeLoginClick'");
        loginActivity.viewVerifyCodeLogin =
                Utils.castView(verifyCodeLogin, R.id.view_verify_code_login, "field 'viewVerifyCodeLogin'", TextView.class);
        verifyCodeLoginView = verifyCodeLogin;
        verifyCodeLogin.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Verify-code mode is the exact inverse of the password-mode handler,
                        // including hiding the forgotten-password link.
                        loginActivity.viewPasswordLoginLayout.setVisibility(View.GONE);
                        loginActivity.viewVerifyCodeLoginLayout.setVisibility(View.VISIBLE);
                        loginActivity.viewPasswordLogin.setVisibility(View.VISIBLE);
                        loginActivity.viewVerifyCodeLogin.setVisibility(View.GONE);
                        loginActivity.viewForgetPassword.setVisibility(View.GONE);
                    }
                });
        View forgetPassword = Utils.findRequiredView(view, R.id.view_forget_password, "field 'viewForgetPassword' and method 'onForgetPasswordClick'");
        loginActivity.viewForgetPassword =
                Utils.castView(forgetPassword, R.id.view_forget_password, "field 'viewForgetPassword'", TextView.class);
        forgetPasswordView = forgetPassword;
        forgetPassword.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        loginActivity.startActivity(new Intent(loginActivity, ForgetPasswordActivity.class));
                    }
                });
        View login = Utils.findRequiredView(view, R.id.view_login, "field 'viewLogin' and method 'onLoginClick'");
        loginActivity.viewLogin = Utils.castView(login, R.id.view_login, "field 'viewLogin'", Button.class);
        loginView = login;
        login.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Read at click time; the login watcher enables this button only when both
                        // fields are non-empty, and the handler itself does not check again.
                        String username = loginActivity.viewUsername.getText().toString();
                        String password = loginActivity.viewPassword.getText().toString();
                        // The transformers apply in order. subscribeOn runs the request on the I/O
                        // scheduler, observeOn returns the result to the main thread for
                        // LoginCallback, and bindToLifecycle ends the subscription with the
                        // activity's lifecycle.
                        AppRepository.Holder.INSTANCE.authApi
                                .login(username, password)
                                .compose(NetworkErrorTransformer.INSTANCE)
                                .compose(ErrorMappingTransformer.INSTANCE)
                                .subscribeOn(RxConfig.ioScheduler)
                                .observeOn(RxConfig.mainScheduler)
                                .compose(loginActivity.bindToLifecycle())
                                .subscribe(new LoginCallback(loginActivity));
                    }
                });
        View getVerifyCode = Utils.findRequiredView(view, R.id.view_get_verify_code, "field 'viewGetVerifyCode' and method 'onGetVerifyCodeClick'");
        loginActivity.viewGetVerifyCode =
                Utils.castView(getVerifyCode, R.id.view_get_verify_code, "field 'viewGetVerifyCode'", Button.class);
        getVerifyCodeView = getVerifyCode;
        getVerifyCode.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The number is read once and passed to both the request and the callback,
                        // so the callback sees the exact number the code was requested for even if
                        // the field is edited meanwhile.
                        String mobile = loginActivity.viewMobile.getText().toString();
                        // This call goes through AppRepository.sendSmsCode instead of the authApi
                        // field, and no error transformers are added at this point.
                        AppRepository.Holder.INSTANCE
                                .sendSmsCode(mobile)
                                .observeOn(RxConfig.mainScheduler)
                                .compose(loginActivity.bindToLifecycle())
                                .subscribe(new VerifyCodeCallback(loginActivity, mobile));
                    }
                });
    }

    @Override
    public void unbind() {}
}
