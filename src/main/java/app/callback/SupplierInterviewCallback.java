/*
 * Handles the result of creating a supplier interview. On success it shows a submit-success toast
 * and calls loadInterview on SupplierInterviewActivity to load the interview again. On error it
 * logs and shows the error.
 */
package app.callback;

import android.util.Log;

import app.net.DefaultObserver;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.SupplierInterviewActivity;
import common.util.AppUtils;

public class SupplierInterviewCallback extends DefaultObserver {
    public final SupplierInterviewActivity activity;

    public SupplierInterviewCallback(SupplierInterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        Log.e(SupplierInterviewActivity.TAG, "createInterview error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        // render
        // The response body is not read. Reaching onSuccess alone counts as a successful submit.
        AppUtils.showToast(activity, R.string.submit_success);
        this.activity.loadInterview();
    }
}
