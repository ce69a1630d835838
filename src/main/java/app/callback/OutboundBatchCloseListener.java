/*
 * Click listener that closes the held OutboundBatchActivity with finish(), whatever view was
 * clicked.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.OutboundBatchActivity;

public final class OutboundBatchCloseListener implements View.OnClickListener {
    public final OutboundBatchActivity activity;
    public OutboundBatchCloseListener(OutboundBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
