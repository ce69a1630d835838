package common.logistics.core.app;

import common.util.AppUtils;

/**
 * The app's directories, under its external files directory (read after App has set the context).
 */
public final class AppConfig {
    private static final String ROOT = AppUtils.context.getExternalFilesDir(null).getPath();
    public static final String LOG_DIRECTORY = ROOT + "/log";
    public static final String APK_DOWNLOAD_DIRECTORY = ROOT + "/apk";
    /** Camera pictures. */
    public static final String PHOTO_DIR = ROOT + "/photo";
    /** Compressed copies of the pictures to upload. */
    public static final String CACHE_DIR = ROOT + "/cache";

    private AppConfig() {
    }
}
