/*
 * Looks up the image, the number area and the number text of an album row by resource id and
 * stores each, cast to its widget type, in the given holder's public fields. A missing id or a
 * wrong view class makes the lookup fail with the quoted field name in its message.
 */
package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import butterknife.internal.Utils;

public class AlbumRecyclerAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
    public AlbumRecyclerAdapter$AlbumViewHolder_ViewBinding(AlbumRecyclerAdapter.AlbumViewHolder holder, View view) {
        holder.viewImage = Utils.castView(Utils.findRequiredView(view, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        holder.viewNumberLayout = Utils.castView(Utils.findRequiredView(view, R.id.view_number_layout, "field 'viewNumberLayout'"), R.id.view_number_layout, "field 'viewNumberLayout'", RelativeLayout.class);
        holder.viewNumber = Utils.castView(Utils.findRequiredView(view, R.id.view_number, "field 'viewNumber'"), R.id.view_number, "field 'viewNumber'", TextView.class);
    }
    @Override
    public void unbind() {
    }
}
