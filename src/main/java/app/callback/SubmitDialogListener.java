/*
 * Confirming the agree dialog closes it and sends confirmSellerOrder for the activity's
 * requirementId through the ShipmentRepository order API. The request runs on the I/O scheduler,
 * its result is delivered on the main scheduler to RequireDetailAgreeCallback, and it is tied to
 * the activity's lifecycle.
 */
package app.callback;

import app.net.RxConfig;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import com.torveto.logistics.app.activity.RequireDetailActivity;
import com.torveto.logistics.app.dialog.TipsDialog;
import io.reactivex.rxjava3.core.Observable;

public final class SubmitDialogListener implements TipsDialog.SubmitListener {
    public final RequireDetailActivity activity;

    public SubmitDialogListener(RequireDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmit() {
        activity.agreeDialog.dismiss();
        ShipmentRepository shipmentRepository = ShipmentRepository.Holder.INSTANCE;
        // requirementId is read at submit time, so the request uses the activity's value at the
        // moment the user confirms.
        long requirementId = activity.requirementId;
        Observable observable = shipmentRepository.orderApi.confirmSellerOrder(requirementId);
        // The three transformers apply in the order written, so reordering changes which one sees
        // an error first. The chain is bound to bindToLifecycle() before RequireDetailAgreeCallback
        // subscribes.
        observable.compose(NetworkErrorTransformer.INSTANCE).compose(ErrorMappingTransformer.INSTANCE).compose(LoginExpiredTransformer.INSTANCE).subscribeOn(RxConfig.ioScheduler).observeOn(RxConfig.mainScheduler).compose(activity.bindToLifecycle()).subscribe(new RequireDetailAgreeCallback(activity));
    }
}
