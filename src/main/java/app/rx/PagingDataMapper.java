package app.rx;

import app.network.parser.OrderListParser;

import f.a.a.e.d_2;

/**
 * Unwraps an order page to its items list. Used by listPurchaseOrders.
 */
final class PagingDataMapper implements d_2 {

    public static final PagingDataMapper INSTANCE = new PagingDataMapper();

    private PagingDataMapper() {

    }

    @Override
    public Object a(Object t) {
        final OrderListParser p = (OrderListParser) t;
        return p.items;
    }
}
