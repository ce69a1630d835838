package app.rx;

import app.network.parser.OrderListParser;

import io.reactivex.rxjava3.functions.Function;

/**
 * Unwraps an order page to its items list. Used by listRequirementOrders.
 */
final class ResultItemMapper implements Function {

    public static final ResultItemMapper INSTANCE = new ResultItemMapper();

    private ResultItemMapper() {

    }

    @Override
    public Object apply(Object t) {
        final OrderListParser parser = (OrderListParser) t;
        return parser.items;
    }
}
