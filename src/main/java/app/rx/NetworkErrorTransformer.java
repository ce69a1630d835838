package app.rx;

import f.a.a.b.d_2;
import f.a.a.b.g_2;
import f.a.a.b.h_2;

/**
 * Bundles NetworkErrorMapper. Repositories attach it first, before server error mapping.
 */
final class NetworkErrorTransformer implements h_2 {

    public static final NetworkErrorTransformer INSTANCE = new NetworkErrorTransformer();

    public NetworkErrorTransformer() {

    }

    @Override
    public final g_2 a(d_2 upstream) {
        return upstream
                .i(NetworkErrorMapper.INSTANCE);
    }
}
