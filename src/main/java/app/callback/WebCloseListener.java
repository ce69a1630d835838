/*
 * Click listener that ends the held WebActivity with finish(), regardless of the clicked view.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.WebActivity;

public final class WebCloseListener implements View.OnClickListener {
    public final WebActivity activity;
    public WebCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
