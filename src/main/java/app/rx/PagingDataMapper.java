package app.rx;

import app.network.parser.OrderListParser;

import io.reactivex.rxjava3.functions.Function;

/**
 * Unwraps an order page to its items list. Used by listPurchaseOrders.
 */
final class PagingDataMapper implements Function {

    public static final PagingDataMapper INSTANCE = new PagingDataMapper();

    private PagingDataMapper() {

    }

    @Override
    public Object apply(Object t) {
        final OrderListParser p = (OrderListParser) t;
        return p.items;
    }
}
