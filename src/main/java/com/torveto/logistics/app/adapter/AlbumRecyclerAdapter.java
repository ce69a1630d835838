/*
 * Shows every image in images as a row with a selection badge, where the badge number comes from
 * the image's place in selected. onBindViewHolder loads the thumbnail with Glide and picks the
 * badge text and background from selected. It gives the whole row and the badge area separate
 * listeners, each built with this adapter and the image. Those listeners can therefore work with
 * images and selected directly. Rows only reflect such changes after a notify call.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import app.listener.AlbumItemCheckListener;
import app.listener.AlbumItemClickListener;
import app.supply.model.FileAttachment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AlbumRecyclerAdapter extends RecyclerView.Adapter {

    public AlbumListener listener;
    /**
     * Every image shown, one row per entry, in list order.
     */
    public List<FileAttachment> images = new ArrayList<>();
    /**
     * Ordered selection; an image's badge reads its index plus one, matched with contains and
     * indexOf, which use FileAttachment.equals.
     */
    public List<FileAttachment> selected = new ArrayList<>();
    public int limit;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_album_item, null);

        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        FileAttachment image = this.images.get(position);

        Glide.with(albumViewHolder.context).load(image.path).into(albumViewHolder.viewImage);

        Resources resources = albumViewHolder.context.getResources();
        // Example: with selected = [B, A], binding A shows "2" on the checked background, while an
        // unselected C shows empty text on the unchecked background.
        if (selected.contains(image)) {
            int index = selected.indexOf(image);

            albumViewHolder.viewNumber.setText(String.valueOf(index + 1));
            albumViewHolder.viewNumber.setBackground(resources.getDrawable(R.drawable.album_number_checked_background));
        } else {
            // Both branches set text and background, so a recycled holder never keeps a number
            // from the image it showed before.
            albumViewHolder.viewNumber.setText("");
            albumViewHolder.viewNumber.setBackground(resources.getDrawable(R.drawable.album_number_unchecked_background));
        }

        albumViewHolder.itemView.setOnClickListener(new AlbumItemClickListener(this, image));

        albumViewHolder.viewNumberLayout.setOnClickListener(new AlbumItemCheckListener(this, image));
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    /**
     * An inner, non-static class, so each holder also holds a reference to its adapter instance.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_image)
        public ImageView viewImage;

        @BindView(R.id.view_number_layout)
        public RelativeLayout viewNumberLayout;

        @BindView(R.id.view_number)
        public TextView viewNumber;

        public Context context;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.context = itemView.getContext();
        }
    }

    /**
     * Empty callback type held in the listener field.
     */
    public interface AlbumListener {

    }
}
