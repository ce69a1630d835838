/*
 * Wires the picture-choice dialog's three buttons once its layout is inflated: each required view
 * is looked up in the source view and given a debounced click listener. The shot and album buttons
 * both dismiss the dialog first and then, if a listener is set, call its camera or album callback;
 * cancel only dismisses.
 */
package com.torveto.logistics.app.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.logistics.R;

/**
 * 添加图片对话框的视图绑定
 */
public class AddPictureDialog_ViewBinding implements Unbinder {
    public View shotView;
    public View selectFromPhoneAlbumView;
    public View cancelView;

    public AddPictureDialog_ViewBinding(final AddPictureDialog target, View source) {

        // findRequiredView throws IllegalStateException naming the described method if the layout
        // lacks this id, so a renamed id fails at bind time instead of leaving the button dead.
        shotView = Utils.findRequiredView(source, R.id.view_shot, "method 'onShotClick'");
        shotView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
                if (target.listener != null) {
                    target.listener.onCameraClick();
                }
            }
        });
        selectFromPhoneAlbumView = Utils.findRequiredView(source, R.id.view_select_from_phone_album,
                "method 'onSelectFromPhoneAlbumClick'");
        selectFromPhoneAlbumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
                if (target.listener != null) {
                    target.listener.onAlbumClick();
                }
            }
        });

        cancelView = Utils.findRequiredView(source, R.id.view_cancel, "method 'onCancelClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }
    @Override
    public void unbind() {
    }
}
