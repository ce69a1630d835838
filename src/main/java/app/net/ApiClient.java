package app.net;

import android.content.Context;

import common.util.AppUtils;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import h.c0;
import h.y;

import j.b0;
import j.t;
import j.x;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ApiClient {

    public final c0 okHttpClient;
    public final b0 retrofit;
    public final PersistentCookieJar cookieJar;

    private ApiClient() {
        Context context = AppUtils.context;
        List<InputStream> certificates = new ArrayList<>();
        try {
            InputStream certificateStream = context.getAssets().open("");
            certificates.add(certificateStream);
        }catch (IOException e) {
            certificates.add(null);
        }
        X509TrustManager trustManager;
        SSLSocketFactory sslSocketFactory;
        TrustManager[] trustManagers;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificatesItem : certificates) {
                if (certificatesItem == null) break;
                String certificateAlias = (index++) + "";
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificatesItem));
                certificatesItem.close();
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (CertificateException | KeyStoreException | IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            trustManagers = null;
        }
        if (trustManagers != null) {
            try {
                trustManager = new CompositeTrustManager(trustManagers);
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                trustManager = defaultTrustManager();
            }
        } else {
            trustManager = defaultTrustManager();
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
        CookieCache cookieCache = new SetCookieCache();
        CookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(context);
        this.cookieJar = new PersistentCookieJar(cookieCache, cookiePersistor);
        AuthInterceptor authInterceptor = new AuthInterceptor(this);
        c0.a builder = new c0.a();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.u = h.n0.c_2.b("timeout", 10L, unit);
        builder.v = h.n0.c_2.b("timeout", 15L, unit);
        builder.w = h.n0.c_2.b("timeout", 10L, unit);
        if (g.o.b.d_2.a(sslSocketFactory, builder.n)) {
            boolean trustManagerChanged = !g.o.b.d_2.a(trustManager, builder.o);
        }
        builder.n = sslSocketFactory;
        h.n0.k.h_2.a okHttpPlatform = h.n0.k.h_2.c;
        builder.t_2 = h.n0.k.h_2.a_3.b(trustManager);
        builder.o = trustManager;
        builder.j = cookieJar;
        builder.c.add(authInterceptor);
        this.okHttpClient = new c0(builder);

        x platform = x.c;
        List<j.h_2.a> converterFactories = new ArrayList<>();
        List<j.e_2.a> callAdapterFactories = new ArrayList<>();
        y.a builderUrl = new y.a();
        builderUrl.d(null, "https://api.example/");
        y baseUrlY = builderUrl.a();
        List<String> pathSegmentsY = baseUrlY.g_3;
        String lastPathSegment = pathSegmentsY.get(pathSegmentsY.size() - 1);
        if (!"".equals(lastPathSegment)) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrlY);
        }
        converterFactories.add(JsonBodyConverter.FACTORY);
        callAdapterFactories.add(new j.g0.a.g_2(null, true));
        Executor callbackExecutor = platform.a();
        List<j.e_2.a> callAdapterFactories1 = new ArrayList<>(callAdapterFactories);
        j.e_2.a executorFactory = new j.i_2(callbackExecutor);
        callAdapterFactories1.addAll(platform.a ? Arrays.asList(new j.e_2.a[] { j.g_2.a, executorFactory }) : Collections.singletonList(executorFactory));

        List<j.h_2.a> converterFactories1 = new ArrayList<>(1 + converterFactories.size() + (platform.a ? 1 : 0));

        converterFactories1.add(new j.c_2());
        converterFactories1.addAll(converterFactories);
        converterFactories1.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());

        this.retrofit =
                new b0(
                        okHttpClient,
                        baseUrlY,
                        Collections.unmodifiableList(converterFactories1),
                        Collections.unmodifiableList(callAdapterFactories1),
                        callbackExecutor,
                        false);

    }

    public static class ApiClientHolder {
        public static final ApiClient INSTANCE = new ApiClient();
    }

    private X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager defaultManager = findX509TrustManager(tmf.getTrustManagers());
            if (defaultManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            return defaultManager;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    private X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        X509TrustManager x509TrustManager = null;
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }

        }
        return x509TrustManager;
    }

    public class CompositeTrustManager implements X509TrustManager {
        public X509TrustManager systemTrustManager;
        public X509TrustManager customTrustManager;

        public CompositeTrustManager(TrustManager[] trustManagers) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            this.systemTrustManager = findX509TrustManager(tmf.getTrustManagers());
            this.customTrustManager = findX509TrustManager(trustManagers);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                // First, check the custom CA certificates.
                this.customTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // If failing because of un-recognized CA, check the system CA certificates.
                this.systemTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static class TrustAllCertificates implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) { }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) { }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public void clearCookies() {
        PersistentCookieJar cookieJar = this.cookieJar;
        synchronized (cookieJar) {
            cookieJar.cookieCache.clear();
            cookieJar.cookiePersistor.clear();
        }
    }
}
