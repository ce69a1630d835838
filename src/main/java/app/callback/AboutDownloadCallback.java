/*
 * Drives a progress dialog for an APK download and, when the download finishes, checks the file's
 * MD5 against the version info before handing off to the activity's install step. onStart sets the
 * bar to a 0–100 scale and shows the dialog. onProgress then updates the bar and the title.
 * onError, onSuccess and onStop each dismiss the dialog.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.AboutActivity;
import com.torveto.logistics.app.dialog.ProgressDialog;

import app.download.DownloadListener;
import app.supply.model.VersionInfo;
import common.util.AppUtils;

public class AboutDownloadCallback implements DownloadListener {

    public final AboutActivity activity;
    public final ProgressDialog dialog;
    public final VersionInfo info;

    public AboutDownloadCallback(AboutActivity activity, ProgressDialog dialog, VersionInfo info) {
        this.activity = activity;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onError() {
        Log.e(AboutActivity.TAG, "download apk failed");
        dialog.dismiss();
        AppUtils.showToast(activity, R.string.download_failed);
    }

    @Override
    public void onSuccess() {
        // The dialog is dismissed before the check, so it is gone whichever branch runs.
        dialog.dismiss();
        // Install only when the downloaded file matches the published checksum
        if (info.md5.equals(AppUtils.getFileMd5(activity.apkLocation))) {
            // Hands off to the activity's install-permission check.
            activity.checkInstallPermission();
        } else{
            AppUtils.showToast(activity, R.string.file_error);
            // A file that fails the check is removed from apkLocation rather than left in place.
            AppUtils.deleteFile(activity.apkLocation);
        }
    }

    @Override
    public void onProgress(int progress) {
        dialog.viewProgressBar.setProgress(progress);
        // The title shows the same percentage through the downloading format string.
        dialog.viewTitle.setText(String.format(activity.getString(R.string.downloading), progress));
    }

    @Override
    public void onStart() {
        // Values passed to onProgress are read against this maximum of 100, so they act as
        // percentages.
        dialog.viewProgressBar.setMax(100);
        dialog.viewTitle.setText(String.format(activity.getString(R.string.downloading), 0));
        dialog.show();
    }

    @Override
    public void onStop() {
        dialog.dismiss();
    }
}
