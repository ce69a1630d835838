/*
 * Walks the app's first start in one test: the splash screen's agreement dialog, the hand-off to
 * MainActivity, which starts LoginActivity for a result, a supplier login against the StubServer,
 * and the main tabs appearing. Activities are built one at a time, so each started Intent is taken
 * from the shadow and used to build the next screen, and the login result is fed back into main by
 * hand. screenshot() renders a view at a fixed 720x1280 size.
 */
package com.torveto.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.torveto.logistics.app.activity.LoginActivity;
import com.torveto.logistics.app.activity.MainActivity;
import com.torveto.logistics.app.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): the launcher screen, the user agreement, the storage permission, the
 * main screen handing over to login, and the main tabs after a supplier logs in. Each screen it
 * reaches is written to target/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    static void screenshot(View root, String name) throws Exception {
        // Measured and laid out at exactly 720x1280 so the view matches the bitmap's size. A view
        // drawn before layout has no size and renders nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // missing directories.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void agreesLogsInAndReachesTheMainTabs() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once setup() returns, the agreement dialog is the latest dialog shown.
        Dialog agreement = ShadowDialog.getLatestDialog();
        screenshot(agreement.getWindow().getDecorView(), "start-1-agreement");
        agreement.findViewById(R.id.view_agree).performClick();
        assertTrue(app.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("agreed_user_agreement", false));
        // Advances the clock one second so any delayed work the splash screen posted, including
        // the start of MainActivity, runs before the intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // MainActivity starts LoginActivity for a result. That intent is kept so the result can be
        // delivered back below.
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The condition is true at once, so this runs the main looper a single time and returns.
        TestBackend.idleUntil(() -> true);
        screenshot(login, "start-2-login");

        login.viewUsername.setText(TestBackend.SUPPLIER);
        login.viewPassword.setText(TestBackend.SUPPLIER_PASSWORD);
        login.viewLogin.performClick();
        // Waits until the login request has answered and LoginActivity has called finish().
        TestBackend.idleUntil(login::isFinishing);
        // Passes LoginActivity's result code to MainActivity as its activity result, because each
        // activity here was built on its own.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        // viewTabRequire becoming visible is the sign the test waits for before taking the last
        // screenshot.
        TestBackend.idleUntil(() -> main.viewTabRequire.getVisibility() == View.VISIBLE);
        screenshot(main, "start-3-main");
    }
}
