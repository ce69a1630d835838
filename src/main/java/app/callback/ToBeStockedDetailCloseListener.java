/*
 * Click listener that calls finish() on the held ToBeStockedDetailActivity, whatever view was
 * clicked.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.ToBeStockedDetailActivity;

public final class ToBeStockedDetailCloseListener implements View.OnClickListener {
    public final ToBeStockedDetailActivity activity;
    public ToBeStockedDetailCloseListener(ToBeStockedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
