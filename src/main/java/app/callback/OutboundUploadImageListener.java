package app.callback;

import com.torveto.logistics.app.activity.OutboundUploadActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;

import app.util.ApkInstaller;

public final class OutboundUploadImageListener implements AddImageRecyclerAdapter.AddImageListener {
    public final OutboundUploadActivity activity;
    public OutboundUploadImageListener(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddPicClick() {
        // Rapid repeat taps are ignored.
        if (!ApkInstaller.isFastClick()) {
            // The pick type is set to 3 before pickImage runs, so the pick starts with it in
            // place.
            activity.pickType = 3;
            activity.pickImage();
        }
    }
}
