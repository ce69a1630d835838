/*
 * Compose step that routes each upstream error into NetworkErrorMapper. Unlike the other
 * transformers its constructor is public, but callers here use the shared INSTANCE.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

public final class NetworkErrorTransformer implements ObservableTransformer {

    public static final NetworkErrorTransformer INSTANCE = new NetworkErrorTransformer();

    public NetworkErrorTransformer() {

    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        return upstream
                .onErrorResumeNext(NetworkErrorMapper.INSTANCE);
    }
}
