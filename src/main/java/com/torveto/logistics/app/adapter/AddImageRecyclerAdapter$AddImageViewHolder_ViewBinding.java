package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import d.b.c_2;

public class AddImageRecyclerAdapter$AddImageViewHolder_ViewBinding implements Unbinder {
    public AddImageRecyclerAdapter$AddImageViewHolder_ViewBinding(AddImageRecyclerAdapter.AddImageViewHolder holder, View view) {
        // Each call repeats the id and field name, so both copies must change together.
        holder.viewAddPic = c_2.a(c_2.b(view, R.id.view_add_pic, "field 'viewAddPic'"), R.id.view_add_pic, "field 'viewAddPic'", ImageView.class);
        holder.viewImageLayout = c_2.a(c_2.b(view, R.id.view_image_layout, "field 'viewImageLayout'"), R.id.view_image_layout, "field 'viewImageLayout'", RelativeLayout.class);
        holder.viewImage = c_2.a(c_2.b(view, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        holder.viewDelete = c_2.a(c_2.b(view, R.id.view_delete, "field 'viewDelete'"), R.id.view_delete, "field 'viewDelete'", ImageView.class);
    }
}
