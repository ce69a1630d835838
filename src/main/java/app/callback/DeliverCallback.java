/*
 * Handles the result of a delivery request for ToBeDeliveredDetailActivity. On error it logs,
 * hides the loading view and shows the error. On success it closes the screen with RESULT_OK and
 * opens InShipmentDetailActivity for the same shipment ids.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.net.DefaultObserver;
import com.torveto.logistics.app.activity.InShipmentDetailActivity;
import com.torveto.logistics.app.activity.ToBeDeliveredDetailActivity;

public class DeliverCallback extends DefaultObserver {
    public final ToBeDeliveredDetailActivity activity;

    public DeliverCallback(ToBeDeliveredDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        Log.e(ToBeDeliveredDetailActivity.TAG, "deliver error", t);
        this.activity.dismissLoading();
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        this.activity.dismissLoading();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        // Both ids are read from the activity after finish(). finish() only schedules closing, so
        // its fields and its role as launching context still work here.
        long skywayShipmentId = activity.skywayShipmentId;
        long shipmentId = activity.shipmentId;
        Intent intent = new Intent(activity, InShipmentDetailActivity.class);
        intent.putExtra("skyway_shipment_id", skywayShipmentId);
        intent.putExtra("shipment_id", shipmentId);
        activity.startActivityForResult(intent, 0);
    }
}
