/*
 * Checks connectivity at the moment an error arrives, using the application context held in
 * AppUtils. It is the first error step in each repository chain, so later steps see either the
 * original error or the offline type.
 */
package app.rx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.NetworkUnavailableException;

import common.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * With no usable network, replaces whatever error occurred with NetworkUnavailableException, so
 * offline failures arrive as one type.
 */
final class NetworkErrorMapper implements Function {

    public static final NetworkErrorMapper INSTANCE = new NetworkErrorMapper();

    private NetworkErrorMapper() {

    }

    @Override
    public Object apply(Object t) {
        Throwable throwable = (Throwable) t;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) AppUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo;
        // A missing ConnectivityManager or no active network counts as offline; activeNetInfo is
        // assigned inside the chain, so isAvailable runs only when it is non-null.
        boolean isNetworkAvailable = connectivityManager != null
                && (activeNetInfo = connectivityManager.getActiveNetworkInfo()) != null
                //判断网络是否已连接
                && activeNetInfo.isAvailable();
        // When online, the error passes through untouched, so a later ServerErrorMapper can still
        // read an HttpException body.
        return isNetworkAvailable ?
                Observable.error(throwable)
                : Observable.error(new NetworkUnavailableException());
    }
}
