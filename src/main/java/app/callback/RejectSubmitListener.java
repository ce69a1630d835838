/*
 * Submits a shop order refusal from the reason dialog. onSubmit closes the dialog, reads its
 * trimmed text, and builds one request chain on the shared repository's orderApi. The three error
 * transformers run in the order written. The call runs on the io scheduler, results arrive on the
 * main thread, and the subscription is bound to the activity's lifecycle.
 */
package app.callback;

import com.torveto.logistics.app.activity.RequireDetailActivity;
import com.torveto.logistics.app.dialog.TipsDialog;

import app.net.RxConfig;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;

/**
 * Sends the refusal with the reason typed in the reason dialog; RequireDetailRefuseCallback gets
 * the outcome.
 */
public final class RejectSubmitListener implements TipsDialog.SubmitListener {
    public final RequireDetailActivity activity;

    public RejectSubmitListener(RequireDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        activity.rejectReasonDialog.dismiss();
        String reason = activity.rejectReasonDialog.viewEditText.getText().toString().trim();
        // The reason is sent as typed after trimming, even when nothing is left.
        ShipmentRepository.Holder.INSTANCE.orderApi.refuseShopOrder(activity.requirementId, reason)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .observeOn(RxConfig.mainScheduler)
                .compose(activity.bindToLifecycle())
                .subscribe(new RequireDetailRefuseCallback(activity));
    }
}
