/*
 * Opens VerifyCodeActivity from LoginActivity after a verification-code request succeeds, passing
 * the phone number under the "mobile" extra. On error it logs and shows the error.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import app.net.DefaultObserver;
import com.torveto.logistics.app.activity.LoginActivity;
import com.torveto.logistics.app.activity.VerifyCodeActivity;

public class VerifyCodeCallback extends DefaultObserver {
    public final LoginActivity activity;
    public final String mobile;

    public VerifyCodeCallback(LoginActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onError(Throwable t) {
        Log.e(LoginActivity.TAG, "getVerifyCode error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("mobile", mobile);
        // LoginActivity is not finished here, so it stays on the back stack behind the code
        // screen.
        activity.startActivity(intent);
    }
}
