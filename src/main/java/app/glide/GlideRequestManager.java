/*
 * Makes Glide hand out GlideRequestBuilder and GlideRequestOptions instead of the stock types. as
 * creates every builder, and asDrawable and load(String) are routed through it. setRequestOptions
 * turns any plain RequestOptions into a GlideRequestOptions copy before storing it.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are fields of the superclass; every typed builder created by this
        // manager is made here.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options that are already a GlideRequestOptions are stored as given; any others are
        // copied into a new instance through applyFrom.
        super.setRequestOptions(requestOptions instanceof GlideRequestOptions ? requestOptions :
                new GlideRequestOptions().applyFrom(requestOptions));
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }
}
