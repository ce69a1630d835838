package app.rx;

import f.a.a.b.d_2;
import f.a.a.b.g_2;
import f.a.a.b.h_2;

/**
 * Bundles ServerErrorMapper so a repository chain can attach it in one step.
 */
final class ErrorMappingTransformer implements h_2 {

    public static final ErrorMappingTransformer INSTANCE = new ErrorMappingTransformer();

    @Override
    public g_2 a(d_2 upstream) {
        return upstream.i(ServerErrorMapper.INSTANCE);
    }
}
