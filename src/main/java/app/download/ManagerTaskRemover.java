/*
 * Hands a DownloadManager to tasks so they can prune its task list.
 */
package app.download;

/**
 * 任务移除
 */
public class ManagerTaskRemover implements TaskRemover {

    public final DownloadManager manager;

    public ManagerTaskRemover(DownloadManager manager) {
        this.manager = manager;
    }

}
