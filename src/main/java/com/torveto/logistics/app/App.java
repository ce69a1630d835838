/*
 * Sets up the application only in the process whose name equals the package name: it installs
 * multidex, publishes itself as the shared AppUtils.context, installs the crash handler as the
 * default uncaught exception handler, and prunes old log files. attachBaseContext runs before
 * onCreate, and both use the same isMainProcess check, so other processes of the app skip all of
 * this setup.
 */
package com.torveto.logistics.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import androidx.multidex.MultiDex;

import common.logistics.core.app.AppConfig;
import common.logistics.core.util.CrashHandler;
import common.util.AppUtils;

import java.io.File;

public class App extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (isMainProcess(base)) {
            MultiDex.install(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isMainProcess(this)) {
            // Set before anything else in onCreate so that later code reading AppUtils.context,
            // such as the upgrade preferences read on the about screen, finds a context.
            AppUtils.context = this;
            // 注册运行崩溃监控器。
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.Holder.INSTANCE);
            // 清理超过一周的日志文件。
            String logDirectory = AppConfig.LOG_DIRECTORY;
            if (AppUtils.fileExists(logDirectory)) {
                File[] files = new File(logDirectory).listFiles();
                // listFiles returns null when the path is not a readable directory, so the loop is
                // guarded.
                if (files != null) {
                    for (File file : files) {
                        long lastModified = file.lastModified();
                        // 604800000 ms is 7 × 24 × 3600 × 1000, one week; a file last changed
                        // eight days ago is deleted, one changed six days ago is kept.
                        if (System.currentTimeMillis() - lastModified > 604800000L) {
                            AppUtils.deleteFile(file.getPath());
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断是否是在主进程中。
     *
     * @param context 应用上下文对象。
     * @return 是在主进程中返回 true, 否则返回 false。
     */
    public final boolean isMainProcess(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Starts empty so that when the service is unavailable or no entry matches this pid, the
        // comparison below fails and the process counts as not main.
        String processName = "";
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        }
        // The main process is named after the package; a secondary process, such as one declared
        // with a ':name' suffix, returns false.
        return context.getPackageName().equals(processName);
    }

}
