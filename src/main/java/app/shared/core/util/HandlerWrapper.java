package app.shared.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread Handler for a download task: its messages drive the screens from the download
 * thread.
 */
public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }
}
