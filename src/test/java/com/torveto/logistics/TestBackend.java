/*
 * Holds what the Robolectric tests share: the seed login names and passwords copied from
 * StubServer; start(), which brings the server up and restores its seed data before a test;
 * login(), which sets a session user without any screen; and idleUntil(), which pumps the main
 * looper while replies from background threads arrive.
 */
package com.torveto.logistics;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.api.AuthApi;
import butterknife.internal.DebouncingOnClickListener;
import app.rx.AppRepository;
import app.supply.model.LoginUser;
import common.util.AppUtils;
import stub.server.StubServer;

/**
 * Shared set-up of the tests: the stand-in backend (started once per JVM) and its seed logins.
 */
public final class TestBackend {
    public static final String SUPPLIER = StubServer.SUPPLIER_USER;
    public static final String SUPPLIER_PASSWORD = StubServer.SUPPLIER_PASSWORD;
    public static final String DEVELOPER = StubServer.DEVELOPER_USER;
    public static final String DEVELOPER_PASSWORD = StubServer.DEVELOPER_PASSWORD;

    private TestBackend() {
    }

    /**
     * Starts the stand-in backend and gives it back its seed data. ButterKnife re-enables clicks
     * by a post to the main looper, which Robolectric drops between tests, so that is done here.
     */
    public static void start() {
        try {
            // enabled is a static field, so null is the target object. A missing field or an
            // access failure fails the test at once as an AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The keystore path and password come from system properties. If stub.password is not set,
        // toCharArray() throws NullPointerException.
        StubServer.start(System.getProperty("stub.keystore"), System.getProperty("stub.password").toCharArray());
        // Runs on every call, so ids, sessions and versions changed by one test are back to the
        // seed values before the next.
        StubServer.reset();
    }

    /** Logs in through the app's AuthApi and makes the user the session user. */
    public static LoginUser login(String username, String password) {
        AuthApi api = AppRepository.Holder.INSTANCE.authApi;
        // blockingFirst() waits on the calling thread and skips the app's error transformers, so a
        // rejected login throws from here without mapping.
        AppUtils.loginUser = api.login(username, password).blockingFirst();
        return AppUtils.loginUser;
    }

    /** Runs the main thread's work until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time: the ten seconds are real time spent idling and
        // sleeping, not the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        do {
            // idle() runs only the tasks already due. The condition is checked after each pass, so
            // even a condition that is already true costs one pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep lets network threads post their replies to the main looper
                // before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
