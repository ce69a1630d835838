package app.callback;

import android.Manifest;
import android.app.Activity;

import com.torveto.logistics.app.activity.AlbumActivity;
import com.torveto.logistics.app.activity.ArrivalDetailActivity;
import com.torveto.logistics.app.dialog.AddPictureDialog;

/**
 * The arrival screen's twin of AddPictureCallback: the camera asks for its permission first; the
 * album opens with the number of pictures the chosen group already holds.
 */
public class AddPictureListener implements AddPictureDialog.PictureListener {
    public final ArrivalDetailActivity activity2;
    public final Activity activity;

    public AddPictureListener(ArrivalDetailActivity activity2, Activity activity) {
        this.activity2 = activity2;
        this.activity = activity;
    }

    @Override
    public void onCameraClick() {
        activity2.requiredPermissions = new String[] {Manifest.permission.CAMERA};
        activity2.checkPermissions();
    }

    @Override
    public void onAlbumClick() {
        int count = (activity2.imageTarget == 1 ? activity2.receiveInfoAdapter : activity2.shipmentSendToAdapter).images.size();
        AlbumActivity.startForResult(activity, count, 1);
    }
}
