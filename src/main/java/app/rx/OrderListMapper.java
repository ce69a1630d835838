package app.rx;

import app.network.parser.OrderListParser;

import io.reactivex.rxjava3.functions.Function;

/**
 * Unwraps an order page to its items list. Used by the paged order lists.
 */
public final class OrderListMapper implements Function {

    public static final OrderListMapper INSTANCE = new OrderListMapper();

    private OrderListMapper() {

    }

    @Override
    public Object apply(Object t) {
        return ((OrderListParser) t).items;
    }
}
