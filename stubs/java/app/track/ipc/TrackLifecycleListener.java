// Stand-in piece of the AMap track SDK (its service cannot run here): the app-side track listener.
// a: binding and gathering events (2001-2004 bind/connection, 2008-2010 gathering);
// b: starting a track (2005 started, 2006 already started, 2007 failed; 2018-2020 bad arguments);
// c: stopping a track (2003 not started, 2004 service error, 2011 nothing running, 2014 stopped).
package app.track.ipc;

public abstract class TrackLifecycleListener {
    public abstract void a(int status, String message);

    public abstract void b(int status, String message);

    public abstract void c(int status, String message);
}
