/*
 * Assigns ImageActivity's only bound field, viewImage, by finding the view under source by id and
 * casting it to PinchImageView. findRequiredView throws if the layout lacks that id, and unbind
 * does nothing.
 */
package com.torveto.logistics.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.PinchImageView;

public class ImageActivity_ViewBinding implements Unbinder {
    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
        target.viewImage = Utils.castView(view, R.id.view_image, "field 'viewImage'", PinchImageView.class);
    }
    @Override
    public void unbind() {
    }
}
