/*
 * Observer for the forgot-password verify-code request. Success needs no action, and a failure is
 * logged under the activity's tag and handed to activity.showError.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.ForgetPasswordActivity;

import app.net.DefaultObserver;

public class ForgetPasswordVerifyCodeCallback extends DefaultObserver {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordVerifyCodeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Nothing to do once the code has been sent.
    }

    @Override
    public void onFailure(Throwable error) {
        Log.e(ForgetPasswordActivity.TAG, "getVerifyCode error", error);
        activity.showError(error);
    }
}
