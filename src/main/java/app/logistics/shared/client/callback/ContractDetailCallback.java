/*
 * Runs with the loaded purchase order for the with-contract detail screen. The text views are
 * filled first, then buyerCompanyId and buyerCompanyName are stored on the activity. The contract
 * product adapter gets the SKU list only when it is not null, and keeps its current products
 * otherwise. Failures go to onFailure, which logs them and calls showError.
 */
package app.logistics.shared.client.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.WithContractDetailActivity;

import app.net.DefaultObserver;
import app.supply.model.OrderDetail;

/**
 * Fills the with-contract detail from the purchase order: its name, receiver, address, the two
 * companies, the buyer the outbound batch goes to, and the contract's products to pick from.
 */
public class ContractDetailCallback extends DefaultObserver {
    public final WithContractDetailActivity activity;

    public ContractDetailCallback(WithContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // Anything other than an OrderDetail fails this cast with a ClassCastException.
        OrderDetail detail = (OrderDetail) o;
        activity.viewOrderName.setText(detail.orderName);
        activity.viewReceiver.setText(detail.receiveUserName);
        activity.viewReceiveAddress.setText(detail.fullAddress);
        activity.viewSupplierCompany.setText(detail.supplierName);
        activity.viewBuyerCompany.setText(detail.buyerCompanyName);
        activity.buyerCompanyId = detail.buyerCompanyId;
        activity.buyerCompanyName = detail.buyerCompanyName;
        if (detail.skuItems != null) {
            activity.contractProductAdapter.setProducts(detail.skuItems);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e(WithContractDetailActivity.TAG, "getVankePurchaseOrderInfo error", e);
        activity.showError(e);
    }
}
