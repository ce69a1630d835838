/*
 * Holds three schedulers, created once when the class loads and shared by every chain. The private
 * constructor keeps the class from being instantiated. RejectSubmitListener, for example,
 * subscribes on ioScheduler and observes on mainScheduler.
 */
package app.net;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The schedulers of the app's chains: requests run on io, image work on computation, and results
 * reach the screens on the main thread.
 */
public final class RxConfig {
    public static final Scheduler mainScheduler = AndroidSchedulers.mainThread();
    public static final Scheduler ioScheduler = Schedulers.io();
    public static final Scheduler computationScheduler = Schedulers.computation();

    private RxConfig() {
    }
}
