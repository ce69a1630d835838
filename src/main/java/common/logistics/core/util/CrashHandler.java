package common.logistics.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import common.logistics.core.app.AppConfig;

/**
 * Writes an uncaught exception to a file in the log directory, then hands it on to the handler
 * that was there before, so that the process still ends.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public static final class Holder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File directory = new File(AppConfig.LOG_DIRECTORY);
        directory.mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(directory, "crash_" + System.currentTimeMillis() + ".log")))) {
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
