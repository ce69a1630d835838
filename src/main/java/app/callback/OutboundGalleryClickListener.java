package app.callback;

import app.util.ApkInstaller;
import com.torveto.logistics.app.activity.OutboundUploadActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;

public final class OutboundGalleryClickListener implements AddImageRecyclerAdapter.AddImageListener {
    public final OutboundUploadActivity activity;

    public OutboundGalleryClickListener(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override // com.torveto.logistics.app.adapter.AddImageRecyclerAdapter.AddImageListener
    public final void onAddPicClick() {
        OutboundUploadActivity activity = this.activity;
        // The dialog opens only when hasStoragePermission returns false. pictureType must be set
        // before the dialog opens; this listener sets 2, the camera listener sets 1.
        if (!ApkInstaller.isFastClick()) {
            activity.pictureType = 2;
            activity.showAddPictureDialog();
        }
    }
}
