package app.rx;

import app.network.parser.OrderListParser;

import io.reactivex.rxjava3.functions.Function;

/**
 * Unwraps an order page to its items list, the same field the other order mappers read.
 */
public final class ResultDataMapper implements Function {

    public static final ResultDataMapper INSTANCE = new ResultDataMapper();

    private ResultDataMapper() {

    }

    @Override
    public Object apply(Object t) {
        final OrderListParser parser = (OrderListParser) t;
        return parser.items;
    }
}
