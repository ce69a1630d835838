/*
 * Points the shared counter at the supplier interview screen's viewWordLimit view;
 * WordLimitWatcher does all the counting.
 */
package app.callback;

import com.torveto.logistics.app.activity.SupplierInterviewActivity;

/**
 * The "n/500" counter of the interview content.
 */
public class InterviewContentWatcher extends WordLimitWatcher {

    public InterviewContentWatcher(SupplierInterviewActivity activity) {
        super(activity.viewWordLimit);
    }
}
