/*
 * OkHttp interceptor that rebuilds each outgoing request with a User-Agent header. When a user is
 * logged in with a non-empty token, it also adds an Authorization header carrying that token. The
 * URL, method, body and tags are carried over unchanged.
 */
package app.net;

import android.text.TextUtils;

import common.util.AppUtils;
import app.supply.model.LoginUser;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthInterceptor implements Interceptor {

    public final ApiClient apiClient;

    public AuthInterceptor(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied into a fresh map, so the new request never shares the original request's
        // map.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.getTags$okhttp());
        }
        Headers.Builder headers = request.headers().newBuilder();
        // add appends rather than replaces, so a User-Agent header the request already has stays
        // alongside this one.
        headers.add("User-Agent", System.getProperty("http.agent"));
        LoginUser loginUser = AppUtils.loginUser;
        if (loginUser != null) {
            String token = loginUser.token;
            if (!TextUtils.isEmpty(token)) {
                // The token is sent exactly as stored, with no scheme prefix added.
                headers.add("Authorization", token);
            }
        }
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers builtHeaders = headers.build();
        Map requestTags;
        // An empty tag map becomes the shared empty map; otherwise an unmodifiable copy is stored
        // on the new request.
        if (tags.isEmpty()) {
            requestTags = Collections.emptyMap();
        } else {
            requestTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // The Request constructor is called directly, passing the rebuilt headers in place of the
        // originals.
        return chain.proceed(new Request(url, method, builtHeaders, body, requestTags));
    }
}
