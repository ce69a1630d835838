/*
 * Tests how server replies and failures become the values and exceptions an observer receives.
 * run() sends a source through the same three transformers in a fixed order (network, error
 * mapping, login expiry) and records whatever reaches DefaultObserver's onSuccess or onFailure, so
 * each test reads the first recorded event. The last test calls JsonBodyConverter directly, to
 * check how the envelope's success flag chooses between a parsed result and an ApiErrorException.
 */
package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiErrorException;
import app.net.DefaultObserver;
import app.net.JsonBodyConverter;
import app.net.LoginExpiredException;
import app.net.NetworkUnavailableException;
import app.net.ParseFailedException;
import app.supply.model.LoginUser;
import common.util.AppUtils;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ErrorMappingTest {

    /**
     * The tests read the list as soon as run() returns, so they rely on every event arriving
     * during subscribe.
     */
    private static List<Object> run(Observable<?> source) {
        List<Object> events = new ArrayList<>();
        source.compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        events.add(o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        events.add(e);
                    }
                });
        return events;
    }

    /**
     * Builds the Retrofit HttpException for a 500 reply whose JSON body is the given text. This is
     * the form in which an HTTP failure reaches the transformers.
     */
    private static HttpException httpError(String body) {
        return new HttpException(Response.error(500, ResponseBody.create(body, MediaType.parse("application/json"))));
    }

    @Test
    public void resultsAndErrorsReachTheObserverHooks() {
        assertEquals("ok", run(Observable.just("ok")).get(0));
        // An ApiErrorException that is not a login expiry comes out as the very same instance, not
        // a wrapped or rebuilt one.
        ApiErrorException other = new ApiErrorException(3, "库存不足");
        assertSame(other, run(Observable.error(other)).get(0));
    }

    @Test
    public void theLoginExpiredMessageClearsTheSession() {
        // Seeds both an in-memory session user and a stored token in the "user" preferences, so
        // the test can check that both get cleared.
        AppUtils.loginUser = new LoginUser();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "t").commit();

        // This message text marks the session as expired. The mapping turns it into
        // LoginExpiredException instead of ApiErrorException, and clears the session on the way.
        Object error = run(Observable.error(httpError("{\"message\":\"用户未登陆!!\"}"))).get(0);

        assertTrue(error instanceof LoginExpiredException);
        assertNull(AppUtils.loginUser);
        assertTrue(context.getSharedPreferences("user", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void anHttpErrorBodyBecomesTheServersMessage() {
        ApiErrorException error = (ApiErrorException) run(Observable.error(httpError("{\"message\":\"订单不存在\"}"))).get(0);
        // The HTTP error body has no code field, and the mapped error reports -1 in its place.
        assertEquals(-1, error.getErrorCode());
        assertEquals("订单不存在", error.getErrorMessage());
        // A body without a message field gives an empty message, not null.
        assertEquals("", ((ApiErrorException) run(Observable.error(httpError("{}"))).get(0)).getErrorMessage());
    }

    @Test
    public void withoutANetworkEveryErrorIsNoContent() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric now reports no active network, so even an HTTP error that carries a body
        // comes out as NetworkUnavailableException.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        assertTrue(run(Observable.error(httpError("{}"))).get(0) instanceof NetworkUnavailableException);
    }

    @Test
    public void theEnvelopeDecidesBetweenResultAndError() throws Exception {
        // A successful envelope yields its result object. The fields of the nested user object
        // fill id and companyName, and roleName is derived from the roles list: SUPPLIER becomes
        // the role name asserted below.
        LoginUser user = (LoginUser) JsonBodyConverter.FACTORY.responseBodyConverter(LoginUser.class, null, null).convert(body(
                "{\"success\":true,\"result\":{\"token\":\"abc\",\"vankeLoginUser\":{\"id\":7,\"name\":\"王五\",\"companyName\":\"甲公司\",\"companyType\":1,\"roles\":[\"SUPPLIER\"],\"mobile\":\"13800000002\"}}}"));
        assertEquals("abc", user.token);
        assertEquals(7, user.id);
        assertEquals("供应商", user.roleName);
        assertEquals("甲公司", user.companyName);

        try {
            // success false makes convert throw instead of returning. The exception carries the
            // envelope's own code and message.
            JsonBodyConverter.FACTORY.responseBodyConverter(LoginUser.class, null, null).convert(body("{\"success\":false,\"code\":500,\"message\":\"密码错误\"}"));
            throw new AssertionError("no error");
        } catch (ApiErrorException e) {
            assertEquals(500, e.getErrorCode());
            assertEquals("密码错误", e.getErrorMessage());
        }
        try {
            // Text that is not JSON at all ends in ParseFailedException, a different type from the
            // server-error case above.
            JsonBodyConverter.FACTORY.responseBodyConverter(LoginUser.class, null, null).convert(body("<html>"));
            throw new AssertionError("no error");
        } catch (ParseFailedException e) {
            // a body that is no JSON
        }
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(json, MediaType.parse("application/json"));
    }
}
