// Stand-in piece of the AMap track SDK (its server is remote and cannot run here): the client of
// the track server. Each request is answered by the in-memory com.amap.api.track.TrackServer and
// the parsed reply reaches the visitor on the main looper, as the real client's replies do.
package app.track.ipc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.TrackServer;

import track.model.BaseResponse;
import track.model.IdParams;
import track.model.NameParams;
import track.model.NameSidParams;
import track.model.ResponseVisitor;
import track.model.ResultsResponse;
import track.model.TidResponse;
import track.model.TracksRequest;
import track.model.TracksResponse;
import track.model.TridResponse;
import track.sdk.core.net.request.TrackRequest;

import java.util.function.Consumer;

public final class TrackClient {
    /** Binding state to the track service (used by the callers that start and stop a track). */
    public final TrackClientCore core;

    public TrackClient(Context context) {
        this.core = new TrackClientCore(context);
    }

    /** Terminals of the service named params.name -> onResults (results[0].tid). */
    public void queryTerminal(NameParams params, ResponseVisitor visitor) {
        send(params, visitor == null ? null : r -> visitor.onResults(new ResultsResponse(r)));
    }

    /** New terminal -> onTid. */
    public void addTerminal(NameSidParams params, ResponseVisitor visitor) {
        send(params, visitor == null ? null : r -> visitor.onTid(new TidResponse(r)));
    }

    /** New track of a terminal -> onTrid. */
    public void addTrack(IdParams params, ResponseVisitor visitor) {
        send(params, visitor == null ? null : r -> visitor.onTrid(new TridResponse(r)));
    }

    /** Tracks and points in a time range -> onTracks. */
    public void queryTracks(TracksRequest params, ResponseVisitor visitor) {
        send(params, visitor == null ? null : r -> visitor.onTracks(new TracksResponse(r)));
    }

    private void send(TrackRequest request, Consumer<BaseResponse> reply) {
        BaseResponse response = TrackServer.get().execute(request);
        if (reply != null) {
            new Handler(Looper.getMainLooper()).post(() -> reply.accept(response));
        }
    }
}
