/*
 * Shows the forgotten-password screen. onCreate binds the title bar, phone field and verify-code
 * button, sets the status bar to white, and wires a back icon to ForgetPasswordCloseListener. The
 * verify-code button starts disabled and faded. Nothing here enables it again; the only listener
 * added is the ForgetPasswordPhoneWatcher on the phone field.
 */
package com.torveto.logistics.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.ForgetPasswordCloseListener;
import app.callback.ForgetPasswordPhoneWatcher;

public class ForgetPasswordActivity extends BaseErrorActivity {
    public static final String TAG = ForgetPasswordActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_mobile)
    public EditText viewMobile;

    @BindView(R.id.view_get_verify_code)
    public Button viewGetVerifyCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this, getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new ForgetPasswordCloseListener(this));

        // setAlpha takes 0 to 255, so 80 draws the button background at about 31% opacity.
        viewGetVerifyCode.getBackground().setAlpha(80);
        viewGetVerifyCode.setEnabled(false);
        viewMobile.addTextChangedListener(new ForgetPasswordPhoneWatcher(this));
    }
}
