package app.callback;

import android.util.Log;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.SupplierInterviewActivity;
import common.util.AppUtils;

/**
 * Handles the result of updating an interview. Unlike the create flow, success only shows a toast
 * and leaves the screen open.
 */
public class UpdateInterviewCallback extends DefaultObserver {
    public final SupplierInterviewActivity activity;

    public UpdateInterviewCallback(SupplierInterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        String TAG = SupplierInterviewActivity.TAG;
        Log.e(SupplierInterviewActivity.TAG, "updateInterview error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ApiResponse) data;

        // render
        SupplierInterviewActivity activity = this.activity;
        String TAG = SupplierInterviewActivity.TAG;
        AppUtils.showToast(activity, R.string.update_success);
    }
}
