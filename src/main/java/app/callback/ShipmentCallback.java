package app.callback;

import android.content.Context;

import app.map.NoOpListener;
import com.torveto.logistics.app.activity.ToBeDeliveredDetailActivity;
import common.util.AppUtils;
import app.track.ipc.TrackClient;
import track.model.IdParams;
import track.model.NameSidParams;
import track.model.ResultsResponse;
import track.model.TidResponse;
import track.model.TridResponse;

/**
 * There are two paths to submitDelivery. If response.hasValidTid() is true, the track request
 * uses this response's tid directly. Otherwise a request for terminalName runs first, and its tid
 * feeds the same track request.
 */
public class ShipmentCallback extends NoOpListener {
    public final ToBeDeliveredDetailActivity activity;
    public final TrackClient trackClient;
    public final String terminalName;

    public ShipmentCallback(ToBeDeliveredDetailActivity activity, TrackClient trackClient, String terminalName) {
        this.activity = activity;
        this.trackClient = trackClient;
        this.terminalName = terminalName;
    }

    @Override
    public void onResults(ResultsResponse response) {
        if (response.isSuccess()) {
            if (response.hasValidTid()) {
                // show route
                long tid = response.firstTid;
                // 148778L is passed in every request of this class. Keep all three uses equal when
                // changing it.
                trackClient.addTrack(new IdParams(148778L, tid), new NoOpListener() {
                    @Override
                    public void onTrid(TridResponse trackResponse) {
                        if (trackResponse.isSuccess()) {
                            long trid = trackResponse.trid;
                            ToBeDeliveredDetailActivity.submitDelivery(ShipmentCallback.this.activity, trid);
                        } else {
                            // A failed step ends the chain with a toast of that step's message,
                            // and nothing is retried.
                            AppUtils.showToast(ShipmentCallback.this.activity, trackResponse.message);
                        }
                    }
                });
            } else {
                // The request is built from terminalName and the same 148778L as the track
                // requests.
                NameSidParams params = new NameSidParams(this.terminalName, 148778L);
                NoOpListener listener = new NoOpListener() {
                    @Override
                    public void onTid(TidResponse terminalResponse) {
                        if (terminalResponse.isSuccess()) {
                            long tid = terminalResponse.tid;
                            ShipmentCallback.this.trackClient.addTrack(new IdParams(148778L, tid), new NoOpListener() {
                                @Override
                                public void onTrid(TridResponse trackResponse) {
                                    if (trackResponse.isSuccess()) {
                                        long trid = trackResponse.trid;
                                        ToBeDeliveredDetailActivity.submitDelivery(ShipmentCallback.this.activity, trid);
                                    } else {
                                        AppUtils.showToast(ShipmentCallback.this.activity, trackResponse.message);
                                    }
                                }
                            });
                        } else {
                            AppUtils.showToast(ShipmentCallback.this.activity, terminalResponse.message);
                        }
                    }
                };
                trackClient.addTerminal(params, listener);
            }
        } else {
            // A failed first response ends the flow here with its message.
            AppUtils.showToast(this.activity, response.message);
        }
    }
}
