/*
 * Negative button of the missing-permission dialog, which finishes the activity, so declining to
 * open settings closes that screen.
 */
package app.callback;

import android.content.DialogInterface;

public final class PermissionCancelListener implements DialogInterface.OnClickListener {
   public final PermissionCheckActivity activity;
   
   public PermissionCancelListener(PermissionCheckActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      activity.finish();
   }
}
