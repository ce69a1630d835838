/*
 * Glide model loader that turns a GlideUrl model into load data whose fetcher is a
 * UrlStreamFetcher built on the shared OkHttp call factory. The nested Factory holds that call
 * factory and hands each build call a new loader using it. teardown has nothing to release.
 */
package app.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class UrlModelLoader implements ModelLoader {

    public final okhttp3.Call.Factory callFactory;

    public UrlModelLoader(okhttp3.Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The model is cast to GlideUrl; a model of any other type throws ClassCastException at
        // this line.
        GlideUrl url = (GlideUrl) model;
        // The same url serves as the cache key and as the fetcher's source.
        return new ModelLoader.LoadData<>(url, new UrlStreamFetcher(callFactory, url));
    }

    public static class Factory implements com.bumptech.glide.load.model.ModelLoaderFactory<GlideUrl, InputStream> {

        public final okhttp3.Call.Factory callFactory;

        public Factory(okhttp3.Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader, and all of them share one call factory.
            return new UrlModelLoader(callFactory);
        }

        @Override
        public void teardown() {

        }
    }
}
