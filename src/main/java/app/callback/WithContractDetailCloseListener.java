/*
 * Click listener that closes the held WithContractDetailActivity through finish(), whichever view
 * was clicked.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.WithContractDetailActivity;

public final class WithContractDetailCloseListener implements View.OnClickListener {
    public final WithContractDetailActivity activity;
    public WithContractDetailCloseListener(WithContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
