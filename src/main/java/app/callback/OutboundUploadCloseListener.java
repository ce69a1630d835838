/*
 * Click listener that calls finish() on the held OutboundUploadActivity, whichever view sent the
 * click.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.OutboundUploadActivity;

public final class OutboundUploadCloseListener implements View.OnClickListener {
    public final OutboundUploadActivity activity;
    public OutboundUploadCloseListener(OutboundUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
