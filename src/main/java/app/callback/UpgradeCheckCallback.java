/*
 * Handles the version response on the login screen. When CommonUtils.compareVersion reports the
 * app version as newer than the literal 1.0.2, it builds and shows an upgrade dialog that cannot
 * be cancelled. The dialog's listener gets the activity, the dialog, the version info, the minimum
 * version and 1.0.2, and decides what confirming does. Errors are only logged, so login goes on
 * without a prompt.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.LoginActivity;
import com.torveto.logistics.app.dialog.AppDialog;

import app.net.DefaultObserver;
import app.supply.model.VersionInfo;
import app.util.CommonUtils;

public class UpgradeCheckCallback extends DefaultObserver {

    public final LoginActivity activity;

    public UpgradeCheckCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a VersionInfo; any other type fails this cast.
        VersionInfo info = (VersionInfo) o;
        String newVersion = info.appVersion;
        String minVersion = info.minVersion;
        // A result of zero or below, meaning the same or an older version, shows nothing.
        if (CommonUtils.compareVersion(newVersion, "1.0.2") > 0) {
            AppDialog dialog = new AppDialog(activity);
            dialog.viewTitle.setText(R.string.find_new_version);
            dialog.setSubtitle(String.format(activity.getString(R.string.detect_new_version_please_upgrade), newVersion));
            dialog.setMessage(info.message);
            dialog.setConfirmText(R.string.download_upgrade);
            dialog.listener = new UpgradeDialogListener(activity, dialog, info, minVersion, "1.0.2");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(LoginActivity.TAG, "getUpgrade error", e);
    }
}
