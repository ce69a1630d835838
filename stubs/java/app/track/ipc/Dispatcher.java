// Stand-in piece of the AMap track SDK (its service cannot run here): how a track listener stub
// receives calls that came through its binder (TrackListener.TrackListenerStub.onTransact).
package app.track.ipc;

public interface Dispatcher {
    /** which: 0 onStart, 1 onPause, 2 onResume, 3 onStop. */
    void dispatch(int which, int status, String message);
}
