// Stand-in for AMap's track server (a remote service, so it cannot run here), kept in memory
// in this process: terminals by name per service id, tracks per terminal, points with their time,
// and search by time range. execute() answers the SDK's requests (101 add terminal, 302 add track,
// 304 list terminals by name, 305 search tracks) with a BaseResponse whose body is the JSON the
// track.model responses parse; uploadPoints() takes the points that AMapTrackService records.
package com.amap.api.track;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import track.model.BaseResponse;
import track.sdk.core.net.request.TrackRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All state lives in one static instance, so every caller in the process shares it and it is lost
 * when the process ends, unlike AMap's servers, which keep terminals and tracks between runs.
 */
public final class TrackServer {
    public static final int OK = 10000;
    public static final int ERR_PARAMS = 20000;
    public static final int ERR_COMMAND = 20001;
    public static final int ERR_TERMINAL_EXISTS = 20009;
    public static final int ERR_NO_TERMINAL = 20051;
    public static final int ERR_NO_TRACK = 20052;

    public static final class Point {
        public final double latitude, longitude, height;
        public final float speed, direction, accuracy;
        public final long locatetime, createtime;

        Point(Location l, long now) {
            latitude = l.getLatitude();
            longitude = l.getLongitude();
            height = l.getAltitude();
            speed = l.getSpeed();
            direction = l.getBearing();
            accuracy = l.getAccuracy();
            locatetime = l.getTime() > 0 ? l.getTime() : now;
            createtime = now;
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("location", String.format(Locale.US, "%.6f,%.6f", longitude, latitude))
                    .put("locatetime", locatetime).put("createtime", createtime).put("speed", speed)
                    .put("direction", direction).put("height", height).put("accuracy", accuracy);
        }
    }

    private static final class Terminal {
        final long sid, tid, createtime;
        final String name;
        final Map<Long, List<Point>> tracks = new LinkedHashMap<>();
        final Map<Long, String> trackNames = new HashMap<>();

        Terminal(long sid, long tid, String name, long createtime) {
            this.sid = sid;
            this.tid = tid;
            this.name = name;
            this.createtime = createtime;
        }
    }

    private static final TrackServer INSTANCE = new TrackServer();

    private final Map<Long, Map<String, Terminal>> terminalsBySid = new HashMap<>();
    private final Map<Long, Terminal> terminalsByTid = new HashMap<>();
    private final Map<Long, Terminal> terminalsByTrid = new HashMap<>();
    private long nextTid = 1, nextTrid = 1;

    public static TrackServer get() {
        return INSTANCE;
    }

    /** Forgets every terminal, track and point (between tests). */
    public synchronized void reset() {
        terminalsBySid.clear();
        terminalsByTid.clear();
        terminalsByTrid.clear();
        nextTid = 1;
        nextTrid = 1;
    }

    /**
     * Answers at once inside this process and reads no key, so it never gives the network failures
     * or key rejections that AMap's web services can return.
     */
    public synchronized BaseResponse execute(TrackRequest request) {
        Map<String, String> params = request.getParams();
        try {
            switch (request.getCommand()) {
                case 101: {
                    long tid = addTerminal(number(params, "sid", 0), params.get("name"));
                    return tid > 0 ? ok(new JSONObject().put("tid", tid).put("name", params.get("name")).put("sid", number(params, "sid", 0))) : fail((int) -tid);
                }
                case 302: {
                    String trname = params.get("trname") != null ? params.get("trname") : "";
                    long trid = addTrack(number(params, "sid", 0), number(params, "tid", 0), trname);
                    return trid > 0 ? ok(new JSONObject().put("trid", trid).put("trname", trname)) : fail((int) -trid);
                }
                case 304:
                    return listTerminals(number(params, "sid", 0), params.get("name"));
                case 305:
                    return searchTracks(params);
                default:
                    return fail(ERR_COMMAND);
            }
        } catch (JSONException | NumberFormatException e) {
            return new BaseResponse(ERR_PARAMS, "invalid parameters: " + e.getMessage(), "");
        }
    }

    /** The new terminal's tid, or the negated error code. */
    public synchronized long addTerminal(long sid, String name) {
        if (sid <= 0 || name == null || name.isEmpty()) {
            return -ERR_PARAMS;
        }
        Map<String, Terminal> byName = terminalsBySid.computeIfAbsent(sid, k -> new LinkedHashMap<>());
        if (byName.containsKey(name)) {
            return -ERR_TERMINAL_EXISTS;
        }
        Terminal terminal = new Terminal(sid, nextTid++, name, System.currentTimeMillis());
        byName.put(name, terminal);
        terminalsByTid.put(terminal.tid, terminal);
        return terminal.tid;
    }

    /** The new track's trid, or the negated error code. */
    public synchronized long addTrack(long sid, long tid, String trname) {
        Terminal terminal = terminal(sid, tid);
        if (terminal == null) {
            return -ERR_NO_TERMINAL;
        }
        long trid = nextTrid++;
        terminal.tracks.put(trid, new ArrayList<>());
        terminal.trackNames.put(trid, trname != null ? trname : "");
        terminalsByTrid.put(trid, terminal);
        return trid;
    }

    public synchronized boolean hasTerminal(long sid, long tid) {
        return terminal(sid, tid) != null;
    }

    /** The tid of the terminal named so under sid, or -1. */
    public synchronized long findTerminal(long sid, String name) {
        Terminal terminal = terminalsBySid.getOrDefault(sid, Collections.emptyMap()).get(name);
        return terminal != null ? terminal.tid : -1;
    }

    /** Stores the points under the track trid of terminal tid; returns OK or an error code. */
    public synchronized int uploadPoints(long sid, long tid, long trid, List<? extends Location> points) {
        Terminal terminal = terminal(sid, tid);
        if (terminal == null) {
            return ERR_NO_TERMINAL;
        }
        List<Point> track = terminal.tracks.get(trid);
        if (track == null) {
            return ERR_NO_TRACK;
        }
        long now = System.currentTimeMillis();
        for (Location location : points) {
            track.add(new Point(location, now));
        }
        return OK;
    }

    /** The points of track trid ordered by locatetime (empty for an unknown track). */
    public synchronized List<Point> getPoints(long trid) {
        Terminal terminal = terminalsByTrid.get(trid);
        List<Point> points = new ArrayList<>(terminal != null ? terminal.tracks.get(trid) : Collections.emptyList());
        points.sort(Comparator.comparingLong(point -> point.locatetime));
        return points;
    }

    private Terminal terminal(long sid, long tid) {
        Terminal terminal = terminalsByTid.get(tid);
        return terminal != null && terminal.sid == sid ? terminal : null;
    }

    private BaseResponse listTerminals(long sid, String name) throws JSONException {
        if (sid <= 0) {
            return fail(ERR_PARAMS);
        }
        JSONArray results = new JSONArray();
        for (Terminal t : terminalsBySid.getOrDefault(sid, Collections.emptyMap()).values()) {
            if (name == null || name.isEmpty() || name.equals(t.name)) {
                results.put(new JSONObject().put("tid", t.tid).put("name", t.name).put("createtime", t.createtime));
            }
        }
        return ok(new JSONObject().put("results", results).put("count", results.length()));
    }

    // Tracks of the terminal (or only trid) with their points whose locatetime lies in
    // [starttime, endtime]; tracks without such points are left out. ispoints 1 lists the points,
    // paged by page (from 1) and pagesize. denoise, mapmatch, threshold, drivemode, recoup and gap
    // are accepted and not applied.
    private BaseResponse searchTracks(Map<String, String> params) throws JSONException {
        long sid = number(params, "sid", 0), tid = number(params, "tid", 0), trid = number(params, "trid", 0);
        long start = number(params, "starttime", 0), end = number(params, "endtime", Long.MAX_VALUE);
        int ispoints = (int) number(params, "ispoints", 1), page = (int) number(params, "page", 1), pagesize = (int) number(params, "pagesize", 100);
        Terminal terminal = terminal(sid, tid);
        if (terminal == null) {
            return fail(ERR_NO_TERMINAL);
        }
        if (start > end || page < 1 || pagesize < 1) {
            return fail(ERR_PARAMS);
        }
        if (trid > 0 && !terminal.tracks.containsKey(trid)) {
            return fail(ERR_NO_TRACK);
        }
        JSONArray tracks = new JSONArray();
        for (Map.Entry<Long, List<Point>> entry : terminal.tracks.entrySet()) {
            if (trid > 0 && entry.getKey() != trid) {
                continue;
            }
            List<Point> points = new ArrayList<>();
            for (Point point : entry.getValue()) {
                if (point.locatetime >= start && point.locatetime <= end) {
                    points.add(point);
                }
            }
            if (points.isEmpty()) {
                continue;
            }
            points.sort(Comparator.comparingLong(point -> point.locatetime));
            Point first = points.get(0), last = points.get(points.size() - 1);
            double distance = 0;
            float[] result = new float[1];
            for (int i = 1; i < points.size(); i++) {
                Location.distanceBetween(points.get(i - 1).latitude, points.get(i - 1).longitude, points.get(i).latitude, points.get(i).longitude, result);
                distance += result[0];
            }
            JSONObject track = new JSONObject().put("trid", entry.getKey()).put("trname", terminal.trackNames.get(entry.getKey()))
                    .put("counts", points.size()).put("distance", Math.round(distance)).put("time", last.locatetime - first.locatetime)
                    .put("startPoint", first.toJson()).put("endPoint", last.toJson());
            if (ispoints == 1) {
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * pagesize; i < points.size() && i < page * pagesize; i++) {
                    list.put(points.get(i).toJson());
                }
                track.put("points", list);
            }
            tracks.put(track);
        }
        return ok(new JSONObject().put("counts", tracks.length()).put("tracks", tracks));
    }

    private static long number(Map<String, String> params, String key, long fallback) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value.trim());
    }

    private static BaseResponse ok(JSONObject data) {
        return new BaseResponse(OK, "OK", data.toString());
    }

    private static BaseResponse fail(int code) {
        String message;
        switch (code) {
            case ERR_PARAMS: message = "invalid parameters"; break;
            case ERR_TERMINAL_EXISTS: message = "terminal name already exists"; break;
            case ERR_NO_TERMINAL: message = "terminal does not exist"; break;
            case ERR_NO_TRACK: message = "track does not exist"; break;
            default: message = "unknown command"; break;
        }
        return new BaseResponse(code, message, "");
    }
}
