package app.rx;

import app.network.parser.PurchaseOrderListParser;

import f.a.a.e.d_2;

/**
 * Unwraps a buyer shop-order page to its purchaseOrders list.
 */
final class BuyerPageMapper implements d_2 {

    public static final BuyerPageMapper INSTANCE = new BuyerPageMapper();

    private  BuyerPageMapper(){

    }

    @Override
    public Object a(Object t) {
        final PurchaseOrderListParser p = (PurchaseOrderListParser) t;
        return p.purchaseOrders;
    }
}
