/*
 * Click listener that calls finish() on the held WithContractSelectProductActivity, whatever view
 * fired the click.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.WithContractSelectProductActivity;

public final class WithContractSelectProductCloseListener implements View.OnClickListener {
    public final WithContractSelectProductActivity activity;
    public WithContractSelectProductCloseListener(WithContractSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
