package app.rx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.NoContentException;

import common.util.AppUtils;

import f.a.a.e.d_2;

import java.util.Objects;

/**
 * With no usable network, replaces whatever error occurred with NoContentException, so offline
 * failures arrive as one type.
 */
final class NetworkErrorMapper implements d_2 {

    public static final NetworkErrorMapper INSTANCE = new NetworkErrorMapper();

    private NetworkErrorMapper() {

    }

    @Override
    public Object a(Object t) {
        Throwable throwable = (Throwable) t;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) AppUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo;
        // A missing ConnectivityManager or no active network counts as offline.
        boolean isNetworkAvailable = connectivityManager != null
                && (activeNetInfo = connectivityManager.getActiveNetworkInfo()) != null
                //判断网络是否已连接
                && activeNetInfo.isAvailable();
        // While the network is up, the original error is kept so later mappers can inspect it.
        return isNetworkAvailable ?
                new f.a.a.f.e.b.d_2<>(new f.a.a.f.b.a.e_2<>(Objects.requireNonNull(throwable, "throwable is null")))
                : new f.a.a.f.e.b.d_2<>(new f.a.a.f.b.a.e_2<>(new NoContentException()));
    }
}
