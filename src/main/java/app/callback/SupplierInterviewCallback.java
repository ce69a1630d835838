package app.callback;

import android.util.Log;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.SupplierInterviewActivity;
import common.util.AppUtils;

/**
 * Handles the result of creating an interview. An error is logged and shown. Success shows a toast
 * and ends the submit flow.
 */
public class SupplierInterviewCallback extends DefaultObserver {
    public final SupplierInterviewActivity activity;

    public SupplierInterviewCallback(SupplierInterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        String TAG = SupplierInterviewActivity.TAG;
        Log.e(SupplierInterviewActivity.TAG, "createInterview error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;

        // render
        SupplierInterviewActivity activity = this.activity;
        String TAG = SupplierInterviewActivity.TAG;
        // The response body is not read. Reaching onSuccess alone counts as a successful submit.
        AppUtils.showToast(activity, R.string.submit_success);
        this.activity.loadInterview();
    }
}
