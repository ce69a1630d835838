/*
 * Callbacks a download task fires for its start, percent progress, stop, success and error.
 */
package app.download;

public interface DownloadListener {

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 下载中
     */
    void onProgress(int progress);

    /**
     * 停止下载
     */
    void onStop();

    /**
     * 下载成功
     */
    void onSuccess();

    /**
     * 下载出错
     */
    void onError();
}
