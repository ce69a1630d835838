package app.callback;

import app.util.ApkInstaller;
import com.torveto.logistics.app.activity.OutboundUploadActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;

public final class OutboundCameraClickListener implements AddImageRecyclerAdapter.AddImageListener {
    public final OutboundUploadActivity activity;

    public OutboundCameraClickListener(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override // com.torveto.logistics.app.adapter.AddImageRecyclerAdapter.AddImageListener
    public final void onAddPicClick() {
        OutboundUploadActivity activity = this.activity;
        // Same flow as the gallery listener, but with pictureType 1, set before
        // showAddPictureDialog. Nothing happens when hasStoragePermission returns true.
        if (!ApkInstaller.isFastClick()) {
            activity.pictureType = 1;
            activity.showAddPictureDialog();
        }
    }
}
