/*
 * Stateless transformer, applied with compose, that sends every upstream error through
 * ServerErrorMapper, so HTTP error bodies become ApiErrorException while values pass through
 * unchanged.
 */
package app.rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

public final class ErrorMappingTransformer implements ObservableTransformer {

    public static final ErrorMappingTransformer INSTANCE = new ErrorMappingTransformer();

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.onErrorResumeNext(ServerErrorMapper.INSTANCE);
    }
}
