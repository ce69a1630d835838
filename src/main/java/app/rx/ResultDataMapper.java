package app.rx;

import app.network.parser.OrderListParser;

import f.a.a.e.d_2;

/**
 * Unwraps an order page to its items list, the same field the other order mappers read.
 */
final class ResultDataMapper implements d_2 {

    public static final ResultDataMapper INSTANCE = new ResultDataMapper();

    private ResultDataMapper() {

    }

    @Override
    public Object a(Object t) {
        final OrderListParser parser = (OrderListParser) t;
        return parser.items;
    }
}
