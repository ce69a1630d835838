/*
 * Decodes the image at filePath, rotates it by the degree value AppUtils.readPictureDegree reports
 * for that file, and saves it to outputPath in the given imageType at quality 100. It then
 * completes the emitter without emitting any item, so subscribers learn only that the work
 * finished.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import common.util.AppUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class CompressImageTask implements ObservableOnSubscribe {

    public final String filePath;
    public final int imageType;
    public final String outputPath;

    public CompressImageTask(String filePath, int imageType, String outputPath) {
        this.filePath = filePath;
        this.imageType = imageType;
        this.outputPath = outputPath;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // A reading of 0 skips rotation, so the decoded bitmap is saved as it was read.
        int degrees = AppUtils.readPictureDegree(filePath);
        if (degrees != 0) {
            bitmap = AppUtils.rotateBitmap(bitmap, degrees);
        }
        AppUtils.compressAndSave(bitmap, 100, imageType, outputPath);
        // Recycling comes only after compressAndSave returns, so the bitmap is not released before
        // saving has used it.
        bitmap.recycle();
        emitter.onComplete();
    }
}
