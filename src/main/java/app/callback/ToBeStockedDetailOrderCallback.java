/*
 * Receives one loaded OrderDetail for the to-be-stocked detail screen and copies it into the
 * activity in a fixed order. Ids and the buyer company go into fields, then the text views are
 * filled, then the product list goes into the adapter, and last the content is shown. On error the
 * failure is logged under the activity's tag and passed to showError. The content view is not made
 * visible on that path.
 */
package app.callback;

import android.util.Log;
import android.view.View;

import com.torveto.logistics.app.activity.ToBeStockedDetailActivity;
import com.torveto.logistics.app.adapter.ProductInfoRecyclerAdapter;

import java.util.List;

import app.net.DefaultObserver;
import app.supply.model.OrderDetail;
import app.supply.model.SkuItem;
import app.util.CommonUtils;

/**
 * Fills the to-be-stocked detail screen from a loaded order and keeps its ids, company and
 * products on the activity.
 */
public class ToBeStockedDetailOrderCallback extends DefaultObserver {

    public final ToBeStockedDetailActivity activity;

    public ToBeStockedDetailOrderCallback(ToBeStockedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // Anything other than an OrderDetail fails this cast with a ClassCastException.
        OrderDetail detail = (OrderDetail) o;
        // The order id is stored on the activity and also used for the label below.
        long orderId = activity.orderId = detail.orderId;
        activity.buyerCompanyId = detail.buyerCompanyId;
        activity.buyerCompanyName = detail.buyerCompanyName;
        activity.viewOrderId.setText(String.valueOf(orderId));
        activity.viewOrderName.setText(detail.orderName);
        // The label is read back from the field set just above, so it always matches
        // detail.buyerCompanyName.
        activity.viewBuyerCompany.setText(activity.buyerCompanyName);
        activity.viewSupplierCompany.setText(detail.supplierName);
        activity.viewRequirementId.setText(String.valueOf(detail.requirementId));
        // The request time is shown as a date only, in year-month-day form.
        activity.viewRequestAt.setText(CommonUtils.formatDate(detail.requestAt, "yyyy-MM-dd"));
        activity.viewReceiver.setText(detail.receiveUserName);
        activity.viewReceiveAddress.setText(detail.fullAddress);
        List<SkuItem> products = detail.skuItems;
        // The activity takes the list even when it is null; in that case the adapter keeps its
        // previous list.
        activity.productInfos = products;
        ProductInfoRecyclerAdapter adapter = activity.productAdapter;
        if (products != null) {
            // The list is assigned, not copied, so the activity's productInfos and the adapter
            // hold the same list object.
            adapter.products = products;
            adapter.notifyDataSetChanged();
        }
        // Content becomes visible only after every field is filled.
        activity.viewContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(ToBeStockedDetailActivity.TAG, "getOrder error", e);
        activity.showError(e);
    }
}
