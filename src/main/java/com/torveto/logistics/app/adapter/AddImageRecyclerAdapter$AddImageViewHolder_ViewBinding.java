/*
 * Looks up the four child views of an add-image row by resource id and stores each one, cast to
 * its widget type, in the matching public field of the given holder. Utils.findRequiredView fails
 * when an id is missing from the row, and castView fails when the view found is not the expected
 * class.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class AddImageRecyclerAdapter$AddImageViewHolder_ViewBinding implements Unbinder {
    /**
     * The quoted field text is only used in the error message raised when a lookup or cast fails.
     */
    public AddImageRecyclerAdapter$AddImageViewHolder_ViewBinding(AddImageRecyclerAdapter.AddImageViewHolder holder, View view) {
        holder.viewAddPic = Utils.castView(Utils.findRequiredView(view, R.id.view_add_pic, "field 'viewAddPic'"), R.id.view_add_pic, "field 'viewAddPic'", ImageView.class);
        holder.viewImageLayout = Utils.castView(Utils.findRequiredView(view, R.id.view_image_layout, "field 'viewImageLayout'"), R.id.view_image_layout, "field 'viewImageLayout'", RelativeLayout.class);
        holder.viewImage = Utils.castView(Utils.findRequiredView(view, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        holder.viewDelete = Utils.castView(Utils.findRequiredView(view, R.id.view_delete, "field 'viewDelete'"), R.id.view_delete, "field 'viewDelete'", ImageView.class);
    }
    @Override
    public void unbind() {
    }
}
