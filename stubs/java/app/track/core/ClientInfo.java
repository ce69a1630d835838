// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core:
// the client's description sent with offline requests: sender, codec, a random id, app key,
// device and app details.
package app.track.core;

import android.content.Context;

public final class ClientInfo {
    public final Context context;
    public final RequestSender sender;
    public final CodecWrapper codec;
    /** id, appKey, deviceId, subscriberId, androidId, osVersion, manufacturer, device, networkType,
     *  appName, model, packageName, versionName, in this order. */
    public final String[] details;

    public ClientInfo(Context context, RequestSender sender, CodecWrapper codec, String id, String appKey,
                      String deviceId, String subscriberId, String androidId, String osVersion, String manufacturer,
                      String device, String networkType, String appName, String model, String packageName,
                      String versionName) {
        this.context = context;
        this.sender = sender;
        this.codec = codec;
        this.details = new String[]{id, appKey, deviceId, subscriberId, androidId, osVersion, manufacturer, device,
                networkType, appName, model, packageName, versionName};
    }
}
