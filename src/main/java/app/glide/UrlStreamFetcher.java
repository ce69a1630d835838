// The stream fetcher that UrlModelLoader names: loads a GlideUrl, with its headers, through the
// OkHttp Call.Factory it is given and hands Glide the body's stream.
package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Acts as both Glide's fetcher and OkHttp's callback. loadData enqueues the call with itself as
 * the callback, and onResponse or onFailure reports to Glide's DataCallback. cleanup then closes
 * what Glide has finished with.
 */
public class UrlStreamFetcher implements DataFetcher<InputStream>, Callback {
    private final Call.Factory callFactory;
    private final GlideUrl url;
    private DataCallback<? super InputStream> callback;
    /**
     * volatile, so that cancel, which reads it once into a local, sees the call set by loadData
     * even from another thread.
     */
    private volatile Call call;
    private ResponseBody body;
    private InputStream stream;

    public UrlStreamFetcher(Call.Factory callFactory, GlideUrl url) {
        this.callFactory = callFactory;
        this.url = url;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder request = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        // The callback is stored before the call is enqueued, so an answer that arrives at once
        // already finds it.
        this.callback = callback;
        call = callFactory.newCall(request.build());
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Read once into a local because cleanup can set the field to null. With no callback left,
        // the failure is dropped.
        DataCallback<? super InputStream> waiting = callback;
        if (waiting != null) {
            waiting.onLoadFailed(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        body = response.body();
        // A code outside 200–299, or a missing body, becomes an HttpException carrying the
        // response's message and code, such as 404.
        if (!response.isSuccessful() || body == null) {
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
            return;
        }
        stream = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength());
        callback.onDataReady(stream);
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // the stream is done with either way
        }
        // The body is closed after its stream. Clearing callback means a failure reported later
        // finds no callback.
        if (body != null) {
            body.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
