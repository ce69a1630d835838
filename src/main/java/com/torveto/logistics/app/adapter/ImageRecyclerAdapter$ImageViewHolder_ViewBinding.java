/*
 * Looks up the single image view of an image row by resource id and stores it, cast to ImageView,
 * in the given holder.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class ImageRecyclerAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    /**
     * The lookup fails with the quoted field name when the row has no view with this id or the
     * view is not an ImageView.
     */
    public ImageRecyclerAdapter$ImageViewHolder_ViewBinding(ImageRecyclerAdapter.ImageViewHolder holder, View view) {
        holder.viewImage = Utils.castView(Utils.findRequiredView(view, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
    }
    @Override
    public void unbind() {
    }
}
