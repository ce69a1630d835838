/*
 * Fills the requisition detail screen from a loaded RequisitionInfo: the remark, the contact name,
 * the contact phone, and the attached file paths handed to the image adapter. If the load fails,
 * the error is logged under the activity's tag and shown through activity.showError.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.RequireGoodsOrderDetailActivity;

import app.net.DefaultObserver;
import app.supply.model.RequisitionInfo;

public class RequireGoodsOrderDetailCallback extends DefaultObserver {
    public final RequireGoodsOrderDetailActivity activity;

    public RequireGoodsOrderDetailCallback(RequireGoodsOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        RequisitionInfo info = (RequisitionInfo) data;

        activity.viewInfoNotes.setText(info.remark);
        activity.viewName.setText(info.contacterName);
        activity.viewPhone.setText(info.contacterPhone);
        activity.imageAdapter.setPaths(info.requisitionFiles);
    }

    @Override
    public void onFailure(Throwable error) {
        Log.e(RequireGoodsOrderDetailActivity.TAG, "getOrder error", error);
        activity.showError(error);
    }
}
