/*
 * Downloads one URL into a temp file over HTTP, then renames it to the requested name. The
 * DownloadThread runs on the manager's pool and reports through the handler with message codes.
 * The handler callback turns each code into a DownloadListener call and, on success or error,
 * prunes the manager's task list. The listener may be swapped or cleared at any time, so each
 * callback checks it for null.
 */
package app.download;

import android.os.Handler;
import android.os.Message;

import app.net.ApiClient;
import app.shared.core.util.HandlerWrapper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 下载任务
 */
public class DownloadTask {

    public HandlerWrapper handler;

    public String url;
    public String directory;
    public String tempPath;
    public String filePath;
    public DownloadThread thread;
    public ThreadPoolExecutor executor;
    public DownloadListener listener;
    public TaskRemover remover;

    public DownloadTask(ThreadPoolExecutor executor, String url, String directory,
                        String fileName, TaskRemover remover) {
        this.handler = new HandlerWrapper(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Codes: 0 start, 1 stop, 2 progress with an Integer percent in obj, 3 success, 4
                // error.
                switch (message.what) {
                    case 0:
                        if (listener != null) listener.onStart();
                        break;
                    case 1:
                        if (listener != null) listener.onStop();
                        break;
                    case 2:
                        int progress = (int) message.obj;
                        if (listener != null) listener.onProgress(progress);
                        break;
                    case 3:
                        if (listener != null) listener.onSuccess();
                        TaskRemover taskRemover = DownloadTask.this.remover;
                        if (taskRemover != null) {
                            // 移除管理器中第一个相同地址的任务
                            String taskUrl = DownloadTask.this.url;
                            // The remover is cast to ManagerTaskRemover to reach the list. The
                            // break right after remove keeps the for-each iterator from advancing
                            // over the changed list.
                            List<DownloadTask> tasks = ((ManagerTaskRemover) taskRemover).manager.tasks;
                            for (DownloadTask task : tasks) {
                                if (taskUrl.equals(task.url)) {
                                    tasks.remove(task);
                                    break;
                                }
                            }
                        }
                        break;
                    case 4:
                        if (listener != null) listener.onError();
                        // 移除失败的任务，同一地址可以重新下载
                        if (remover != null) ((ManagerTaskRemover) remover).manager.tasks.remove(DownloadTask.this);
                        break;
                }
                return false;
            }
        });

        this.executor = executor;
        this.url = url;
        this.directory = directory;
        this.filePath = directory + File.separator + fileName;

        // Only the last extension is dropped: report.pdf gives report.tmp, archive.tar.gz gives
        // archive.tar.tmp, data gives data.tmp, and .cfg gives .tmp.
        int indexOfDot = fileName.lastIndexOf(".");
        String fileNameWithoutSuffix;
        if (indexOfDot > -1) {
            fileNameWithoutSuffix = fileName.substring(0, indexOfDot);
        } else {
            fileNameWithoutSuffix = fileName;
        }
        String tempFileName = fileNameWithoutSuffix + ".tmp";
        this.tempPath = directory + File.separator + tempFileName;

        this.remover = remover;
    }

    /**
     * Run as a Runnable on the executor rather than started as its own thread. Setting running to
     * false ends the copy loop.
     */
    public class DownloadThread extends Thread {

        public boolean running = true;

        @Override
        public void run() {
            //创建路径
            File directoryFile = new File(directory);
            if (!directoryFile.exists()) {
                directoryFile.mkdirs();
            }
            //下载
            File tempFile = new File(tempPath);
            // Deleting an earlier temp file makes every attempt write from byte 0.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            OkHttpClient okHttpClient = ApiClient.Holder.INSTANCE.okHttpClient;
            Response response;
            long contentLength;
            InputStream is = null;
            byte[] buf = new byte[1024];
            int len;
            RandomAccessFile raf = null;
            try {
                Request.Builder builder = new Request.Builder();
                // The Range header asks for the whole body from byte 0. execute blocks this pool
                // thread until the response arrives.
                Request request = builder.addHeader("RANGE", "bytes=" + 0 + "-").url(url).build();
                response = okHttpClient.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    contentLength = response.body().contentLength();
                    is = response.body().source().inputStream();
                    raf = new RandomAccessFile(tempFile, "rw");
                    raf.seek(0);
                    int downloaded = 0;
                    int lastProgress = -1;
                    // running is checked only after a read returns, and a chunk read after it
                    // turns false is not written.
                    while ((len = is.read(buf)) != -1 && running) {
                        downloaded += len;
                        raf.write(buf, 0, len);
                        //计算进度
                        long total = downloaded + 0;
                        // Computed in long: with contentLength 2048, the first 1024-byte read
                        // gives 1024 * 100 / 2048 = 50.
                        int progress = (int) (total * 100 / contentLength);
                        //通知进度
                        if (progress > lastProgress) {
                            lastProgress = progress;
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = progress;
                            // Sent on the wrapped Handler with a full Message because it carries
                            // obj, which sendEmptyMessage cannot.
                            handler.handler.sendMessage(message);
                        }
                    }
                    response.body().close();
                    // Reached after the body is read through or the loop stops. An unsuccessful
                    // response posts an error.
                    tempFile.renameTo(new File(filePath));
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(4);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException reaches onError too. Errors remove the task from the manager's
                // list.
                handler.sendEmptyMessage(4);
            } finally {
                // Both streams are null-checked because the failure may come before either is
                // opened.
                try {
                    if (is != null) is.close();
                    if (raf != null) raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
