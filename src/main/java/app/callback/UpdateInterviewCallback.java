/*
 * Handles the result of updating a supplier interview. On success it shows only an update-success
 * toast, with no reload and no use of the response data. On error it logs and passes the error to
 * showError.
 */
package app.callback;

import android.util.Log;

import app.net.DefaultObserver;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.SupplierInterviewActivity;
import common.util.AppUtils;

public class UpdateInterviewCallback extends DefaultObserver {
    public final SupplierInterviewActivity activity;

    public UpdateInterviewCallback(SupplierInterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        Log.e(SupplierInterviewActivity.TAG, "updateInterview error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        // render
        AppUtils.showToast(activity, R.string.update_success);
    }
}
