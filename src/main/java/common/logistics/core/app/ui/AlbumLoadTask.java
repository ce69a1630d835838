package common.logistics.core.app.ui;

import android.database.Cursor;
import android.provider.MediaStore;

import com.torveto.logistics.app.activity.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

import app.supply.model.FileAttachment;

/**
 * Reads the device's pictures, newest first, and hands them to the album's adapter on the main
 * thread.
 */
public class AlbumLoadTask implements Runnable {
    public final AlbumActivity activity;

    public AlbumLoadTask(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<FileAttachment> images = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                FileAttachment image = new FileAttachment();
                image.path = cursor.getString(0);
                image.filename = cursor.getString(1);
                image.mimeType = cursor.getString(2);
                images.add(image);
            }
        }
        activity.runOnUiThread(() -> {
            activity.adapter.images.addAll(images);
            activity.adapter.notifyDataSetChanged();
        });
    }
}
