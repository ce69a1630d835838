/*
 * Ends a requisition submit. The loading indicator is dismissed in both outcomes; then success
 * closes RequireGoodsActivity, while failure logs the error and shows it, leaving the activity
 * open.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.RequireGoodsActivity;

import app.net.DefaultObserver;

public class RequireGoodsResultCallback extends DefaultObserver {
    public final RequireGoodsActivity activity;

    public RequireGoodsResultCallback(RequireGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFailure(Throwable error) {
        Log.e(RequireGoodsActivity.TAG, "require goods error", error);
        activity.dismissLoading();
        activity.showError(error);
    }
}
