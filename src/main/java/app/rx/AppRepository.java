/*
 * Singleton repository for the app-level calls made through AuthApi. It builds the Retrofit proxy
 * once, and each method wraps a call with offline mapping, server error parsing and subscription
 * on the io scheduler. It adds no login-expiry step, so errors from these calls leave the saved
 * session alone.
 */
package app.rx;

import app.api.AuthApi;
import app.net.ApiClient;
import app.net.RxConfig;
import app.supply.model.ApiResponse;
import app.supply.model.VersionInfo;

import io.reactivex.rxjava3.core.Observable;

public class AppRepository {

    public final AuthApi authApi;

    private AppRepository() {
        // Built once through the Holder class, so every caller shares one proxy and the
        // ApiClient's Retrofit setup.
        this.authApi = ApiClient.getInstance().retrofit.create(AuthApi.class);
    }

    public Observable<VersionInfo> getLatestVersion() {
        // The OS type is always 1 here; callers cannot choose another.
        return authApi.getLatestVersion(1)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler);
    }

    public Observable<ApiResponse> sendSmsCode(String mobile) {
        return authApi.sendSms(mobile)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler);
    }

    /**
     * The JVM creates INSTANCE only when Holder is first used, so construction is lazy and
     * thread-safe without locks.
     */
    public static class Holder {
        public static final AppRepository INSTANCE = new AppRepository();
    }
}
