/*
 * Builds the app's single OkHttp client and Retrofit instance once, on the first call to
 * getInstance through the Holder class. The constructor loads a certificate from the app assets
 * into a key store. It wraps the resulting trust managers in a CompositeTrustManager that tries
 * them before the platform's, and falls back to the platform trust manager if any step fails. The
 * client also gets a persistent cookie jar and an AuthInterceptor. Retrofit parses responses with
 * JsonBodyConverter and returns RxJava 3 types.
 */
package app.net;

import android.content.Context;

import common.util.AppUtils;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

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
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ApiClient {

    public final OkHttpClient okHttpClient;
    public final Retrofit retrofit;
    /**
     * The same jar is installed in okHttpClient and is exposed so clearCookies can reach its cache
     * and persistor.
     */
    public final PersistentCookieJar cookieJar;

    private ApiClient() {
        // AppUtils.context must be set before getInstance is first called. Both asset loading and
        // cookie storage use it, and a null here throws outside the IOException catch.
        Context context = AppUtils.context;
        List<InputStream> certificates = new ArrayList<>();
        // If the asset can't be opened, a null entry is added. The loop below stops at the first
        // null, so the key store is left with no entries.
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
            // load(null) creates an empty key store that is ready to take entries.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificatesItem : certificates) {
                if (certificatesItem == null) break;
                // Aliases are simply the position ("0", "1", and so on); they only need to be
                // distinct within the store.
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
                // Also falls back to the default if the platform trust manager factory can't be
                // created inside CompositeTrustManager.
                trustManager = new CompositeTrustManager(trustManagers);
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                trustManager = defaultTrustManager();
            }
        } else {
            trustManager = defaultTrustManager();
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the chosen trust manager is installed; passing null for key managers means no
            // client certificate is offered.
            sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // A platform without TLS is treated as impossible, so construction is aborted.
            throw new AssertionError(e);
        }
        CookieCache cookieCache = new SetCookieCache();
        CookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(context);
        // The jar loads all persisted cookies into the cache as part of its own construction.
        this.cookieJar = new PersistentCookieJar(cookieCache, cookiePersistor);
        // AuthInterceptor's constructor only stores this reference, so passing the object before
        // okHttpClient and retrofit are assigned has no effect at this point.
        AuthInterceptor authInterceptor = new AuthInterceptor(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are 10 s to connect, 15 s per read and 10 s per write.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        // OkHttp needs the trust manager alongside the socket factory, and it must be the same one
        // the SSLContext was initialised with.
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        builder.cookieJar(cookieJar);
        builder.addInterceptor(authInterceptor);
        this.okHttpClient = builder.build();

        // Every response body goes through JsonBodyConverter, so each service return type must be
        // a Parsable class. RxJava3CallAdapterFactory lets service methods return Observable and
        // similar types.
        this.retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://api.example/")
                .addConverterFactory(JsonBodyConverter.FACTORY)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * The first call initialises Holder, which builds the client. JVM class initialisation runs
     * that only once, even when several threads call at the same time.
     */
    public static ApiClient getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * A factory initialised with a null key store uses the platform's CA set. Throws if that
     * factory yields no X509 manager.
     */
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

    /**
     * Returns the first X509TrustManager in the array, or null when the array contains none.
     */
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

    /**
     * It is an inner (non-static) class so it can call the enclosing ApiClient's
     * findX509TrustManager.
     */
    public class CompositeTrustManager implements X509TrustManager {
        public X509TrustManager systemTrustManager;
        public X509TrustManager customTrustManager;

        /**
         * systemTrustManager comes from the platform defaults; customTrustManager comes from the
         * managers built over the asset key store.
         */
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
            // Any CertificateException from the custom manager leads to the system check. The
            // exception from the system check, if any, is what the caller receives.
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
        // Locks on the jar, the same monitor its synchronized methods use, so clearing can't
        // interleave with saving or loading cookies.
        synchronized (cookieJar) {
            cookieJar.cookieCache.clear();
            cookieJar.cookiePersistor.clear();
        }
    }
}
