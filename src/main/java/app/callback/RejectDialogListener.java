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
        // The second dialog is closed before the third is shown.
        activity.rejectDialog.dismiss();
        // The third dialog is built once and then reused. It shows an edit field in place of the
        // message, and its submit goes to RejectSubmitListener.
        if (activity.thirdTipsDialog == null) {
            activity.thirdTipsDialog = new TipsDialog(activity);
            activity.thirdTipsDialog.setTitle(R.string.reject_reason);
            activity.thirdTipsDialog.setSubmitText(R.string.submit);
            activity.thirdTipsDialog.viewSubmit.setTextColor(Color.parseColor("#FFA448"));
            activity.thirdTipsDialog.viewMessage.setVisibility(View.GONE);
            activity.thirdTipsDialog.viewEditText.setVisibility(View.VISIBLE);
            activity.thirdTipsDialog.listener = new RejectSubmitListener(activity);
        }
        activity.thirdTipsDialog.show();
    }
}
