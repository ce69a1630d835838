// Stand-in piece of the AMap track SDK (its service cannot run here): the app-side track listener.
// onBindOrGather: binding and gathering events (2001-2004 bind/connection, 2008-2010 gathering);
// onStartTrack: starting a track (2005 started, 2006 already started, 2007 failed; 2018-2020 bad
// arguments);
// onStopTrack: stopping a track (2003 not started, 2004 service error, 2011 nothing running, 2014
// stopped).
package app.track.ipc;

public abstract class TrackLifecycleListener {
    public abstract void onBindOrGather(int status, String message);

    public abstract void onStartTrack(int status, String message);

    public abstract void onStopTrack(int status, String message);
}
