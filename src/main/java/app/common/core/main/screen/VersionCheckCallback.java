/*
 * Handles the result of the main screen's upgrade check. A newer server version builds a
 * non-cancellable AppDialog with a title, a subtitle naming the new version, the server's message
 * and a download button. The dialog's choices go to ApkUpdateDialogListener. A failed check is
 * only logged, and the main screen carries on unchanged.
 */
package app.common.core.main.screen;

import android.util.Log;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.MainActivity;
import com.torveto.logistics.app.dialog.AppDialog;

import app.callback.ApkUpdateDialogListener;
import app.net.DefaultObserver;
import app.supply.model.VersionInfo;
import app.util.CommonUtils;

/**
 * On the main screen, shows an upgrade prompt only when the server's version is newer than the
 * built-in current version; the main screen's twin of UpgradeCheckCallback.
 */
public class VersionCheckCallback extends DefaultObserver {

    public final MainActivity activity;

    public VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        VersionInfo info = (VersionInfo) o;
        if (CommonUtils.compareVersion(info.appVersion, "1.0.2") > 0) {
            AppDialog dialog = new AppDialog(activity);
            dialog.viewTitle.setText(R.string.find_new_version);
            dialog.setSubtitle(String.format(activity.getString(R.string.detect_new_version_please_upgrade), info.appVersion));
            dialog.setMessage(info.message);
            dialog.setConfirmText(R.string.download_upgrade);
            // The server's minVersion fills the listener's version argument, and "1.0.2" fills its
            // current-version argument.
            dialog.listener = new ApkUpdateDialogListener(activity, dialog, info, info.minVersion, "1.0.2");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(MainActivity.TAG, "getUpgrade error", e);
    }
}
