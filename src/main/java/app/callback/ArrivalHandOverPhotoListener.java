/*
 * Runs when the add button of the hand-over photo list is tapped. A tap that passes the fast-click
 * guard writes the target, then shows a new AddPictureDialog whose listener is a new
 * AddPictureListener. That listener reads imageTarget later to choose which group's picture count
 * the album gets.
 */
package app.callback;

import com.torveto.logistics.app.activity.ArrivalDetailActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;
import com.torveto.logistics.app.dialog.AddPictureDialog;

import app.util.CommonUtils;

/**
 * Opens the add-picture dialog for the hand-over photos (image target 2) on the arrival detail
 * screen.
 */
public final class ArrivalHandOverPhotoListener implements AddImageRecyclerAdapter.AddImageListener {
    public final ArrivalDetailActivity activity;

    public ArrivalHandOverPhotoListener(ArrivalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddPicClick() {
        // Rapid repeat taps are ignored so only one dialog opens.
        if (!CommonUtils.isFastClick()) {
            // Set before the dialog shows; the receipt listener sets 1 instead.
            activity.imageTarget = 2;
            AddPictureDialog dialog = new AddPictureDialog(activity);
            dialog.listener = new AddPictureListener(activity, activity);
            dialog.show();
        }
    }
}
