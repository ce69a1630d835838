/*
 * Shows a list of image path strings, one row each, loading every path into the row's ImageView
 * with Glide. setPaths swaps in a new list and rebinds all rows. getItemCount follows the list
 * size directly.
 */
package com.torveto.logistics.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageRecyclerAdapter extends RecyclerView.Adapter {
    public List<String> paths = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

        // The path is passed to Glide as-is, so whatever form Glide accepts for a string model
        // works here.
        String path = this.paths.get(position);
        Glide.with(imageViewHolder.context).load(path).into(imageViewHolder.viewImage);
    }

    /**
     * A null argument keeps the current paths; otherwise the caller's list itself becomes the
     * backing list.
     */
    public void setPaths(List<String> paths) {
        if (paths != null) {
            this.paths = paths;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_image_item, null);

        return new ImageViewHolder(view);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_image)
        public ImageView viewImage;

        /**
         * Kept from the item view at construction so onBindViewHolder can call Glide.with without
         * reaching the parent.
         */
        public Context context;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.context = itemView.getContext();
        }
    }
}
