/*
 * Click handler that closes the settings screen by finishing its activity; the clicked view is
 * ignored.
 */
package app.callback;

import android.view.View;

import com.torveto.logistics.app.activity.SettingActivity;

public final class SettingCloseListener implements View.OnClickListener {
   public final SettingActivity activity;
   
   public SettingCloseListener(SettingActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View v) {
      activity.finish();
   }
}
