package com.torveto.logistics.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.download.DownloadManager;

/**
 * Keeps the app's one DownloadManager while the app runs; the screens reach it through
 * downloadManager.
 */
public class DownloadService extends Service {
    public static DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = new DownloadManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
