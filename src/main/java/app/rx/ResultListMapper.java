package app.rx;

import app.network.parser.OrderListParser;

import f.a.a.e.d_2;

/**
 * Unwraps an order page to its items list. Used by listShipmentOrders.
 */
final class ResultListMapper implements d_2 {

    public static final ResultListMapper INSTANCE = new ResultListMapper();

    private ResultListMapper() {

    }

    @Override
    public Object a(Object t) {
        final OrderListParser parser = (OrderListParser) t;
        return parser.items;
    }
}
