/*
 * Runs the app's start screen in a fixed order: user agreement, then storage permission check,
 * then a one second delay before navigating on. A stored flag decides whether the agreement dialog
 * is shown; once agreed, proceed or the direct path calls checkPermissions from
 * PermissionCheckActivity. Both permission-granted callbacks post a SplashNavigator after 1000 ms.
 */
package com.torveto.logistics.app.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import common.util.AppUtils;

import com.torveto.logistics.app.dialog.UserAgreementDialog;

import app.callback.PermissionCheckActivity;
import app.callback.SplashAgreementHandler;
import app.callback.SplashNavigator;

public class SplashActivity extends PermissionCheckActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLightStatusBar(this,false);

        // requiredPermissions and pendingCheck are set before either branch below calls
        // checkPermissions, so the check sees the read and write storage permissions.
        requiredPermissions = new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        pendingCheck = false;

        // The flag defaults to false, so on a first launch, or after the "app" preferences are
        // cleared, the agreement dialog is shown instead of the permission check.
        boolean agreed = AppUtils.context.getSharedPreferences("app", MODE_PRIVATE)
                .getBoolean("agreed_user_agreement", false);
        if (agreed) {
            checkPermissions();
        } else {
            UserAgreementDialog dialog = new UserAgreementDialog(this);
            dialog.listener = new SplashAgreementHandler(this, dialog);
            // A non-cancelable dialog cannot be dismissed with the back key, so leaving it goes
            // through SplashAgreementHandler, which gets both this activity and the dialog.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /** After the user agrees, the start goes on with the permission check. */
    public void proceed() {
        checkPermissions();
    }

    @Override
    public void onAllPermissionsGranted() {
        // The no-argument Handler posts to the current thread's looper, so SplashNavigator runs on
        // the main thread about one second after the grant.
        new Handler().postDelayed(new SplashNavigator(this), 1000);
    }

    @Override
    public void onLegacyPermissionsGranted() {
        // The legacy grant path waits the same 1000 ms and uses the same SplashNavigator as the
        // full grant path.
        new Handler().postDelayed(new SplashNavigator(this), 1000);
    }

}
