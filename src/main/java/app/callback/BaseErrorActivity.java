/*
 * Base activity that turns request failures into toasts and owns one reusable loading dialog.
 * showError maps known exception types to string resources. API errors show the server's own
 * message, and any other type produces no toast.
 */
package app.callback;

import com.torveto.logistics.R;

import app.net.ApiErrorException;
import app.net.LoginExpiredException;
import app.net.NetworkUnavailableException;
import app.ui.dialog.LoadingDialog;
import common.util.AppUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class BaseErrorActivity extends com.trello.rxlifecycle4.components.RxActivity {

    public LoadingDialog loadingDialog;

    public void showError(Throwable throwable) {
        // Zero means no resource was chosen. The ApiErrorException branch leaves it at zero, so
        // its message is not followed by a second toast.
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
            msg = R.string.login_expired;
        } else if (throwable instanceof ApiErrorException) {
            ApiErrorException wrapper = (ApiErrorException) throwable;
            AppUtils.showToast(this, wrapper.getErrorMessage());
        }

        if (msg != 0) {
            AppUtils.showToast(this, msg);
        }
    }

    /**
     * Does nothing if showLoading has never been called.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created on the first call and reused after that. It is non-cancelable, so the
     * back key cannot hide it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }
}
