package app.shared.core.main.screen;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back icon: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
