package com.torveto.logistics.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;

import d.b.c_2;

public class AlbumRecyclerAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
    public AlbumRecyclerAdapter$AlbumViewHolder_ViewBinding(AlbumRecyclerAdapter.AlbumViewHolder holder, View view) {
        holder.viewImage = c_2.a(c_2.b(view, R.id.view_image, "field 'viewImage'"), R.id.view_image, "field 'viewImage'", ImageView.class);
        // viewNumberLayout is the click target for picking, and viewNumber shows the badge text.
        holder.viewNumberLayout = c_2.a(c_2.b(view, R.id.view_number_layout, "field 'viewNumberLayout'"), R.id.view_number_layout, "field 'viewNumberLayout'", RelativeLayout.class);
        holder.viewNumber = c_2.a(c_2.b(view, R.id.view_number, "field 'viewNumber'"), R.id.view_number, "field 'viewNumber'", TextView.class);
    }
}
