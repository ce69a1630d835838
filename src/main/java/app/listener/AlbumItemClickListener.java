/*
 * Opens ImageActivity for the clicked album item and passes its file path under the extra key
 * "string". The context that starts it is the activity of the adapter listener, cast to
 * AlbumPickListener. With no listener set, the click does nothing.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torveto.logistics.app.activity.ImageActivity;
import com.torveto.logistics.app.adapter.AlbumRecyclerAdapter;

import app.callback.AlbumPickListener;
import app.supply.model.FileAttachment;

public final class AlbumItemClickListener implements View.OnClickListener {

    public final AlbumRecyclerAdapter adapter;
    public final FileAttachment item;

    public AlbumItemClickListener(AlbumRecyclerAdapter adapter, FileAttachment item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            // A listener of any other type fails this cast.
            Context context = ((AlbumPickListener) adapter.listener).activity;
            String path = item.path;
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("string", path);
            context.startActivity(intent);
        }
    }
}
