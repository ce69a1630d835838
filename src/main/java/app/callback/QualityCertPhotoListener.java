/*
 * Starts the outbound upload screen's add-picture flow for the quality-certificate photos. Both
 * photo listeners write the same pictureType field on one activity, so the value left there comes
 * from the last accepted tap. The dialog itself is built by the activity's showAddPictureDialog.
 */
package app.callback;

import app.util.CommonUtils;
import com.torveto.logistics.app.activity.OutboundUploadActivity;
import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;

public final class QualityCertPhotoListener implements AddImageRecyclerAdapter.AddImageListener {
    public final OutboundUploadActivity activity;

    public QualityCertPhotoListener(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override // com.torveto.logistics.app.adapter.AddImageRecyclerAdapter.AddImageListener
    public final void onAddPicClick() {
        // Rapid repeat taps are ignored. pictureType must be set before the dialog opens; this
        // listener sets 2, the out-storehouse listener sets 1.
        if (!CommonUtils.isFastClick()) {
            activity.pictureType = 2;
            activity.showAddPictureDialog();
        }
    }
}
