package app.rx;

import app.network.parser.SkuListParser;

import f.a.a.e.d_2;

/**
 * Unwraps a SKU suggestion page to its skus list.
 */
final class SkuListMapper implements d_2 {

    public static final SkuListMapper INSTANCE = new SkuListMapper();

    private  SkuListMapper(){

    }

    @Override
    public Object a(Object t) {
        SkuListParser p = (SkuListParser) t;
        return p.skus;
    }
}
