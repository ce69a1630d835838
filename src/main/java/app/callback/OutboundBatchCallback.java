/*
 * Handles the outbound-batch request. On success it reads the new batch id from the response and
 * opens the upload screen with request code 0. On failure it logs and reports the error, and both
 * paths hide the loading dialog first.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.torveto.logistics.app.activity.OutboundBatchActivity;
import com.torveto.logistics.app.activity.OutboundUploadActivity;

import app.net.DefaultObserver;
import app.supply.model.ApiResponse;

public class OutboundBatchCallback extends DefaultObserver {
    public final OutboundBatchActivity activity;

    public OutboundBatchCallback(OutboundBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ApiResponse response = (ApiResponse) o;

        activity.dismissLoading();

        String result = response.result;
        // The result must be a decimal int; for example, "42" gives batch id 42. It is then
        // widened to long, so the extra is stored as a long and must be read as one.
        activity.batchId = Integer.parseInt(result);
        long batchId = activity.batchId;
        Intent intent = new Intent(activity, OutboundUploadActivity.class);
        intent.putExtra("skyway_shipment_id", batchId);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e(OutboundBatchActivity.TAG, "outStorehouse error", e);
        activity.dismissLoading();
        activity.showError(e);
    }
}
