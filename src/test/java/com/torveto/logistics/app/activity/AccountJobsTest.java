/*
 * Robolectric tests of the account screens, each run against a StubServer restored to seed data
 * and with no session user. Screens are built directly with Robolectric and driven through their
 * public views. TestBackend.idleUntil waits for the network reply to show up as a toast, a dialog,
 * a finished activity or a change in the server's store. Several tests log in first through the
 * real LoginActivity, so a broken login fails them too.
 */
package com.torveto.logistics.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.torveto.logistics.R;
import com.torveto.logistics.TestBackend;
import com.torveto.logistics.app.dialog.AppDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.download.DownloadListener;
import app.download.DownloadManager;
import app.util.CommonUtils;
import common.util.AppUtils;
import stub.server.StubServer;

/** Jobs: first start, log in, forgotten password, upgrade check, profile, settings and logout, about, web page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Besides restarting the server, clears the static session user, which an earlier test in the
     * same JVM may have left set.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        AppUtils.loginUser = null;
    }

    /**
     * Builds a new LoginActivity, fills both fields and clicks login without waiting. Callers wait
     * for the outcome themselves.
     */
    private static LoginActivity login(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.viewUsername.setText(username);
        login.viewPassword.setText(password);
        login.viewLogin.performClick();
        return login;
    }

    @Test
    public void theFirstStartAsksForTheAgreementAndGoesOnOnlyWhenAgreed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining closes the splash screen at once, without the looper time needed after
        // agreeing.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_disagree).performClick();
        assertTrue(declined.isFinishing());
        // Runs whatever the declined screen left queued before the second splash screen is built.
        ShadowLooper.idleMainLooper();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_agree).performClick();
        // One second of looper time lets the splash screen's delayed start of MainActivity run, so
        // the next started activity can be read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("agreed_user_agreement", false));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginWithTheStoredPasswordStoresTheSessionAndAWrongOneShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Login stays disabled until both the username and the password have text.
        assertFalse("both fields empty", login.viewLogin.isEnabled());
        login.viewUsername.setText(TestBackend.SUPPLIER);
        assertFalse("no password", login.viewLogin.isEnabled());

        LoginActivity wrong = login(TestBackend.SUPPLIER, "wrong");
        // A wrong password leaves the screen open and shows the server's message as a toast. The
        // wait ends as soon as that exact text is the latest toast.
        TestBackend.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        LoginActivity right = login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD);
        // On success the screen finishes with RESULT_OK, the session user gets the supplier role
        // name, and the same token is stored under "token" in the "user" preferences.
        TestBackend.idleUntil(right::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
        assertEquals("供应商", AppUtils.loginUser.roleName);
        assertEquals(AppUtils.loginUser.token, right.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void anExpiredLoginReturnsToTheLoginScreen() {
        // Logs in and waits for it, so there is a session to expire.
        TestBackend.idleUntil(login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD)::isFinishing);
        // Sessions are expired only on the server. The app still holds its session user when
        // MainActivity starts.
        StubServer.store().expireSessions();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for MainActivity's first request to fail with the expiry and start another screen.
        TestBackend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertNull(AppUtils.loginUser);
        assertEquals(main.getString(R.string.login_expired), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordSendsTheCodeToAnElevenDigitNumber() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Ten digits keep the code button disabled, and the eleventh digit enables it.
        activity.viewMobile.setText("1380000000");
        assertFalse(activity.viewGetVerifyCode.isEnabled());
        activity.viewMobile.setText("13800000002");
        assertTrue(activity.viewGetVerifyCode.isEnabled());
        activity.viewGetVerifyCode.performClick();
        // The test ends once the stub server has recorded an SMS code for that number, which shows
        // that the request reached it.
        TestBackend.idleUntil(() -> StubServer.store().lastSmsCode("13800000002") != null);
    }

    @Test
    public void aNewerVersionIsOfferedAndCancellingAForcedUpgradeClosesTheScreen() {
        // Latest 1.0.3 with minimum 1.0.1. The app itself is 1.0.2 (as the About test shows), so
        // the upgrade is offered but is optional.
        StubServer.store().setLatestVersion("1.0.3", "1.0.1", "修复问题");
        LoginActivity optional = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The upgrade check answers asynchronously, so the test waits until an AppDialog is the
        // latest dialog.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppDialog);
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复问题", dialog.viewMessage.getText().toString());
        dialog.findViewById(R.id.view_cancel).performClick();
        assertFalse("minimum 1.0.1 is not newer than 1.0.2", optional.isFinishing());

        // The minimum is now 1.0.3, above the app's 1.0.2, so the upgrade is required.
        StubServer.store().setLatestVersion("1.0.3", "1.0.3", "必须升级");
        LoginActivity forced = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for a dialog other than the first one. The earlier dialog stays the latest until
        // the new check answers.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_cancel).performClick();
        // Cancelling a required upgrade finishes the screen behind it.
        assertTrue(forced.isFinishing());
    }

    @Test
    public void theInstallerGetsTheApkThatTheUpgradeSavesInTheAppsExternalFilesFolder() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The upgrade's save path under getExternalFilesDir(null). The install intent's data is
        // read back through the content resolver below, so it must be a URI that resolves to this
        // file.
        File apk = new File(host.getExternalFilesDir(null), "apk/com.torveto.logistics_v1.0.3.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        CommonUtils.install(host, apk.getPath());

        // install() starts an activity whose intent carries the APK MIME type and the file's URI.
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = host.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void aDownloadThatTheServerRefusesReportsAnErrorAndCanBeTriedAgain() {
        DownloadManager manager = new DownloadManager();
        // An address on the stub server that this test expects to be refused.
        String url = "https://api.example/files/999999";
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        int[] errors = {0};
        // download is called before any listener exists. The listener is attached afterwards, by
        // url, and still receives the error.
        assertEquals(1, manager.download(url, dir, "missing.apk"));
        manager.setListener(url, new DownloadListener() {
            public void onStart() { }
            public void onProgress(int progress) { }
            public void onStop() { }
            public void onSuccess() { }
            public void onError() {
                errors[0]++;
            }
        });
        // Only onError is counted, and the wait ends once there has been exactly one error.
        TestBackend.idleUntil(() -> errors[0] == 1);
        assertEquals("the failed task is gone, so a retry starts", 1, manager.download(url, dir, "missing.apk"));
    }

    @Test
    public void theProfileShowsTheUserAndLogoutClearsTheSession() {
        TestBackend.idleUntil(login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD)::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the mine tab creates mineFragment. The wait covers both its creation and the
        // profile reply filling in the name.
        main.viewTabMine.performClick();
        TestBackend.idleUntil(() -> main.mineFragment != null && main.mineFragment.viewName.getText().length() > 0);
        // The role line is a fixed label followed by the role name from the login.
        assertEquals("角色：供应商", main.mineFragment.viewRole.getText().toString());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout clears the in-memory session user and every key in the "user" preferences, and
        // sets RESULT_OK for the caller.
        setting.findViewById(R.id.view_logout).performClick();
        assertNull(AppUtils.loginUser);
        assertTrue(setting.getSharedPreferences("user", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
    }

    @Test
    public void aboutShowsTheVersionAndTheLatestVersionAnswer() {
        // A newer version name already stored in "upgrade" makes About show its new tag before any
        // check runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("upgrade", Context.MODE_PRIVATE).edit().putString("new_version", "1.0.5").commit();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0.2", about.viewVersion.getText().toString());
        assertEquals(View.VISIBLE, about.viewNewTag.getVisibility());

        about.findViewById(R.id.view_version_update).performClick();
        // Checking again gets a latest-version answer. That shows the toast and overwrites the
        // stored name with an empty string, not null.
        TestBackend.idleUntil(() -> about.getString(R.string.it_is_the_latest_version).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", about.getSharedPreferences("upgrade", Context.MODE_PRIVATE).getString("new_version", null));
    }

    @Test
    public void aWebPageOpensWithTheSessionCookies() {
        TestBackend.idleUntil(login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD)::isFinishing);
        String url = "https://api.example/files/agreement";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        // The page address arrives through the "url" extra and is loaded into viewWeb when setup()
        // returns.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(web.viewWeb).getLastLoadedUrl());
        // The login's session cookie has been copied into the WebView CookieManager for the page's
        // URL, under the name StubServer uses.
        assertNotNull(CookieManager.getInstance().getCookie(url));
        assertTrue(CookieManager.getInstance().getCookie(url).contains(StubServer.SESSION_COOKIE + "="));
    }
}
