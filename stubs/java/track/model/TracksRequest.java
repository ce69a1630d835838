// Stand-in piece of the AMap track SDK (its server is remote and cannot run here): the "search
// tracks" request (command 305) that the in-memory com.amap.api.track.TrackServer answers from
// the points it keeps.
package track.model;

import track.sdk.core.net.request.TrackRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TracksRequest extends TrackRequest {
    public static final int COMMAND = 305;

    public final long sid, tid, trid, starttime, endtime;
    public final int denoise, mapmatch, threshold, drivemode, recoup, gap, ispoints, page, pagesize;

    /** trid 0 or below: every track of the terminal. Times are epoch ms, both inclusive. */
    public TracksRequest(long sid, long tid, long trid, long starttime, long endtime, int denoise, int mapmatch,
                         int threshold, int drivemode, int recoup, int gap, int ispoints, int page, int pagesize) {
        this.sid = sid;
        this.tid = tid;
        this.trid = trid;
        this.starttime = starttime;
        this.endtime = endtime;
        this.denoise = denoise;
        this.mapmatch = mapmatch;
        this.threshold = threshold;
        this.drivemode = drivemode;
        this.recoup = recoup;
        this.gap = gap;
        this.ispoints = ispoints;
        this.page = page;
        this.pagesize = pagesize;
    }

    @Override
    public int getCommand() {
        return COMMAND;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sid", String.valueOf(sid));
        params.put("tid", String.valueOf(tid));
        if (trid > 0) {
            params.put("trid", String.valueOf(trid));
        }
        params.put("starttime", String.valueOf(starttime));
        params.put("endtime", String.valueOf(endtime));
        params.put("denoise", String.valueOf(denoise));
        params.put("mapmatch", String.valueOf(mapmatch));
        params.put("threshold", String.valueOf(threshold));
        params.put("drivemode", String.valueOf(drivemode));
        params.put("recoup", String.valueOf(recoup));
        params.put("gap", String.valueOf(gap));
        params.put("ispoints", String.valueOf(ispoints));
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        return params;
    }

    @Override
    public int getRequestMode() {
        return 0;
    }
}
