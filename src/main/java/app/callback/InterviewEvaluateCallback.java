/*
 * Handles the result of submitting an interview evaluation. On success it returns RESULT_OK,
 * closes InterviewEvaluationActivity and opens the interview detail for the same orderId. On error
 * it logs and shows the error.
 */
package app.callback;

import android.app.Activity;
import android.util.Log;

import app.net.DefaultObserver;
import com.torveto.logistics.app.activity.InterviewDetailActivity;
import com.torveto.logistics.app.activity.InterviewEvaluationActivity;

public class InterviewEvaluateCallback extends DefaultObserver {
    public final InterviewEvaluationActivity activity;

    public InterviewEvaluateCallback(InterviewEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        Log.e(InterviewEvaluationActivity.TAG, "interviewEvaluate error", t);
        this.activity.showError(t);
    }

    @Override
    public void onSuccess(Object data) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        // The finished activity still serves as the launching context, and its orderId is still
        // readable at this point.
        InterviewDetailActivity.start(this.activity, this.activity.orderId);
    }
}
