/*
 * Removes the image at a stored position from the adapter's images list when a remove button is
 * clicked, then calls notifyDataSetChanged so every row is redrawn.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;

public final class AddImageRemoveListener implements View.OnClickListener {

    public final AddImageRecyclerAdapter adapter;
    public final int position;

    public AddImageRemoveListener(AddImageRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.images.remove(position);
        adapter.notifyDataSetChanged();
    }
}
