package common.logistics.core.app;

import android.os.Environment;

import common.util.AppUtils;

/**
 * The app's directories under its external files directory (read after App has set the context), and
 * the shared camera folder.
 */
public final class AppConfig {
    private static final String ROOT = AppUtils.context.getExternalFilesDir(null).getPath();
    public static final String LOG_DIRECTORY = ROOT + "/log";
    public static final String APK_DOWNLOAD_DIRECTORY = ROOT + "/apk";
    /** Camera pictures: the shared DCIM/Camera folder, where the screens' MediaStore entries land. */
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/Camera";
    /** Compressed copies of the pictures to upload. */
    public static final String CACHE_DIR = ROOT + "/cache";

    private AppConfig() {
    }
}
