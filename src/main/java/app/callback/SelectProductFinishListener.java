/*
 * Click listener that closes WithoutContractSelectProductActivity on any tap, ignoring which view
 * was clicked, and keeps the activity as its only state.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.WithoutContractSelectProductActivity;

public final class SelectProductFinishListener implements View.OnClickListener {
    public final WithoutContractSelectProductActivity activity;

    public SelectProductFinishListener(WithoutContractSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
