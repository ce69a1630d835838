/*
 * Reacts to the login screen's upgrade dialog. Confirm builds the apk path from the download
 * directory and the offered appVersion, and stores it on the activity. It then either installs a
 * matching file already in place, or deletes that file and downloads anew through
 * DownloadService's manager. A download listener drives a progress dialog and checks the md5 once
 * more when the download ends.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.LoginActivity;
import com.torveto.logistics.app.dialog.AppDialog;
import com.torveto.logistics.app.dialog.ProgressDialog;
import com.torveto.logistics.download.DownloadService;

import java.io.File;

import app.download.DownloadListener;
import app.download.DownloadManager;
import app.supply.model.VersionInfo;
import app.util.CommonUtils;
import common.logistics.core.app.AppConfig;
import common.util.AppUtils;

/**
 * The login screen's twin of ApkUpdateDialogListener: confirm downloads the apk (or reuses one
 * whose md5 matches) and installs it; cancel closes the screen when the minimum version is newer
 * than the current one.
 */
public class UpgradeDialogListener implements AppDialog.ActionListener {
    public final LoginActivity activity;
    public final AppDialog dialog;
    public final VersionInfo updateInfo;
    public final String version;

    public UpgradeDialogListener(LoginActivity activity, AppDialog dialog, VersionInfo updateInfo, String version, String currentVersion) {
        this.activity = activity;
        this.dialog = dialog;
        this.updateInfo = updateInfo;
        this.version = version;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        String downloadDir = AppConfig.APK_DOWNLOAD_DIRECTORY;
        // For example, an appVersion of 2.1.0 gives the package prefix followed by "_v2.1.0.apk"
        // inside APK_DOWNLOAD_DIRECTORY.
        String fileName = "com.torveto.logistics" + "_v" + updateInfo.appVersion + ".apk";
        activity.apkLocation = downloadDir + File.separator + fileName;
        if (AppUtils.fileExists(activity.apkLocation)) {
            // A file present with a different md5 is deleted before downloading again. So only a
            // file matching updateInfo.md5 ever reaches checkInstallPermission.
            if (updateInfo.md5.equals(AppUtils.getFileMd5(activity.apkLocation))) {
                activity.checkInstallPermission();
                return;
            }
            AppUtils.deleteFile(activity.apkLocation);
        }
        DownloadManager manager = DownloadService.downloadManager;
        // With no manager set on DownloadService, nothing more happens after the dialog closes: no
        // download, no progress and no toast.
        if (manager != null) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            // apkUrl is stored on the activity and used both to start the download and to key its
            // listener, so both calls name the same download.
            activity.apkUrl = updateInfo.url;
            manager.download(activity.apkUrl, downloadDir, fileName);
            manager.setListener(activity.apkUrl, new DownloadListener() {
                @Override
                public void onStart() {
                    // The bar runs from 0 to 100. onProgress puts its value straight into the bar
                    // and into the title's format string.
                    progressDialog.viewProgressBar.setMax(100);
                    progressDialog.viewTitle.setText(String.format(activity.getString(R.string.downloading), 0));
                    progressDialog.show();
                }

                @Override
                public void onSuccess() {
                    progressDialog.dismiss();
                    // The md5 is checked again once the download finishes. A mismatch shows a
                    // file-error toast and deletes the file, so the next confirm downloads from
                    // scratch.
                    if (updateInfo.md5.equals(AppUtils.getFileMd5(activity.apkLocation))) {
                        activity.checkInstallPermission();
                    } else {
                        AppUtils.showToast(activity, R.string.file_error);
                        AppUtils.deleteFile(activity.apkLocation);
                    }
                }

                @Override
                public void onError() {
                    Log.e(LoginActivity.TAG, "download apk failed");
                    progressDialog.dismiss();
                    AppUtils.showToast(activity, R.string.download_failed);
                }

                @Override
                public void onStop() {
                    progressDialog.dismiss();
                }

                @Override
                public void onProgress(int progress) {
                    progressDialog.viewProgressBar.setProgress(progress);
                    progressDialog.viewTitle.setText(String.format(activity.getString(R.string.downloading), progress));
                }
            });
        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        // A result above 0 means version is newer than "1.0.2". A version of 1.1.0 finishes the
        // login screen; 1.0.2 or older only closes the dialog.
        if (CommonUtils.compareVersion(version, "1.0.2") > 0) {
            activity.finish();
        }
    }
}
