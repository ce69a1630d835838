/*
 * Shows picked attachments as thumbnails, followed by one trailing add-picture slot while fewer
 * than maxCount images are held. getItemCount sizes the list from images and maxCount.
 * onBindViewHolder then decides for each position whether it is an image row or the add slot. It
 * loads thumbnails with Glide and attaches listeners that receive this adapter, plus the position
 * for removal. addImage and addImages append to images and refresh every row.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import app.listener.AddImageClickListener;
import app.listener.AddImageRemoveListener;
import app.supply.model.FileAttachment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AddImageRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Positions 0 to size-1 map directly to this list; because it is public, direct changes need a
     * notify call before the rows reflect them.
     */
    public List<FileAttachment> images = new ArrayList<>();
    /**
     * Controls the add slot: with 8 images getItemCount returns 9 (8 plus the slot), with 9 it
     * returns 9 and the slot is gone; addImages does not check it, so more than 9 gives count with
     * no slot.
     */
    public int maxCount = 9;

    public AddImageListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddImageViewHolder addImageViewHolder = (AddImageViewHolder) holder;
        // Positions at or past images.size() are the add slot, which has no attachment to load.
        if (position < this.images.size()) {
            FileAttachment image = this.images.get(position);
            Glide.with(addImageViewHolder.context).load(image.path).into(addImageViewHolder.viewImage);
        }

        // The two visibilities are always opposite and both are set on every bind, because holders
        // are recycled between image rows and the add slot; INVISIBLE keeps the hidden view's
        // space in the row.
        addImageViewHolder.viewAddPic.setVisibility(position < this.images.size() ? View.INVISIBLE : View.VISIBLE);
        addImageViewHolder.viewImageLayout.setVisibility(position < this.images.size() ? View.VISIBLE : View.INVISIBLE);

        addImageViewHolder.viewAddPic.setOnClickListener(new AddImageClickListener(this));

        // The index is captured at bind time, so the remove listener works on the position as it
        // was when this row was last bound.
        addImageViewHolder.viewDelete.setOnClickListener(new AddImageRemoveListener(this, position));
    }

    public void addImage(FileAttachment image) {
        if (image != null) {
            this.images.add(image);
            // A full refresh rebinds every row, which also moves the add slot and renews the
            // positions captured by the remove listeners.
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored; an empty list still triggers a full refresh.
     */
    public void addImages(List<FileAttachment> images) {
        if (images != null) {
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        int count = this.images.size();
        // one extra slot for the "add picture" button while below the limit
        return count < this.maxCount ? (count + 1) : count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_add_image_item, null);

        return new AddImageViewHolder(view);
    }

    /**
     * Views are filled by ButterKnife.bind in the constructor, and the item's context is kept for
     * Glide.with.
     */
    public static class AddImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_add_pic)
        public ImageView viewAddPic;

        @BindView(R.id.view_image_layout)
        public RelativeLayout viewImageLayout;

        @BindView(R.id.view_image)
        public ImageView viewImage;

        @BindView(R.id.view_delete)
        public ImageView viewDelete;

        public Context context;

        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.context = itemView.getContext();
        }
    }

    /**
     * Single-method callback type held in the listener field.
     */
    public interface AddImageListener {
        void onAddPicClick();
    }
}
