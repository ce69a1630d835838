/*
 * Raw map Function that casts the input to SkuListParser and returns its skus list.
 */
package app.rx;

import app.network.parser.SkuListParser;

import io.reactivex.rxjava3.functions.Function;

public final class SkuListMapper implements Function {

    public static final SkuListMapper INSTANCE = new SkuListMapper();

    private  SkuListMapper(){

    }

    @Override
    public Object apply(Object t) {
        return ((SkuListParser) t).skus;
    }
}
