/*
 * Click listener that closes the held VerifyCodeActivity with finish(), whatever view was clicked.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.VerifyCodeActivity;

public final class VerifyCodeCloseListener implements View.OnClickListener {
    public final VerifyCodeActivity activity;
    public VerifyCodeCloseListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
