/*
 * Positive button of the missing-permission dialog, which opens this app's system details page so
 * the user can grant permissions there.
 */
package app.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
   public final PermissionCheckActivity activity;
   
   public OpenSettingsListener(PermissionCheckActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // This is set before leaving, so onResume reruns the permission check when the user comes
      // back from settings.
      activity.pendingCheck = true;
      
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      // The package URI selects this app's own details page.
      intent.setData(Uri.parse("package:" + activity.getPackageName()));
      activity.startActivity(intent);
   }
}
