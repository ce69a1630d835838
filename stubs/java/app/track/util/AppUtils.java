// Stand-in of an AMap location-SDK internal (SDK internals cannot run here), written from its
// callers in app/track/core: makes, fills and starts an offline task's TaskConfig. (Not the app's
// own common.util.AppUtils.)
package app.track.util;

import android.content.Context;

import app.track.core.TaskConfig;

public final class AppUtils {
    public static TaskConfig createConfig(String name) {
        TaskConfig config = new TaskConfig();
        config.name = name;
        return config;
    }

    public static void initConfig(Context context, TaskConfig config, String type, String version, int maxBytes, String code) {
        config.context = context;
        config.type = type;
        config.version = version;
        config.maxBytes = maxBytes;
        config.code = code;
    }

    public static void start(TaskConfig config) {
        config.running = true;
    }
}
