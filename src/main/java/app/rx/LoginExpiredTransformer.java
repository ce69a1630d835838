package app.rx;

import f.a.a.b.d_2;
import f.a.a.b.g_2;
import f.a.a.b.h_2;

/**
 * Bundles LoginExpiredMapper. It must follow ErrorMappingTransformer, since it only reacts to the
 * ApiErrorException created there.
 */
final class LoginExpiredTransformer implements h_2 {

    public static final LoginExpiredTransformer INSTANCE = new LoginExpiredTransformer();

    @Override
    public g_2 a(d_2 upstream) {
        return upstream.i(LoginExpiredMapper.INSTANCE);
    }
}
