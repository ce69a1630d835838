/*
 * Source for an Observable that decodes an image file and turns it upright by the degree
 * AppUtils.readPictureDegree reports. It then hands the bitmap to AppUtils.compressAndSave with
 * 100, the id and the file name. It completes without emitting any item.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import common.util.AppUtils;

public final class ImageCompressCallback implements io.reactivex.rxjava3.core.ObservableOnSubscribe {
    public final String path;
    public final int id;
    public final String fileName;

    public ImageCompressCallback(String path, int id, String fileName) {
        this.path = path;
        this.id = id;
        this.fileName = fileName;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int degree = AppUtils.readPictureDegree(path);
        //把图片旋转为正的方向
        if (degree != 0) {
            bitmap = AppUtils.rotateBitmap(bitmap, degree);
        }
        AppUtils.compressAndSave(bitmap, 100, id, fileName);
        // Recycled only after saving, because a recycled bitmap can no longer be drawn or
        // compressed.
        bitmap.recycle();

        emitter.onComplete();
    }
}
