/*
 * Stateless compose step that hands every upstream error to LoginExpiredMapper. It must come after
 * ErrorMappingTransformer, since it only recognises the ApiErrorException that step creates.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

public final class LoginExpiredTransformer implements ObservableTransformer {

    public static final LoginExpiredTransformer INSTANCE = new LoginExpiredTransformer();

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.onErrorResumeNext(LoginExpiredMapper.INSTANCE);
    }
}
