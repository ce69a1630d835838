/*
 * Click listener that closes the held LoginActivity with finish(), whichever view fires it.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.LoginActivity;

public final class LoginCloseListener implements View.OnClickListener {
    public final LoginActivity activity;
    public LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
