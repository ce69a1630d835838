/*
 * Raw RxJava Function for map that casts a buyer shop order page to PurchaseOrderListParser and
 * returns its purchaseOrders list.
 */
package app.rx;

import app.network.parser.PurchaseOrderListParser;

import io.reactivex.rxjava3.functions.Function;

public final class BuyerPageMapper implements Function {

    public static final BuyerPageMapper INSTANCE = new BuyerPageMapper();

    private  BuyerPageMapper(){

    }

    @Override
    public Object apply(Object t) {
        return ((PurchaseOrderListParser) t).purchaseOrders;
    }
}
