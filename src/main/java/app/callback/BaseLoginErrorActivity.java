/*
 * Fragment-capable base activity that shows toasts for request failures. It maps known exception
 * types to string resources and shows the server's own message for API errors. An expired login
 * also opens the login screen for a result.
 */
package app.callback;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.LoginActivity;

import app.net.ApiErrorException;
import app.net.LoginExpiredException;
import app.net.NetworkUnavailableException;
import common.util.AppUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class BaseLoginErrorActivity extends com.trello.rxlifecycle4.components.support.RxFragmentActivity {

    public void showError(Throwable throwable) {
        int msg = 0;

        if (throwable instanceof NetworkUnavailableException) {
            msg = R.string.network_unavailable;
        } else if (throwable instanceof SocketTimeoutException) {
            msg = R.string.socket_timeout;
        } else if (throwable instanceof ConnectException) {
            msg = R.string.connect_exception;
        } else if (throwable instanceof retrofit2.HttpException) {
            msg = R.string.service_exception;
        } else if (throwable instanceof LoginExpiredException) {
            // The early return skips the shared toast at the end. Request code 0 is what this
            // activity's onActivityResult will receive for the login result.
            AppUtils.showToast(this, R.string.login_expired);
            LoginActivity.startForResult(this, 0);
            return;
        } else if (throwable instanceof ApiErrorException) {
            ApiErrorException wrapper = (ApiErrorException) throwable;
            AppUtils.showToast(this, wrapper.getErrorMessage());
        }

        if (msg != 0) {
            AppUtils.showToast(this, msg);
        }
    }
}
