package app.net;

import android.text.TextUtils;

import common.util.AppUtils;
import app.supply.model.LoginUser;

import h.e0;
import h.h0;
import h.i0;
import h.x;
import h.y;
import h.z;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthInterceptor implements z {

    public final ApiClient apiClient;

    public AuthInterceptor(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final i0 a(z.a chain) {
        h.n0.h.g_2 realChain = (h.n0.h.g_2) chain;
        e0 request = realChain.f;
        y url = request.b;
        String method = request.c;
        h0 body = request.e_3;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f);
        }
        x.a headers = request.d.c();
        headers.a("User-Agent", System.getProperty("http.agent"));
        LoginUser loginUser = AppUtils.loginUser;
        if (loginUser != null) {
            String token = loginUser.token;
            if (!TextUtils.isEmpty(token)) {
                headers.a("Authorization", token);
            }
        }
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        x builtHeaders = headers.c();
        Map requestTags;
        if (tags.isEmpty()) {
            requestTags = g.k.i_2.a;
        } else {
            requestTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        i0 response = realChain.b(new e0(url, method, builtHeaders, body, requestTags));
        response.f.e("Set-Cookie");
        return response;
    }
}
