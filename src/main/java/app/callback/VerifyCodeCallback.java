package app.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;
import com.torveto.logistics.app.activity.LoginActivity;
import com.torveto.logistics.app.activity.VerifyCodeActivity;

/**
 * On success it opens the code entry screen for the same mobile number. The login screen is not
 * finished here.
 */
public class VerifyCodeCallback extends DefaultObserver {
    public final LoginActivity activity;
    public final String mobile;

    public VerifyCodeCallback(LoginActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onError(Throwable t) {
        String TAG = LoginActivity.TAG;
        Log.e(LoginActivity.TAG, "getVerifyCode error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;
        String TAG = LoginActivity.TAG;
        Context context = this.activity;
        String mobile = this.mobile;
        // The mobile number given at construction is passed on as the "mobile" extra.
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }
}
