package app.callback;

import com.torveto.logistics.app.activity.OutboundUploadActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;

import app.util.CommonUtils;

public final class OutboundUploadImageListener implements AddImageRecyclerAdapter.AddImageListener {
    public final OutboundUploadActivity activity;
    public OutboundUploadImageListener(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddPicClick() {
        // Rapid repeat taps are ignored.
        if (!CommonUtils.isFastClick()) {
            // The picture type is set to 3 before the dialog opens, so the pick starts with it in
            // place.
            activity.pictureType = 3;
            activity.showAddPictureDialog();
        }
    }
}
