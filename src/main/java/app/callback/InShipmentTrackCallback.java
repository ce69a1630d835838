/*
 * Receives the result of the track terminal query started by InShipmentDetailCallback and, when
 * the result names a terminal, starts tracking for it. The request goes straight to the track
 * service if the client core already holds one. Otherwise the core gets a new Connection carrying
 * the request, and AMapTrackService is bound with it. Start errors reach activity.trackListener,
 * and a failed query is shown as a toast.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.amap.api.track.AMapTrackService;
import com.torveto.logistics.app.activity.InShipmentDetailActivity;

import common.util.AppUtils;
import app.map.NoOpListener;
import app.track.ipc.TrackClient;
import app.track.ipc.TrackClientCore;
import app.track.ipc.TrackLifecycleListener;
import app.track.ipc.TrackListener;
import app.track.ipc.TrackOptions;
import app.track.ipc.TrackParams;
import app.track.ipc.TrackService;
import track.model.ResultsResponse;

public class InShipmentTrackCallback extends NoOpListener {
    public final InShipmentDetailActivity activity;

    public InShipmentTrackCallback(InShipmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResults(ResultsResponse response) {
        if (response.isSuccess()) {
            // A successful reply without a valid terminal id does nothing further.
            if (response.hasValidTid()) {
                // The terminal id is kept in activity.terminalId before any check below can
                // fail.
                long terminalId = activity.terminalId = response.firstTid;

                // 148778 matches the value InShipmentDetailCallback passes in the terminal query.
                TrackParams trackParams = new TrackParams(148778L, terminalId);
                TrackClient trackClient = activity.trackClient;
                TrackLifecycleListener listener = activity.trackListener;
                TrackClientCore clientCore = trackClient.core;
                int errorCode;
                String errorMsg;
                // Checks run in order and give codes 2018, 2019 or 2020 through
                // listener.onStartTrack. With no listener, those cases return silently.
                if (clientCore.isContextGone()) {
                    if (listener == null) {
                        return;
                    }
                    errorCode = 2018;
                    errorMsg = "Track\u4e0d\u80fd\u4e3anull ";
                } else if (trackParams.serviceId <= 0L) {
                    if (listener == null) {
                        return;
                    }
                    errorCode = 2019;
                    errorMsg = "serviceid \u975e\u6cd5 ";
                } else if (trackParams.terminalId > 0L) {
                    // One bridge is made from the listener and used by both the direct start and
                    // the Connection below.
                    TrackListener serviceCallback = clientCore.newBridge(listener);
                    TrackService service = clientCore.service;
                    if (service != null) {
                        try {
                            TrackOptions options = clientCore.options;
                            service.startTrackWithOptions(trackParams, options, options.callback, serviceCallback);
                            return;
                        } catch (RemoteException e) {
                            if (listener != null) {
                                listener.onBindOrGather(2004, "\u5bfb\u8ff9\u670d\u52a1\u5f02\u5e38");
                            }
                        }
                    }
                    // Not connected: bind the track service with a connection carrying this request
                    clientCore.connection = new TrackClientCore.Connection(clientCore, listener, trackParams, serviceCallback);
                    // The context is checked again before contextRef.get(); if it has gone, the
                    // connection is stored but nothing is bound.
                    if (!clientCore.isContextGone()) {
                        Context context = clientCore.contextRef.get();
                        // Context.BIND_AUTO_CREATE creates the service if it is not already
                        // running.
                        context.bindService(new Intent(context, AMapTrackService.class), clientCore.connection, Context.BIND_AUTO_CREATE);
                    }
                    // The bind path returns here without calling onStartTrack.
                    return;
                } else {
                    if (listener == null) {
                        return;
                    }
                    errorCode = 2020;
                    errorMsg = "terminal \u975e\u6cd5 ";
                }
                // Only the 2018, 2019 and 2020 cases reach this call, each with a non-null
                // listener.
                listener.onStartTrack(errorCode, errorMsg);
            }
        } else {
            // A failed reply shows its message as a toast.
            AppUtils.showToast(activity, response.message);
        }
    }
}
