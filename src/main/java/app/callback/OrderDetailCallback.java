/*
 * Fills the order detail screen from a successful order response: the order, supplier and buyer
 * company names, the creation time and the product list. Errors are logged and shown through the
 * activity's showError.
 */
package app.callback;

import android.util.Log;

import com.torveto.logistics.app.activity.OrderDetailActivity;
import com.torveto.logistics.app.adapter.OrderProductRecyclerAdapter;

import app.net.DefaultObserver;
import app.supply.model.OrderDetail;
import app.supply.model.SkuItem;
import app.util.CommonUtils;

import java.util.List;

public class OrderDetailCallback extends DefaultObserver {
    public final OrderDetailActivity activity;

    public OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OrderDetail detail = (OrderDetail) o;

        activity.viewOrderName.setText(detail.orderName);
        activity.viewSupplier.setText(detail.supplierName);
        activity.viewOrderPartyB.setText(detail.buyerCompanyName);
        // The creation time is shown as yyyy-MM-dd HH:mm.
        activity.viewOrderTime.setText(CommonUtils.formatDate(detail.createdAt, "yyyy-MM-dd HH:mm"));

        //*********** 货物列表
        OrderProductRecyclerAdapter adapter = activity.productAdapter;
        List<SkuItem> list = detail.skuItems;
        // A null list keeps whatever the adapter already held, while an empty list replaces it and
        // leaves the list blank.
        if (list != null) {
            adapter.products = list;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        Log.e(OrderDetailActivity.TAG, "getOrder error", e);
        activity.showError(e);
    }

}
