/*
 * Enables the get-verify-code button only while the mobile field holds exactly 11 characters,
 * checking again after every edit and dimming the button otherwise.
 */
package app.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torveto.logistics.app.activity.ForgetPasswordActivity;

public class ForgetPasswordPhoneWatcher implements TextWatcher {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordPhoneWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read back from activity.viewMobile, not from the editable passed in.
        String mobile = activity.viewMobile.getText().toString();
        boolean enable = false;
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            activity.viewGetVerifyCode.getBackground().setAlpha(255);
            enable = true;
        } else {
            // Alpha 80 out of 255 leaves the background about a third opaque while the button is
            // disabled; 255 is fully opaque.
            activity.viewGetVerifyCode.getBackground().setAlpha(80);
        }
        activity.viewGetVerifyCode.setEnabled(enable);
    }
}
