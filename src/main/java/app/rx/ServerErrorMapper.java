/*
 * Turns HTTP error replies into ApiErrorException carrying the message the server put in its JSON
 * error body. Anything that is not an HttpException with an error body, or whose body can't be
 * read or parsed, is re-emitted unchanged.
 */
package app.rx;

import android.util.Log;

import app.net.ApiErrorException;

import common.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

final class ServerErrorMapper implements Function {

    public static final ServerErrorMapper INSTANCE = new ServerErrorMapper();

    private ServerErrorMapper() {

    }

    @Override
    public Object apply(Object t) {
        Throwable throwable = (Throwable) t;
        // All three checks must pass before the body is touched; otherwise the else branch passes
        // the error on.
        if (throwable instanceof HttpException
                && ((HttpException) throwable).response() != null
                //错误信息 不为空
                && ((HttpException) throwable).response().errorBody() != null) {
            try {
                final Response<?> response = ((HttpException) throwable).response();
                final ResponseBody responseBody = response.errorBody();
                // string() consumes the body, so it can be read only once; the logged text and the
                // parsed JSON come from this single read.
                final String json = responseBody.string();
                Log.e(LogConstants.TAG, json);
                final JSONObject errorJson = new JSONObject(json);
                // AppUtils.extractMessage picks the message out of the error JSON; the code here
                // is always -1, whatever the HTTP status.
                final String message = AppUtils.extractMessage(errorJson);
                return Observable.error(new ApiErrorException(-1, message));
            } catch (IOException | JSONException e) {
                return Observable.error(throwable);
            }
        } else {
            return Observable.error(throwable);
        }
    }
}
