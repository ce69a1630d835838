/*
 * Forwards a click on the add-image cell to the adapter's listener as onAddPicClick, and does
 * nothing when no listener is set.
 */
package app.listener;

import android.view.View;

import com.torveto.logistics.app.adapter.AddImageRecyclerAdapter;

public final class AddImageClickListener implements View.OnClickListener {

    public final AddImageRecyclerAdapter adapter;

    public AddImageClickListener(AddImageRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAddPicClick();
        }
    }
}
