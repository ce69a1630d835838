/*
 * Click listener that closes InterviewEvaluationActivity by calling finish() on the activity it
 * holds, whatever view was clicked.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.InterviewEvaluationActivity;

public final class InterviewEvaluationCloseListener implements View.OnClickListener {
    public final InterviewEvaluationActivity activity;
    public InterviewEvaluationCloseListener(InterviewEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
