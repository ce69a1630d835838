/*
 * Click listener that closes the reset-password screen by finishing its activity, whichever view
 * it is attached to.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.ResetPasswordActivity;

public final class ResetPasswordFinishListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;

    public ResetPasswordFinishListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
