/*
 * Click listener that closes the arrival detail screen by finishing its activity, whichever view
 * it is attached to.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.ArrivalDetailActivity;

public final class ArrivalDetailFinishListener implements View.OnClickListener {
    public final ArrivalDetailActivity activity;

    public ArrivalDetailFinishListener(ArrivalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
