package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.c.a.h_2;
import e.c.a.i_2;
import e.c.a.n.m;

public class GlideRequestManager extends i_2 {

    public GlideRequestManager(e.c.a.c_2 glide, e.c.a.n.h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public h_2 j(Class resourceClass) {
        return new GlideRequestBuilder<>(a_3, this, resourceClass, b);
    }

    @Override
    public void q(e.c.a.q.e_2 requestOptions) {
        super.q(requestOptions instanceof GlideRequestOptions ? requestOptions :
                new GlideRequestOptions().applyFrom(requestOptions));
    }

    @Override
    public h_2 k() {
        return (GlideRequestBuilder) j(Bitmap.class).B_2(i_2.m);
    }

    @Override
    public h_2 l() {
        return (GlideRequestBuilder) j(Drawable.class);
    }

    @Override
    public h_2 n(String string) {
        h_2 requestBuilder = l();
        requestBuilder.H(string);
        return (GlideRequestBuilder) requestBuilder;
    }
}
