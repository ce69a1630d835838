package app.rx;

import app.network.parser.OrderListParser;

import io.reactivex.rxjava3.functions.Function;

/**
 * Unwraps an order page to its items list. Used by listShipmentOrders.
 */
final class ResultListMapper implements Function {

    public static final ResultListMapper INSTANCE = new ResultListMapper();

    private ResultListMapper() {

    }

    @Override
    public Object apply(Object t) {
        final OrderListParser parser = (OrderListParser) t;
        return parser.items;
    }
}
