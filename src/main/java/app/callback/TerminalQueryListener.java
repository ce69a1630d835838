/*
 * Adapts ShipmentRouteCallback to the arrived screen. It passes null as the first argument and the
 * screen's aMap, and forwards the activity, track id and track client unchanged.
 */
package app.callback;

import com.torveto.logistics.app.activity.ArrivedDetailActivity;

import app.track.ipc.TrackClient;

/**
 * The arrived screen's twin of ShipmentRouteCallback: once the terminal is found, draws the
 * shipment's track on the arrived screen's map.
 */
public class TerminalQueryListener extends ShipmentRouteCallback {

    public TerminalQueryListener(ArrivedDetailActivity activity, long trackId, TrackClient trackClient) {
        super(null, activity.aMap, activity, trackId, trackClient);
    }
}
