/*
 * Stores the album activity and both counts in final fields set once by the constructor, so the
 * limits stay fixed while the album is open. With a maxCount of 9 and a selectedCount of 3, six
 * more pictures fit.
 */
package app.callback;

import com.torveto.logistics.app.activity.AlbumActivity;
import com.torveto.logistics.app.adapter.AlbumRecyclerAdapter;

/**
 * The album screen's pick limits: at most maxCount pictures in all, selectedCount of them picked
 * before the album opened.
 */
public class AlbumPickListener implements AlbumRecyclerAdapter.AlbumListener {
    public final AlbumActivity activity;
    public final int maxCount;
    public final int selectedCount;

    public AlbumPickListener(AlbumActivity activity, int maxCount, int selectedCount) {
        this.activity = activity;
        this.maxCount = maxCount;
        this.selectedCount = selectedCount;
    }
}
