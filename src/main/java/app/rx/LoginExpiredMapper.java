/*
 * Error handler that ends the local session when the server reports a login failure. It runs after
 * ServerErrorMapper, because it acts only on an ApiErrorException whose message matches one fixed
 * string.
 */
package app.rx;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.ApiClient;
import app.net.ApiErrorException;
import app.net.LoginExpiredException;

import common.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

final class LoginExpiredMapper implements Function {

    public static final LoginExpiredMapper INSTANCE = new LoginExpiredMapper();

    private LoginExpiredMapper() {

    }

    @Override
    public Object apply(Object t) {
        Throwable throwable = (Throwable) t;
        if (throwable instanceof ApiErrorException) {
            ApiErrorException apiError = (ApiErrorException) throwable;
            String errorMsg = apiError.getErrorMessage();
            // An exact, case-sensitive match; any other message, or any other exception type,
            // falls through unchanged.
            if (errorMsg.equals("用户未登陆!!")) {
                AppUtils.loginUser = null;
                // Clears the in-memory user, the whole "user" preferences file and the cookies
                // before the error is emitted, so any code reacting to the error already sees the
                // logged-out state.
                SharedPreferences.Editor editor = AppUtils.context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();
                ApiClient.getInstance().clearCookies();
                // Emits a LoginExpiredException carrying the server message, so subscribers can
                // tell an expired session from other errors.
                return Observable.error(new LoginExpiredException(errorMsg));
            }
        }
        // Every error that is not the session one is re-emitted as it came, so the chain keeps its
        // original cause.
        return Observable.error(throwable);
    }
}
