package app.net;

public class DefaultObserver<T> implements f.a.a.b.i_2<T> {

    @Override
    public void d(f.a.a.c.b d) {

    }

    @Override
    public void h(T t) {

    }

    @Override
    public void g(Throwable e) {

    }

    @Override
    public void a() {

    }
}
