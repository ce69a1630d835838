/*
 * Base fragment that publishes each lifecycle callback as a FragmentEvent, so RxJava streams
 * composed with bindToLifecycle end at the matching teardown event. It also turns request failures
 * into toasts. Creation-side events are emitted after the super call and teardown-side events
 * before it, so subscribers learn of a pause, stop or destroy while the fragment is still in its
 * earlier state.
 */
package app.ui.listener;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.net.ApiErrorException;
import app.net.LoginExpiredException;
import app.net.NetworkUnavailableException;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;
import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.LoginActivity;

import common.util.AppUtils;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class LifecycleFragment extends Fragment {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, which lets a stream bound
     * mid-lifecycle see the current state.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycle pairs the event current at binding time with its opposite. For example, a
        // stream bound after CREATE_VIEW stops at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Network, timeout, connection and HTTP errors each map to a fixed string. An expired login
     * shows a toast and opens LoginActivity with request code 0. An ApiErrorException shows the
     * server's own message, and any other throwable shows nothing.
     */
    public void showError(Throwable t) {
        FragmentActivity activity = this.getActivity();
        int msg;
        if (t instanceof NetworkUnavailableException) {
            msg = R.string.network_unavailable;
        } else if (t instanceof SocketTimeoutException) {
            msg = R.string.socket_timeout;
        } else if (t instanceof ConnectException) {
            msg = R.string.connect_exception;
        } else if (t instanceof HttpException) {
            msg = R.string.service_exception;
        } else if (t instanceof LoginExpiredException) {
            AppUtils.showToast(activity, R.string.login_expired);
            LoginActivity.startForResult(this.getActivity(), 0);
            // Returns early so the shared toast below is not shown a second time.
            return;
        } else {
            if (t instanceof ApiErrorException) {
                AppUtils.showToast(activity, ((ApiErrorException) t).getErrorMessage());
            }
            return;
        }
        AppUtils.showToast(activity, msg);
    }
}
