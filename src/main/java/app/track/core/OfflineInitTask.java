/*
 * A Runnable that builds a TaskConfig for offline location work and hands it to AppUtils.start. It
 * fills in client information from app and device identifiers only when none is set, supplies a
 * default key if the key is empty, and attaches an OfflineStore backed by a FileStore. Any
 * throwable is reported through ErrorReporter rather than thrown.
 */
package app.track.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.track.util.AppUtils;

public final class OfflineInitTask implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        try {
            TaskConfig config = AppUtils.createConfig(null);
            AppUtils.initConfig(this.context, config, "f", OfflineConstants.version, 2097152, "6");
            config.interval = 14400000;
            if (config.clientInfo == null) {
                config.clientInfo = new ClientInfoProvider(new ClientInfo(this.context, new RequestSender(), new CodecWrapper(new ChainedCodec(new BaseCodec())), new String(RandomUtils.randomBytes(10)), AppInfo.getAppKey(this.context), DeviceInfo.getDeviceId(this.context), DeviceInfo.getSubscriberId(this.context), DeviceInfo.getAndroidId(this.context), DeviceInfo.osVersion, Build.MANUFACTURER, Build.DEVICE, DeviceInfo.getNetworkType(this.context), AppInfo.getAppName(this.context), Build.MODEL, AppInfo.getPackageName(this.context), AppInfo.getVersionName(this.context)));
            }
            if (TextUtils.isEmpty(config.key)) {
                config.key = "fKey";
            }
            // This must run after interval and key are set, because both are passed in here. The
            // KB constants are converted to bytes at this point.
            config.store = new OfflineStore(this.context, config.interval, config.key, new FileStore(this.context, OfflineConstants.fileName, OfflineConstants.maxFileSizeKb * 1024, OfflineConstants.cacheSizeKb * 1024, "offLocKey"));
            AppUtils.start(config);
        } catch (Throwable th) {
            ErrorReporter.report(th, "ofm", "uold");
        }
    }

    public OfflineInitTask(Context context) {
        this.context = context;
    }
}
