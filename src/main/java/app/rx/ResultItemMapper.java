package app.rx;

import app.network.parser.OrderListParser;

import f.a.a.e.d_2;

/**
 * Unwraps an order page to its items list. Used by listRequirementOrders.
 */
final class ResultItemMapper implements d_2 {

    public static final ResultItemMapper INSTANCE = new ResultItemMapper();

    private ResultItemMapper() {

    }

    @Override
    public Object a(Object t) {
        final OrderListParser parser = (OrderListParser) t;
        return parser.items;
    }
}
