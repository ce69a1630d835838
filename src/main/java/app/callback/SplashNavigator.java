/*
 * Runnable for the splash screen that opens the main screen and then finishes the splash activity,
 * so going back from the main screen does not return to the splash screen.
 */
package app.callback;

import android.content.Intent;

import com.torveto.logistics.app.activity.MainActivity;
import com.torveto.logistics.app.activity.SplashActivity;

public final class SplashNavigator implements Runnable {
   public final SplashActivity activity;
   
   public SplashNavigator(SplashActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void run() {
      activity.startActivity(new Intent(activity, MainActivity.class));
      activity.finish();
   }
}
