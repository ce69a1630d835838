/*
 * Fills the requirement detail screen with a loaded order: its text fields, its product list, and
 * the visibility of the reject reason and footer. That visibility depends on the activity's status
 * field. Errors are logged and shown; the content view is made visible only on success.
 */
package app.callback;

import android.util.Log;
import android.view.View;

import com.torveto.logistics.app.activity.RequireDetailActivity;

import app.net.DefaultObserver;
import app.supply.model.OrderDetail;
import app.util.CommonUtils;

public class RequireDetailOrderCallback extends DefaultObserver<OrderDetail> {
   public final RequireDetailActivity activity;
   
   public RequireDetailOrderCallback(RequireDetailActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onSuccess(OrderDetail result) {
      activity.viewOrderId.setText(String.valueOf(result.orderId));
      activity.viewOrderName.setText(result.orderName);
      activity.viewBuyerCompany.setText(result.buyerCompanyName);
      activity.viewSupplierCompany.setText(result.supplierName);
      activity.viewRequirementId.setText(String.valueOf(result.requirementId));
      // The request time is formatted with the pattern yyyy-MM-dd.
      activity.viewRequestAt.setText(CommonUtils.formatDate(result.requestAt, "yyyy-MM-dd"));
      activity.viewReceiver.setText(result.receiveUserName);
      activity.viewReceiveAddress.setText(result.fullAddress);
      activity.viewRejectReason.setText(result.rejectReason);
      
      // The adapter's list is replaced by the order's SKU items.
      activity.productAdapter.products = result.skuItems;
      
      activity.viewContent.setVisibility(View.VISIBLE);
      
      // Status 0 hides the reject reason and shows the footer; any other value shows the reason
      // and hides the footer.
      if (activity.status == 0) {
         activity.viewRejectReasonLayout.setVisibility(View.GONE);
         activity.viewFooterLayout.setVisibility(View.VISIBLE);
      } else {
         activity.viewRejectReasonLayout.setVisibility(View.VISIBLE);
         activity.viewFooterLayout.setVisibility(View.GONE);
      }
   }
   
   @Override
   public void onError(Throwable e) {
      Log.e(RequireDetailActivity.TAG, "getOrder error", e);
      
      activity.showError(e);
   }
}
