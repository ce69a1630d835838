/*
 * Exercises the track client end to end against the AMap track SDK classes running inside
 * Robolectric. The first test creates a terminal and a track through TrackClient's callbacks,
 * binds AMapTrackService, feeds four simulated GPS positions, starts a trace and searches the
 * stored points by time range. The listener callbacks run on the main looper, so results are
 * collected in lists and arrays, and every request must be followed by idle() before its result is
 * read. The second test sends a raw Binder transaction to check that a callback binder with no
 * local interface is stored.
 */
package app.track.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import com.amap.api.track.AMapTrackService;
import com.amap.api.track.TrackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.map.NoOpListener;
import track.model.IdParams;
import track.model.NameParams;
import track.model.NameSidParams;
import track.model.ResultsResponse;
import track.model.TidResponse;
import track.model.TracksRequest;
import track.model.TracksResponse;
import track.model.TridResponse;

@RunWith(RobolectricTestRunner.class)
public class TrackFlowTest {
    private static final long SERVICE_ID = 148778L;

    /**
     * Runs all queued main-looper work. The TrackClient replies land in the lists and arrays only
     * after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStartedTrackRecordsTheFixesAndASearchReturnsThem() throws Exception {
        // Clears the TrackServer singleton, so terminals and tracks left by earlier tests do not
        // change the ids or the search results.
        TrackServer.get().reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TrackClient client = new TrackClient(app);
        long[] ids = new long[2];
        List<ResultsResponse> found = new ArrayList<>();
        NoOpListener terminals = new NoOpListener() {
            @Override
            public void onResults(ResultsResponse response) {
                found.add(response);
            }
        };

        // The same listener takes the query sent before the terminal is added and the one sent
        // after it. Both replies land in found, in that order.
        client.queryTerminal(new NameParams(SERVICE_ID, "王五"), terminals);
        client.addTerminal(new NameSidParams("王五", SERVICE_ID), new NoOpListener() {
            @Override
            public void onTid(TidResponse response) {
                ids[0] = response.tid;
            }
        });
        // IdParams is built from ids[0] on the next lines, so the addTerminal reply must have
        // arrived first. Without this idle the track would be added for terminal 0.
        idle();
        client.queryTerminal(new NameParams(SERVICE_ID, "王五"), terminals);
        client.addTrack(new IdParams(SERVICE_ID, ids[0]), new NoOpListener() {
            @Override
            public void onTrid(TridResponse response) {
                ids[1] = response.trid;
            }
        });
        idle();
        // found[0] answers the query sent before the terminal existed, found[1] the one sent after
        // it.
        assertFalse("no terminal before it is added", found.get(0).hasValidTid());
        assertEquals(ids[0], found.get(1).firstTid);
        assertTrue(ids[1] > 0);

        // Makes bindService in this test resolve to the binder of a real AMapTrackService set up
        // by Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AMapTrackService.class),
                Robolectric.setupService(AMapTrackService.class).onBind(null));
        List<String> events = new ArrayList<>();
        TrackClientCore core = client.core;
        core.options.setPackConfig(5, 30);
        // Kept in a one-element array so the anonymous listener can hand itself to newBridge from
        // inside its own callback.
        TrackLifecycleListener[] listener = new TrackLifecycleListener[1];
        listener[0] = new TrackLifecycleListener() {
            @Override
            public void onBindOrGather(int status, String message) {
                events.add("gather " + status);
            }

            @Override
            public void onStartTrack(int status, String message) {
                events.add("start " + status);
                try {
                    // Runs when the trace starts. It registers another bridge for this same
                    // listener with the service, and any failure is rethrown as AssertionError so
                    // that it fails the test instead of being lost inside the callback.
                    core.service.setRefreshInterval(ids[1]);
                    core.service.registerListener(core.newBridge(listener[0]));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onStopTrack(int status, String message) {
                events.add("stop " + status);
            }
        };
        TrackParams params = new TrackParams(SERVICE_ID, ids[0]);
        // The connection is built by hand and stored on core before bindService, so that the
        // binding uses this listener, these params and this bridge.
        core.connection = new TrackClientCore.Connection(core, listener[0], params, core.newBridge(listener[0]));
        app.bindService(new Intent(app, AMapTrackService.class), core.connection, Context.BIND_AUTO_CREATE);
        idle();

        LocationManager locations = app.getSystemService(LocationManager.class);
        long t0 = System.currentTimeMillis();
        // Four positions, 0.001 degrees of latitude and 5 seconds apart: from 22.5 at t0 up to
        // 22.503 at t0 + 15000 ms. The looper is advanced 5 seconds after each one, so the clock
        // keeps pace with the position times.
        for (int i = 0; i < 4; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(22.5 + i * 0.001);
            fix.setLongitude(114.0);
            fix.setTime(t0 + i * 5000);
            fix.setAccuracy(5);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        core.service.startTrace(new TrackParams(SERVICE_ID, ids[0]), core.newBridge(listener[0]));
        idle();
        // The status codes are compared exactly as the service reports them, in the order the
        // listener received them, from the binding up to this last startTrace.
        assertEquals(List.of("gather 2001", "start 2005", "gather 2010", "stop 2014"), events);

        List<TracksResponse> tracks = new ArrayList<>();
        NoOpListener collect = new NoOpListener() {
            @Override
            public void onTracks(TracksResponse response) {
                tracks.add(response);
            }
        };
        // A window from a minute before t0 to a minute after now covers all four positions.
        client.queryTracks(new TracksRequest(SERVICE_ID, ids[0], ids[1], t0 - 60000, System.currentTimeMillis() + 60000, 1, 0, 0, 0, 0, 5000, 1, 1, 999), collect);
        // The window t0+6000 to t0+12000 holds only the position at t0+10000 (i = 2). The others
        // sit at t0, t0+5000 and t0+15000.
        client.queryTracks(new TracksRequest(SERVICE_ID, ids[0], ids[1], t0 + 6000, t0 + 12000, 1, 0, 0, 0, 0, 5000, 1, 1, 999), collect);
        idle();
        assertEquals(4, tracks.get(0).tracks.get(0).points.size());
        // The start point is the first position, at latitude 22.5.
        assertEquals(22.5, tracks.get(0).tracks.get(0).startPoint.location.latitude, 1e-9);
        assertEquals("the search keeps to its time range", 1, tracks.get(1).tracks.get(0).points.size());
    }

    @Test
    public void aCallbackBinderFromAnotherProcessIsKept() throws Exception {
        // Robolectric creates the service, so onBind returns its real binder.
        AMapTrackService service = Robolectric.setupService(AMapTrackService.class);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // An AIDL stub checks the interface token before it reads any arguments, so the token is
        // written first.
        data.writeInterfaceToken("com.amap.api.track.ITrackService");
        data.writeStrongBinder(new Binder()); // no local interface: a proxy, as across processes
        // Rewinds the parcel so the service reads from its start.
        data.setDataPosition(0);
        // Sends the transaction code straight to the binder, as a caller in another process would.
        // The only check afterwards is that settings.callback was set.
        service.onBind(null).transact(13, data, reply, 0);
        assertNotNull(service.settings.callback);
    }
}
