/*
 * Handles the confirm and cancel buttons of the update dialog. Confirm builds a versioned APK path
 * under the download directory and stores it on the activity. It then installs a cached copy whose
 * MD5 matches, or starts a fresh download whose progress and check are handled by
 * ApkDownloadCallback. Cancel may close the whole activity, depending on the version string.
 */
package app.callback;

import com.torveto.logistics.app.activity.MainActivity;
import com.torveto.logistics.app.dialog.AppDialog;
import com.torveto.logistics.app.dialog.ProgressDialog;
import com.torveto.logistics.download.DownloadService;

import common.logistics.core.app.AppConfig;
import app.download.DownloadManager;
import app.supply.model.VersionInfo;
import app.util.CommonUtils;
import common.util.AppUtils;

import java.io.File;

public class ApkUpdateDialogListener implements AppDialog.ActionListener {
    public final AppDialog dialog;
    /**
     * Read only by onCancel, to decide whether declining the update ends the activity.
     */
    public final String version;
    public final MainActivity activity;
    public final VersionInfo updateInfo;

    public ApkUpdateDialogListener(MainActivity activity, AppDialog dialog, VersionInfo updateInfo, String version, String currentVersion) {
        this.activity = activity;
        this.dialog = dialog;
        this.updateInfo = updateInfo;
        this.version = version;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        String downloadDir = AppConfig.APK_DOWNLOAD_DIRECTORY;
        // Name is fixed per version, e.g. appVersion 1.2.0 gives com.torveto.logistics_v1.2.0.apk,
        // so a repeated confirm finds the same file.
        String fileName = "com.torveto.logistics" + "_v" + updateInfo.appVersion + ".apk";
        // Kept on the activity because checkInstallPermission and ApkDownloadCallback read the
        // path from there instead of taking it as an argument.
        activity.apkLocation = downloadDir + File.separator + fileName;
        if (AppUtils.fileExists(activity.apkLocation)) {
            // an apk downloaded earlier is reused when its checksum matches
            if (updateInfo.md5.equals(AppUtils.getFileMd5(activity.apkLocation))) {
                activity.checkInstallPermission();
                return;
            }
            AppUtils.deleteFile(activity.apkLocation);
        }
        DownloadManager manager = DownloadService.downloadManager;
        // If no download manager exists, nothing else happens, and the update dialog has already
        // been dismissed.
        if (manager != null) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            activity.downloadUrl = updateInfo.url;
            manager.download(activity.downloadUrl, downloadDir, fileName);
            // The listener is registered under the same URL that started the download, so its
            // events are tied to that URL.
            manager.setListener(activity.downloadUrl, new ApkDownloadCallback(activity, progressDialog, updateInfo));
        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        // A positive compareVersion result against 1.0.2 finishes the activity; otherwise the
        // dialog just closes.
        if (CommonUtils.compareVersion(version, "1.0.2") > 0) {
            activity.finish();
        }
    }
}
