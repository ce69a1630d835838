package app.glide;

import e.c.a.m.o;
import e.c.a.m.v.g_2;
import e.c.a.m.v.n;
import e.c.a.m.v.r;

import java.io.InputStream;

public class UrlModelLoader implements n {

    public final h.e_2.a callFactory;

    public UrlModelLoader(h.e_2.a callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public boolean b(Object model) {
        g_2 url = (g_2) model;
        return true;
    }

    @Override
    public n.a a(Object model, int width, int height, o options) {
        g_2 url = (g_2) model;
        return new n.a<>(url, new UrlStreamFetcher(callFactory, url));
    }

    public static class Factory implements e.c.a.m.v.o<g_2, InputStream> {

        public final h.e_2.a callFactory;

        public Factory(h.e_2.a callFactory) {
            this.callFactory = callFactory;
        }

        @Override
        public n<g_2, InputStream> b(r multiFactory) {
            return new UrlModelLoader(callFactory);
        }

        @Override
        public void c() {

        }
    }
}
