/*
 * Drives a progress dialog through an APK download and checks the finished file before installing
 * it. The download manager calls onStart and then onProgress with percentages. One of onSuccess,
 * onError or onStop ends the download, and each of them dismisses the dialog. The file path comes
 * from activity.apkLocation, which ApkUpdateDialogListener sets before the download begins.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.MainActivity;
import com.torveto.logistics.app.dialog.ProgressDialog;

import app.download.DownloadListener;
import app.supply.model.VersionInfo;
import common.util.AppUtils;

public class ApkDownloadCallback implements DownloadListener {
    public final ProgressDialog dialog;
    public final MainActivity activity;
    public final VersionInfo updateInfo;

    public ApkDownloadCallback(MainActivity activity, ProgressDialog dialog, VersionInfo updateInfo) {
        this.activity = activity;
        this.dialog = dialog;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onStart() {
        // Progress arrives as a percentage, so the bar spans 0 to 100 and the title starts at 0.
        dialog.viewProgressBar.setMax(100);
        dialog.viewTitle.setText(String.format(activity.getString(R.string.downloading), 0));
        dialog.show();
    }

    @Override
    public void onSuccess() {
        dialog.dismiss();

        // String.equals is case-sensitive, so the expected and computed checksums must match in
        // letter case as well. On a mismatch the file is deleted, so the next confirm downloads it
        // again.
        if (updateInfo.md5.equals(AppUtils.getFileMd5(activity.apkLocation))) {
            activity.checkInstallPermission();
        } else {
            AppUtils.showToast(activity, R.string.file_error);
            AppUtils.deleteFile(activity.apkLocation);
        }
    }

    @Override
    public void onError() {
        Log.e(MainActivity.TAG, "download apk failed");

        dialog.dismiss();
        AppUtils.showToast(activity, R.string.download_failed);
    }

    @Override
    public void onStop() {
        dialog.dismiss();
    }

    @Override
    public void onProgress(int progress) {
        dialog.viewProgressBar.setProgress(progress);
        dialog.viewTitle.setText(String.format(activity.getString(R.string.downloading), progress));
    }
}
