package app.rx;

import android.util.Log;

import app.net.ApiErrorException;

import common.util.AppUtils;

import f.a.a.e.d_2;

import h.ResponseBody;

import j.HttpException;
import j.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Objects;

/**
 * Turns an HTTP error that has a body into an ApiErrorException. It carries the body's "message"
 * field and the code -1.
 */
final class ServerErrorMapper implements d_2 {

    public static final ServerErrorMapper INSTANCE = new ServerErrorMapper();

    private ServerErrorMapper() {

    }

    @Override
    public Object a(Object t) {
        Throwable throwable = (Throwable) t;
        // Only HTTP errors with both a response and an error body are parsed. Everything else
        // passes through untouched.
        if (throwable instanceof HttpException
                && ((HttpException) throwable).response() != null
                //错误信息 不为空
                && ((HttpException) throwable).response().errorBody() != null) {
            try {
                final Response<?> response = ((HttpException) throwable).response();
                final ResponseBody responseBody = response.errorBody();
                final String json = responseBody.string();
                // The full error body is logged before parsing, even when it turns out not to be
                // JSON.
                Log.e(LogConstants.TAG, json);
                final JSONObject jO = new JSONObject(json);
                final String message = AppUtils.optText(jO, "message");
                return new f.a.a.f.e.b.d_2<>(new f.a.a.f.b.a.e_2<>(new ApiErrorException(-1, message)));
            } catch (IOException | JSONException e) {
                Objects.requireNonNull(throwable, "throwable is null");
                return new f.a.a.f.e.b.d_2<>(new f.a.a.f.b.a.e_2<>(throwable));
            }
        } else {
            Objects.requireNonNull(throwable, "throwable is null");
            return new f.a.a.f.e.b.d_2<>(new f.a.a.f.b.a.e_2<>(throwable));
        }
    }
}
