package app.callback;

import com.torveto.logistics.app.activity.ArrivalDetailActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;
import com.torveto.logistics.app.dialog.AddPictureDialog;

import app.util.ApkInstaller;

/**
 * Opens the add-picture dialog for photo type 2 on the arrival detail screen.
 */
public final class ArrivalPhotoTypeTwoListener implements AddImageRecyclerAdapter.AddImageListener {
    public final ArrivalDetailActivity activity;

    public ArrivalPhotoTypeTwoListener(ArrivalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddPicClick() {
        // Rapid repeat taps are ignored so only one dialog opens.
        if (!ApkInstaller.isFastClick()) {
            // Set before the dialog shows; the type one listener sets 1 instead.
            activity.imageTarget = 2;
            AddPictureDialog dialog = new AddPictureDialog(activity);
            dialog.listener = new AddPictureListener(activity, activity);
            dialog.show();
        }
    }
}
