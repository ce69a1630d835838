package com.torveto.logistics.app.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.dialog.AppDialog;
import com.torveto.logistics.app.dialog.ProgressDialog;
import com.torveto.logistics.app.view.TitleBarView;
import com.torveto.logistics.download.DownloadService;

import common.logistics.core.app.AppConfig;
import app.supply.model.VersionInfo;
import app.callback.AboutDownloadCallback;
import app.callback.BaseErrorActivity;
import app.download.DownloadManager;
import app.util.CommonUtils;
import common.util.AppUtils;

import java.io.File;
import java.util.Calendar;

/**
 * 关于页面。
 */
public class AboutActivity extends BaseErrorActivity {
    public static final String TAG = AboutActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_version)
    public TextView viewVersion;
    @BindView(R.id.view_copyright)
    public TextView viewCopyright;
    @BindView(R.id.view_new_version)
    public TextView viewNewVersion;
    @BindView(R.id.view_new_tag)
    public TextView viewNewTag;

    /**
     * URL of the download started from this screen; it stays null until a download begins, and
     * onDestroy uses it to remove the listener.
     */
    public String downloadUrl;
    /**
     * Full path of the expected APK, set when the user confirms the upgrade and read by
     * installApk.
     */
    public String apkLocation;
    /**
     * Cached latest-version info; when it is non-null, the version-update click shows the dialog
     * directly instead of querying again.
     */
    public VersionInfo upgradeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this, getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setCenterText(R.string.about);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(view -> finish());

        viewVersion.setText(String.format("Version %s", "1.0.2"));

        // Reads the last known newer version from the "upgrade" preferences; the empty default
        // hides the label and tag.
        SharedPreferences preferences = AppUtils.context.getSharedPreferences("upgrade", MODE_PRIVATE);
        String version = preferences.getString("new_version", "");
        // A compareVersion result above zero means the stored version is newer; for example,
        // stored 1.0.3 against 1.0.2 shows "Version 1.0.3" with the tag, while a stored 1.0.2
        // hides both.
        if (!TextUtils.isEmpty(version) && CommonUtils.compareVersion(version, "1.0.2") > 0) {
            viewNewVersion.setText(String.format("Version %s", version));
            viewNewVersion.setVisibility(View.VISIBLE);
            viewNewTag.setVisibility(View.VISIBLE);
        } else {
            viewNewVersion.setVisibility(View.GONE);
            viewNewTag.setVisibility(View.GONE);
        }

        int year = Calendar.getInstance().get(Calendar.YEAR);
        viewCopyright.setText(String.format(getResources().getString(R.string.copyright), 2020, year));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager downloader = DownloadService.downloadManager;
        // The registered listener holds this activity, so it is cleared on destroy; the download
        // itself is not cancelled here.
        if ((downloader != null) && (!TextUtils.isEmpty(this.downloadUrl))) {
            downloader.clearListener(this.downloadUrl);
        }
    }

    /**
     * Shows the dialog only when info.appVersion is newer than 1.0.2 and saves that version so the
     * label appears on the next visit; otherwise it shows a latest-version toast and saves an
     * empty version, which hides the label next time.
     */
    public final void showUpgradeDialog(VersionInfo info) {
        String newVersion = info.appVersion;
        if (CommonUtils.compareVersion(newVersion, "1.0.2") > 0) {
            final AppDialog dialog = new AppDialog(this);
            dialog.viewTitle.setText(R.string.find_new_version);
            dialog.setSubtitle(String.format(getString(R.string.detect_new_version_please_upgrade), newVersion));
            dialog.setMessage(info.message);
            dialog.setConfirmText(R.string.download_upgrade);
            dialog.listener = new AppDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();

                    AboutActivity activity = AboutActivity.this;
                    VersionInfo version = info;
                    String dir = AppConfig.APK_DOWNLOAD_DIRECTORY;
                    // For version 1.0.3 the name ends in _v1.0.3.apk, and the file is placed
                    // inside the APK download directory.
                    String apkName = "com.example.logistics" + "_v" + version.appVersion + ".apk";
                    String fileName = dir + File.separator + apkName;
                    activity.apkLocation = fileName;
                    // An existing file whose MD5 matches the expected one is installed at once; a
                    // mismatched file is deleted and downloaded again.
                    if (AppUtils.fileExists(fileName)) {
                        String md5 = AppUtils.getFileMd5(fileName);
                        if (version.md5.equals(md5)) {
                            activity.checkInstallPermission();
                            return;
                        } else {
                            AppUtils.deleteFile(fileName);
                        }
                    }
                    DownloadManager downloader = DownloadService.downloadManager;
                    // When the download service has not created its manager, confirming only
                    // closes the dialog.
                    if (downloader != null) {
                        ProgressDialog progressDialog = new ProgressDialog(activity);
                        progressDialog.setCancelable(false);

                        activity.downloadUrl = version.url;
                        // The download and its listener are keyed by the same URL, the one
                        // onDestroy later uses to clear the listener.
                        downloader.download(activity.downloadUrl, dir, apkName);
                        downloader.setListener(activity.downloadUrl,
                                new AboutDownloadCallback(activity, progressDialog, version));
                    }
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            };
            dialog.setCancelable(false);
            dialog.show();

            AppUtils.saveNewVersion(newVersion);
        } else {
            AppUtils.showToast(this, R.string.it_is_the_latest_version);
            AppUtils.saveNewVersion("");
        }

    }

    public final void installApk() {
        CommonUtils.install(this, apkLocation);
    }

    public final void checkInstallPermission() {
        boolean permissionGranted = true;
        // Below Android 8 no per-app install grant exists, so the flag stays true and installation
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = getPackageManager();
            permissionGranted = pm.canRequestPackageInstalls();
        }
        if (!permissionGranted) {
            requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 0);
        } else {
            installApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request code 0 matches the one sent by checkInstallPermission; installApk runs whatever
        // the grant results are.
        switch (requestCode) {
            case 0:
                installApk();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

}
