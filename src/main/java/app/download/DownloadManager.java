/*
 * Tracks downloads by URL and runs each on a shared pool. download checks the target file and the
 * task list, then builds a DownloadTask, queues its start message and submits its DownloadThread.
 * Tasks later prune this list through the ManagerTaskRemover built here. Listeners attach by URL,
 * so they can only be set once download has added the task.
 */
package app.download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理
 */
public class DownloadManager {

    /**
     * Holds one task per URL. A task removes itself when it succeeds or fails.
     */
    public List<DownloadTask> tasks = new ArrayList<>();

    public ThreadPoolExecutor executor;

    public TaskRemover remover;

    public DownloadManager() {
        // At most five downloads run at once and up to 2000 more wait. Past that, execute throws
        // RejectedExecutionException under the default abort policy.
        executor = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(2000));
        remover = new ManagerTaskRemover(this);
    }

    /**
     * 设置下载监听
     */
    public void setListener(String url, DownloadListener l) {
        // Only the first task with a matching URL is changed, an unknown URL does nothing, and url
        // must be non-null.
        for (DownloadTask task : tasks) {
            if (url.equals(task.url)) {
                task.listener = l;
                break;
            }
        }
    }

    /**
     * 清除下载监听
     */
    public void clearListener(String url) {
        for (DownloadTask task : tasks) {
            if (url.equals(task.url)) {
                task.listener = null;
                break;
            }
        }
    }

    /**
     * 下载
     * -1：下载失败（本地已存在文件）
     * 0：下载失败（正在下载）
     * 1：下载中
     */
    public int download(String url, String directory, String fileName) {
        // Built the same way as DownloadTask.filePath, so this check sees a finished file; a
        // leftover .tmp file does not count.
        String path = directory + File.separator + fileName;
        File file = new File(path);
        if (file.exists()) {
            return -1;
        }
        for (DownloadTask task : tasks) {
            if (url.equals(task.url)) {
                return 0;
            }
        }
        DownloadTask task = new DownloadTask(executor, url, directory, fileName, remover);
        if (task.thread == null) {
            // The start message is queued before the thread is submitted.
            task.handler.sendEmptyMessage(0);
            task.thread = task.new DownloadThread();
            task.executor.execute(task.thread);
        }
        tasks.add(task);
        return 1;
    }
}
