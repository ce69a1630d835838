/*
 * Result handler for the sign-in reminder request. Success sets the activity's reminded flag and
 * confirms with a toast, while failure logs the error and shows it.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.ArrivedDetailActivity;

import app.net.DefaultObserver;
import common.util.AppUtils;

public class RemindSignInCallback extends DefaultObserver {
    public final ArrivedDetailActivity activity;

    public RemindSignInCallback(ArrivedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.reminded = true;
        AppUtils.showToast(activity, R.string.has_reminded_the_buyer_to_sign);
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e(ArrivedDetailActivity.TAG, "remindSignIn error", e);
        activity.showError(e);
    }

}
