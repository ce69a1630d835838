/*
 * Narrows the return type of Glide's request-building chain to GlideRequestBuilder, so a chain of
 * option calls keeps this type without casts where it is called. Each override passes its
 * arguments to the RequestBuilder method of the same name and casts the result back. addListener
 * differs by dropping null listeners. Both load overloads return this after the superclass has
 * recorded the model. Instances are created by GlideRequestManager.as.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.ArrayList;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    public GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager,
                               Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast narrows the copy to this subclass, so chains started on the clone keep
        // GlideRequestBuilder return types.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // A null listener is dropped rather than passed on, so callers can hand over an optional
        // listener directly; the builder is returned either way.
        if (requestListener != null) {
            super.addListener(requestListener);
        }
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        // The same delegate-and-cast pattern is used by every option override below. The raw
        // GlideRequestBuilder cast skips the generic check, so the result is treated as having
        // this builder's TranscodeType.
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Width and height are passed on unchanged; any range checks belong to the superclass.
        return (GlideRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean isLenient) {
        return (GlideRequestBuilder) super.useAnimationPool(isLenient);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<android.graphics.Bitmap> transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Merges the settings of another options object into this builder's options.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // remember the model to load and mark it as set
        super.load(model);
        // Returns this instead of the superclass result, so the chain keeps GlideRequestBuilder
        // typing without a cast.
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String url) {
        // GlideRequestManager.load(String) reaches this overload through asDrawable, so string
        // loads also return this type.
        super.load(url);
        return this;
    }

}
