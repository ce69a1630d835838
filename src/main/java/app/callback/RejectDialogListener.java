/*
 * Confirming the reject dialog closes it and opens a second dialog asking for a reject reason.
 * That dialog shows a text field in place of the message and uses RejectSubmitListener for submit.
 * It is stored on the activity, so later rejects reuse it.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.RequireDetailActivity;
import com.torveto.logistics.app.dialog.TipsDialog;

public final class RejectDialogListener implements TipsDialog.SubmitListener {
    public final RequireDetailActivity activity;

    public RejectDialogListener(RequireDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmit() {
        activity.rejectDialog.dismiss();
        // Setup runs only on first use. After that, show() redisplays the same instance with its
        // listener and settings.
        if (activity.rejectReasonDialog == null) {
            activity.rejectReasonDialog = new TipsDialog(activity);
            activity.rejectReasonDialog.setTitle(R.string.reject_reason);
            activity.rejectReasonDialog.setSubmitText(R.string.submit);
            activity.rejectReasonDialog.viewSubmit.setTextColor(Color.parseColor("#FFA448"));
            activity.rejectReasonDialog.viewMessage.setVisibility(View.GONE);
            activity.rejectReasonDialog.viewEditText.setVisibility(View.VISIBLE);
            activity.rejectReasonDialog.listener = new RejectSubmitListener(activity);
        }
        activity.rejectReasonDialog.show();
    }
}
