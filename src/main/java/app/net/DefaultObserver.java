/*
 * The subscribe and complete callbacks do nothing, so subclasses override only the hooks they
 * need. An onSuccess override that doesn't call super skips onResult.
 */
package app.net;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hands each event on to the hook that its subclasses override: onNext to onSuccess and then
 * onResult, onError to onFailure.
 */
public class DefaultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {

    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    public void onFailure(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
