/*
 * Toggles an album item in or out of the adapter's selected set, with the set capped at the
 * adapter's limit, then restyles the picker activity's confirm button. The button's label, text
 * colour, background and enabled state all follow the new selection size. The adapter listener is
 * cast to AlbumPickListener to reach the activity and its counts.
 */
package app.listener;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.AlbumRecyclerAdapter;

import app.callback.AlbumPickListener;
import app.supply.model.FileAttachment;

import java.util.Locale;

public final class AlbumItemCheckListener implements View.OnClickListener {

    public final AlbumRecyclerAdapter adapter;
    public final FileAttachment item;

    public AlbumItemCheckListener(AlbumRecyclerAdapter adapter, FileAttachment item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.selected.contains(item)) {
            adapter.selected.remove(item);
        } else {
            if (adapter.selected.size() < adapter.limit) {
                adapter.selected.add(item);
            } else {
                // At the limit, a click on an unselected item is ignored outright, with no
                // restyling and no list refresh.
                return;
            }
        }
        if (adapter.listener != null) {
            int size = adapter.selected.size();
            AlbumPickListener pickListener = (AlbumPickListener) adapter.listener;
            Resources resources = pickListener.activity.getResources();
            boolean enabled = false;
            TextView viewConfirm;
            int background;
            // For example, with maxCount 9, selectedCount 3 and two items picked, the label is the
            // confirm text followed by (2/6), and the button is enabled with white text; with
            // nothing picked it is disabled and grey.
            if (size > 0) {
                // Label shows the selected count against the remaining capacity
                pickListener.activity.viewConfirm.setText(String.format(Locale.CHINA, "%s(%d/%d)",
                        resources.getString(R.string.confirm), size, pickListener.maxCount - pickListener.selectedCount));
                enabled = true;
                pickListener.activity.viewConfirm.setTextColor(Color.WHITE);
                viewConfirm = pickListener.activity.viewConfirm;
                background = R.drawable.album_confirm_enable_background;
            } else {
                pickListener.activity.viewConfirm.setText(R.string.confirm);
                pickListener.activity.viewConfirm.setTextColor(Color.parseColor("#808080"));
                viewConfirm = pickListener.activity.viewConfirm;
                background = R.drawable.album_confirm_disable_background;
            }
            // The background is set once here, using the drawable chosen in whichever branch ran.
            viewConfirm.setBackground(resources.getDrawable(background));
            pickListener.activity.viewConfirm.setEnabled(enabled);
        }
        // Runs after every toggle, with or without a listener, so the items' check state is
        // redrawn.
        adapter.notifyDataSetChanged();
    }
}
