/*
 * Finishes the outbound upload step. On success it returns RESULT_OK to the caller and opens the
 * to-be-delivered detail for the same shipment. On failure it logs and reports the error, and both
 * paths hide the loading dialog first.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.torveto.logistics.app.activity.OutboundUploadActivity;
import com.torveto.logistics.app.activity.ToBeDeliveredDetailActivity;

import app.net.DefaultObserver;

public class OutboundUploadCallback extends DefaultObserver {
    public final OutboundUploadActivity activity;

    public OutboundUploadCallback(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();

        activity.setResult(Activity.RESULT_OK);
        activity.finish();

        long skywayShipmentId = activity.skywayShipmentId;
        Intent intent = new Intent(activity, ToBeDeliveredDetailActivity.class);
        intent.putExtra("skyway_shipment_id", skywayShipmentId);
        // The shipment id is passed as a long zero next to the shipment id from the activity, and
        // the detail screen is started with request code 3.
        intent.putExtra("shipment_id", 0L);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e(OutboundUploadActivity.TAG, "outStorehouseComplete error", e);
        activity.dismissLoading();
        activity.showError(e);
    }
}
