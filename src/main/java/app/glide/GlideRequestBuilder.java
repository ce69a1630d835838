package app.glide;

import android.content.Context;

import e.c.a.f_2;
import e.c.a.h_2;
import e.c.a.i_2;
import e.c.a.m.m;
import e.c.a.m.n;
import e.c.a.m.u.k;
import e.c.a.m.w.c.l;

import java.util.ArrayList;

public class GlideRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable{

    public GlideRequestBuilder(e.c.a.c_2 glide, i_2 requestManager,
                               Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c_5() {
        return (GlideRequestBuilder<TranscodeType>) super.c_5();
    }

    @Override
    public Object clone() {
        return c_5();
    }

    @Override
    public h_2 A(e.c.a.q.d_2 requestListener) {
        if (requestListener != null) {
            if (H == null) {
                H = new ArrayList<>();
            }
            H.add(requestListener);
        }
        return this;
    }

    @Override
    public e.c.a.q.a a(e.c.a.q.a options) {
        return (GlideRequestBuilder) super.B_2(options);
    }

    @Override
    public e.c.a.q.a m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public e.c.a.q.a q(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.q(overrideWidth, overrideHeight);
    }

    @Override
    public e.c.a.q.a l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public e.c.a.q.a z(boolean isLenient) {
        return (GlideRequestBuilder) super.z(isLenient);
    }

    @Override
    public e.c.a.q.a i(l strategy) {
        return (GlideRequestBuilder) super.i(strategy);
    }

    @Override
    public e.c.a.q.a t(n option, Object value) {
        return (GlideRequestBuilder) super.t(option, value);
    }

    @Override
    public e.c.a.q.a u(m transformation) {
        return (GlideRequestBuilder) super.u(transformation);
    }

    @Override
    public e.c.a.q.a v(boolean flag) {
        return (GlideRequestBuilder) super.v(flag);
    }

    @Override
    public e.c.a.q.a g(k diskCacheStrategy) {
        return (GlideRequestBuilder) super.g(diskCacheStrategy);
    }

    @Override
    public e.c.a.q.a r(f_2 priority) {
        return (GlideRequestBuilder) super.r(priority);
    }

    @Override
    public e.c.a.q.a f(Class resourceClass) {
        return (GlideRequestBuilder) super.f(resourceClass);
    }

    @Override
    public e.c.a.q.a o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public h_2 B_2(e.c.a.q.a options) {
        return (GlideRequestBuilder) super.B_2(options);
    }

    @Override
    public h_2 G(Object model) {
        // remember the model to load and mark it as set
        G = model;
        J = true;
        return this;
    }

    @Override
    public h_2 H(String url) {
        G = url;
        J = true;
        return this;
    }

}
