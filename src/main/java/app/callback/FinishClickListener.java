/*
 * Click listener that closes WithoutContractDetailActivity on any tap, whatever view is passed in,
 * and holds the activity as its only state.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.WithoutContractDetailActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final WithoutContractDetailActivity activity;

    public FinishClickListener(WithoutContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
