/*
 * Checks the auth and version calls against the StubServer restarted before each test, through the
 * app's AppRepository singleton. login() passes the raw login observable through
 * NetworkErrorTransformer and then ErrorMappingTransformer, and blocks for the first item, so a
 * server rejection is thrown here as ApiErrorException.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torveto.logistics.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.rx.AppRepository;
import app.rx.ErrorMappingTransformer;
import app.rx.NetworkErrorTransformer;
import app.supply.model.LoginUser;
import app.supply.model.VersionInfo;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static LoginUser login(String password) {
        return (LoginUser) AppRepository.Holder.INSTANCE.authApi.login(TestBackend.SUPPLIER, password)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .blockingFirst();
    }

    @Test
    public void aLoginWithTheStoredPasswordGetsTheUserAndAWrongOneTheServersMessage() {
        // Gives the seeded supplier an id above Integer.MAX_VALUE (2,147,483,647), so the id
        // assertion below fails if the value is squeezed into an int anywhere on the way back.
        StubServer.store().users.values().stream().filter(u -> u.username.equals(TestBackend.SUPPLIER))
                .findFirst().get().id = 4_000_000_000L;
        LoginUser user = login(TestBackend.SUPPLIER_PASSWORD);
        assertNotNull(user.token);
        assertEquals("an id past the int range", 4_000_000_000L, user.id);
        assertEquals("供应商", user.roleName);
        try {
            login("wrong");
            // Reached only if the wrong password was accepted. The catch below takes only
            // ApiErrorException, so this AssertionError still fails the test.
            throw new AssertionError("logged in with a wrong password");
        } catch (ApiErrorException e) {
            assertEquals("用户名或密码错误", e.getErrorMessage());
        }
    }

    @Test
    public void theVersionCheckNeedsNoSession() {
        // Nothing in this test logs in before the call.
        VersionInfo info = AppRepository.Holder.INSTANCE.getLatestVersion().blockingFirst();
        assertEquals("1.0.2", info.appVersion);
    }
}
