/*
 * Handles the two choices of the add-picture dialog for the require-goods screen. A camera choice
 * narrows that screen's permission list and reruns its permission check, while an album choice
 * opens the album picker.
 */
package app.callback;

import android.Manifest;
import android.app.Activity;

import com.torveto.logistics.app.activity.AlbumActivity;
import com.torveto.logistics.app.activity.RequireGoodsActivity;
import com.torveto.logistics.app.dialog.AddPictureDialog;

/**
 * 添加图片事件处理
 */
public class AddPictureCallback implements AddPictureDialog.PictureListener {
   public final RequireGoodsActivity requireGoodsActivity;
   public final Activity activity;
   
   public AddPictureCallback(RequireGoodsActivity requireGoodsActivity, Activity activity) {
      this.requireGoodsActivity = requireGoodsActivity;
      this.activity = activity;
   }
   
   @Override
   public void onCameraClick() {
      // This overwrites the required list, so afterwards a denied camera grant is the only one
      // reported as missing.
      requireGoodsActivity.requiredPermissions = new String[] {Manifest.permission.CAMERA};
      requireGoodsActivity.checkPermissions();
   }
   
   @Override
   public void onAlbumClick() {
      // The adapter's current image count is passed to the album screen, and 1 is used as the
      // request code.
      int count = requireGoodsActivity.imageAdapter.images.size();
      AlbumActivity.startForResult(activity, count, 1);
   }
}
