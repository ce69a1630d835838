package app.glide;

import e.c.a.f_2;
import e.c.a.m.m;
import e.c.a.m.n;
import e.c.a.m.u.k;
import e.c.a.m.w.c.l;

public final class GlideRequestOptions extends e.c.a.q.e_2 implements Cloneable {
    @Override
    public e.c.a.q.a a(e.c.a.q.a options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public e.c.a.q.a b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public e.c.a.q.a c_5() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public e.c.a.q.a f(Class resourceClass) {
        return (GlideRequestOptions) super.f(resourceClass);
    }

    @Override
    public e.c.a.q.a g(k diskCacheStrategy) {
        return (GlideRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public e.c.a.q.a i(l downsampleStrategy) {
        return (GlideRequestOptions) super.i(downsampleStrategy);
    }

    @Override
    public e.c.a.q.a k() {
        u = true;
        return this;
    }

    @Override
    public e.c.a.q.a l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public e.c.a.q.a m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public e.c.a.q.a o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public e.c.a.q.a q(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.q(overrideWidth, overrideHeight);
    }

    @Override
    public e.c.a.q.a r(f_2 priority) {
        return (GlideRequestOptions) super.r(priority);
    }

    @Override
    public e.c.a.q.a t(n option, Object value) {
        return (GlideRequestOptions) super.t(option, value);
    }

    @Override
    public e.c.a.q.a u(m transformation) {
        return (GlideRequestOptions) super.u(transformation);
    }

    @Override
    public e.c.a.q.a v(boolean flag) {
        return (GlideRequestOptions) super.v(flag);
    }

    @Override
    public e.c.a.q.a z(boolean isLenient) {
        return (GlideRequestOptions) super.z(isLenient);
    }

    public GlideRequestOptions applyFrom(e.c.a.q.a<?> other) {
        return (GlideRequestOptions) super.a(other);
    }
}
