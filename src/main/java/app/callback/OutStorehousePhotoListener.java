/*
 * Starts the outbound upload screen's add-picture flow for the out-storehouse photos. It tags the
 * shared pictureType field and asks the activity to show its dialog. The activity, not this class,
 * builds that dialog.
 */
package app.callback;

import app.util.CommonUtils;
import com.torveto.logistics.app.activity.OutboundUploadActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;

public final class OutStorehousePhotoListener implements AddImageRecyclerAdapter.AddImageListener {
    public final OutboundUploadActivity activity;

    public OutStorehousePhotoListener(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override // com.torveto.logistics.app.adapter.AddImageRecyclerAdapter.AddImageListener
    public final void onAddPicClick() {
        // Same flow as the quality-certificate listener, but with pictureType 1, set before
        // showAddPictureDialog. Rapid repeat taps are ignored.
        if (!CommonUtils.isFastClick()) {
            activity.pictureType = 1;
            activity.showAddPictureDialog();
        }
    }
}
