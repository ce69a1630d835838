package com.torveto.logistics.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torveto.logistics.R;

import butterknife.ButterKnife;

/**
 * Asks where a picture comes from: the camera or the phone's album.
 */
public class AddPictureDialog extends Dialog {

    public PictureListener listener;

    public AddPictureDialog(Context context) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.view_add_picture_dialog);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    public interface PictureListener {
        void onCameraClick();

        void onAlbumClick();
    }
}
