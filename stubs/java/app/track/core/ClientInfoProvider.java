// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// hands the task the client's description.
package app.track.core;

public final class ClientInfoProvider {
    public final ClientInfo info;

    public ClientInfoProvider(ClientInfo info) {
        this.info = info;
    }
}
