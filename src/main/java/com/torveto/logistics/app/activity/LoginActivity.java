/*
 * Login screen that starts in username-and-password mode and keeps its login and verify-code
 * buttons dimmed and disabled until their inputs are complete. onCreate binds the views, sets this
 * initial state, attaches the two text watchers and starts a latest-version check whose result
 * goes to UpgradeCheckCallback. Installing an APK goes through checkInstallPermission, which on
 * API 26 and later may first request the install permission and then finish in
 * onRequestPermissionsResult. onDestroy uses apkUrl to detach this screen from the shared download
 * manager, and installApk uses apkLocation.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;
import com.torveto.logistics.download.DownloadService;

import app.callback.BaseErrorActivity;
import app.callback.LoginCloseListener;
import app.callback.UpgradeCheckCallback;
import app.rx.AppRepository;
import app.download.DownloadManager;
import app.net.RxConfig;
import app.util.CommonUtils;

public class LoginActivity extends BaseErrorActivity {
    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_password_login_layout)
    public LinearLayout viewPasswordLoginLayout;
    @BindView(R.id.view_verify_code_login_layout)
    public LinearLayout viewVerifyCodeLoginLayout;
    @BindView(R.id.view_username)
    public EditText viewUsername;
    @BindView(R.id.view_password)
    public EditText viewPassword;
    @BindView(R.id.view_password_eye)
    public ImageView viewPasswordEye;
    @BindView(R.id.view_mobile)
    public EditText viewMobile;
    @BindView(R.id.view_password_login)
    public TextView viewPasswordLogin;
    @BindView(R.id.view_verify_code_login)
    public TextView viewVerifyCodeLogin;
    @BindView(R.id.view_forget_password)
    public TextView viewForgetPassword;
    @BindView(R.id.view_login)
    public Button viewLogin;
    @BindView(R.id.view_get_verify_code)
    public Button viewGetVerifyCode;

    /**
     * Whether the password is shown as plain text; the eye icon handler flips it and passes it to
     * setPasswordVisible.
     */
    public boolean passwordVisible;
    public String apkUrl;
    public String apkLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this, getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new LoginCloseListener(this));

        // Starts in password mode with both mode-switch links hidden.
        viewPasswordLoginLayout.setVisibility(View.VISIBLE);
        viewVerifyCodeLoginLayout.setVisibility(View.GONE);
        viewPasswordLogin.setVisibility(View.GONE);
        viewVerifyCodeLogin.setVisibility(View.GONE);
        passwordVisible = false;
        setPasswordVisible(passwordVisible);

        // An alpha of 80 out of 255 dims the background to mark the button as disabled; the
        // watchers restore 255 once the input is complete.
        viewLogin.getBackground().setAlpha(80);
        viewLogin.setEnabled(false);

        viewGetVerifyCode.getBackground().setAlpha(80);
        viewGetVerifyCode.setEnabled(false);

        // Both fields share one watcher because enabling login depends on both being non-empty.
        viewUsername.addTextChangedListener(loginInputWatcher);
        viewPassword.addTextChangedListener(loginInputWatcher);
        viewMobile.addTextChangedListener(mobileWatcher);

        AppRepository.Holder.INSTANCE.getLatestVersion()
                .observeOn(RxConfig.mainScheduler)
                .subscribe(new UpgradeCheckCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing is cleared when no download manager exists or apkUrl was never set.
        DownloadManager downloadManager = DownloadService.downloadManager;
        if (downloadManager != null && !TextUtils.isEmpty(apkUrl)) {
            downloadManager.clearListener(apkUrl);
        }
    }

    /**
     * The caller receives the outcome in its onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void setPasswordVisible(boolean visible) {
        if (visible) {
            viewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            viewPasswordEye.setImageResource(R.drawable.ic_password_visible);
        } else {
            viewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            viewPasswordEye.setImageResource(R.drawable.ic_password_invisible);
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        viewPassword.setSelection(viewPassword.getText().length());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 0 is the request code checkInstallPermission uses; any other code goes to the default
        // handling.
        if (requestCode == 0) {
            installApk();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void checkInstallPermission() {
        // From API 26, installing needs the app to be allowed to request package installs. Without
        // that, the request is made and installation waits for onRequestPermissionsResult. Below
        // API 26 it installs right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                requestPermissions(new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, 0);
                return;
            }
        }
        installApk();
    }

    public final void installApk() {
        CommonUtils.install(this, apkLocation);
    }

    /**
     * Created as a field initializer, so it exists before onCreate attaches it; it reads the bound
     * views only when text changes.
     */
    public TextWatcher loginInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String username = viewUsername.getText().toString();
            String password = viewPassword.getText().toString();

            // For example, username "a" with an empty password keeps the button dimmed and
            // disabled; once both fields have text it becomes fully opaque and enabled.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                viewLogin.getBackground().setAlpha(255);
                viewLogin.setEnabled(true);
            } else {
                viewLogin.getBackground().setAlpha(80);
                viewLogin.setEnabled(false);
            }
        }
    };

    public TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mobile = viewMobile.getText().toString();

            // Only a length of exactly 11 enables the button, so 10 or 12 characters keep it
            // disabled.
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                viewGetVerifyCode.getBackground().setAlpha(255);
                viewGetVerifyCode.setEnabled(true);
            } else {
                viewGetVerifyCode.getBackground().setAlpha(80);
                viewGetVerifyCode.setEnabled(false);
            }
        }
    };
}
