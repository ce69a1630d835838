/*
 * Observer for an arrival submission, bound to one ArrivalDetailActivity. Success hides the
 * loading indicator, sets RESULT_OK and finishes the screen. Failure logs under the activity's
 * tag, hides the indicator and leaves the screen open with the error shown.
 */
package shared.logistics.core.app.activity;

import android.app.Activity;
import android.util.Log;

import com.torveto.logistics.app.activity.ArrivalDetailActivity;

import app.net.DefaultObserver;

/**
 * The arrival's outcome: on success the screen reports RESULT_OK and closes; on failure it stays
 * open and shows the error.
 */
public class ArrivalSubmitCallback extends DefaultObserver {
    public final ArrivalDetailActivity activity;

    public ArrivalSubmitCallback(ArrivalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        // Set before finish(), so whoever started this screen for a result receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e(ArrivalDetailActivity.TAG, "confirmShipment error", e);
        activity.dismissLoading();
        activity.showError(e);
    }
}
