/*
 * Binds the shared counter to the interview evaluation screen's viewWordLimit; WordLimitWatcher
 * does the counting.
 */
package app.callback;

import com.torveto.logistics.app.activity.InterviewEvaluationActivity;

/**
 * The "n/500" counter of the evaluation's more-info field.
 */
public class MoreInfoTextWatcher extends WordLimitWatcher {

    public MoreInfoTextWatcher(InterviewEvaluationActivity activity) {
        super(activity.viewWordLimit);
    }
}
