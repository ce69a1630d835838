/*
 * Runs when the add button of the receipt photo list is tapped. An accepted tap writes the target
 * into the activity's shared imageTarget field first, because AddPictureListener later reads it to
 * count receiveInfoAdapter's images. Only then is a fresh AddPictureDialog shown with a fresh
 * AddPictureListener.
 */
package app.callback;

import com.torveto.logistics.app.activity.ArrivalDetailActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;
import com.torveto.logistics.app.dialog.AddPictureDialog;

import app.util.CommonUtils;

/**
 * Opens the add-picture dialog for the receipt photos (image target 1) on the arrival detail
 * screen.
 */
public final class ArrivalReceiptPhotoListener implements AddImageRecyclerAdapter.AddImageListener {
    public final ArrivalDetailActivity activity;

    public ArrivalReceiptPhotoListener(ArrivalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddPicClick() {
        // Rapid repeat taps are ignored so only one dialog opens.
        if (!CommonUtils.isFastClick()) {
            // Set before the dialog shows; the hand-over listener sets 2 instead.
            activity.imageTarget = 1;
            AddPictureDialog dialog = new AddPictureDialog(activity);
            dialog.listener = new AddPictureListener(activity, activity);
            dialog.show();
        }
    }
}
