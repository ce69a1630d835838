/*
 * Reacts to the add-picture dialog on the arrival detail screen for whichever picture group
 * imageTarget names. The receipt and hand-over listeners set that field just before they show the
 * dialog. The activity is held twice: as the arrival screen whose fields are read and written, and
 * as the plain Activity that starts the album.
 */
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
    public final ArrivalDetailActivity arrivalDetailActivity;
    public final Activity activity;

    public AddPictureListener(ArrivalDetailActivity arrivalDetailActivity, Activity activity) {
        this.arrivalDetailActivity = arrivalDetailActivity;
        this.activity = activity;
    }

    @Override
    public void onCameraClick() {
        arrivalDetailActivity.requiredPermissions = new String[] {Manifest.permission.CAMERA};
        arrivalDetailActivity.checkPermissions();
    }

    @Override
    public void onAlbumClick() {
        // An imageTarget of 1 counts receiveInfoAdapter's images; any other value, such as the
        // hand-over target 2, counts shipmentSendToAdapter's images.
        int count = (arrivalDetailActivity.imageTarget == 1 ? arrivalDetailActivity.receiveInfoAdapter : arrivalDetailActivity.shipmentSendToAdapter).images.size();
        AlbumActivity.startForResult(activity, count, 1);
    }
}
