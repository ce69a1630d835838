package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.net.DefaultObserver;
import app.supply.model.LoginUser;
import com.torveto.logistics.app.activity.LoginActivity;
import common.util.AppUtils;

public class LoginCallback extends DefaultObserver {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        Log.e(LoginActivity.TAG, "login error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        LoginUser response = (LoginUser) data;
        // loginUser is assigned even when the response is null. Preferences are written only for
        // a non-null user.
        AppUtils.loginUser = response;
        if (response != null) {
            // apply() writes in the background, but reads through the same preferences see the
            // values at once.
            SharedPreferences.Editor editor = AppUtils.context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
            editor.putLong("id", response.id);
            editor.putString("name", response.name);
            editor.putString("company_name", response.companyName);
            editor.putInt("company_type", response.companyType);
            editor.putString("role", response.roleName);
            editor.putString("mobile", response.mobile);
            editor.putString("token", response.token);
            editor.apply();
        }
        // RESULT_OK is returned even when the response is null.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
