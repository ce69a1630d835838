/*
 * Binds the batch outbound screen's title bar and list to the activity and turns the next-step tap
 * into a request that creates an outbound shipment. On a tap it walks every SKU in
 * productAdapter.items and stops at the first batch with no number or quantity, or the first SKU
 * whose batch total is too large, showing a toast. Only when every check passes does it show
 * loading and build a JSON body from the activity's fields, with a shape that depends on extFlag.
 * It then posts the body through the shared repository's createOutStorehouse call, and
 * OutboundBatchCallback handles the reply. unbind clears the views and the click listener.
 */
package com.torveto.logistics.app.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import common.util.AppUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.callback.OutboundBatchCallback;
import app.supply.model.SkuBatch;
import app.supply.model.SkuItem;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.net.RxConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the activity from construction until unbind, which sets it to null and uses that null to
 * detect a second call.
 */
public class OutboundBatchActivity_ViewBinding implements Unbinder {
    private OutboundBatchActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    public View nextStepView;

    public OutboundBatchActivity_ViewBinding(final OutboundBatchActivity target, View source) {
        this.target = target;

        View view;
        target.viewTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'"), R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewRecycler = Utils.castView(Utils.findRequiredView(source, R.id.view_recycler, "field 'viewRecycler'"), R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_next_step, "method 'onNextStepClick'");
        nextStepView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap does not post the shipment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                OutboundBatchActivity activity = target;
                List<SkuItem> skuItems = activity.productAdapter.items;
                // every batch needs a number and a quantity, and the sum may not exceed the deliverable maximum
                for (SkuItem skuItem : skuItems) {
                    // The total restarts for each SKU and keeps fractions, so batches of 1.5 and
                    // 1.5 count as 3.
                    double totalQuantity = 0;
                    for (SkuBatch skuBatch : skuItem.batches) {
                        if (TextUtils.isEmpty(skuBatch.number)) {
                            AppUtils.showToast(activity, R.string.please_fill_in_the_product_batch);
                            return;
                        }
                        // A quantity of -1.0 means the field was left empty. A quantity of 0
                        // passes this check and is added to the total.
                        if (skuBatch.quantity == -1.0) {
                            AppUtils.showToast(activity, R.string.please_fill_in_the_delivery_quantity);
                            return;
                        }
                        totalQuantity = totalQuantity + skuBatch.quantity;
                    }
                    // Example: maxDeliverableQuantity 5 with batches of 2 and 3.5 gives 5.5, so
                    // the toast shows and nothing is sent. A total of exactly 5 passes.
                    if (totalQuantity > skuItem.maxDeliverableQuantity) {
                        AppUtils.showToast(activity, R.string.delivery_quantity_is_not_greater_than_max_deliverable_quantity);
                        return;
                    }
                }

                // Loading is shown only after every check passes, so a rejected tap leaves the
                // screen unchanged.
                activity.showLoading();
                ShipmentRepository repository = ShipmentRepository.Holder.INSTANCE;
                long requirementId = activity.requirementId;
                long orderId = activity.orderId;
                int extFlag = activity.extFlag;
                int buyerCompanyId = activity.buyerCompanyId;
                String buyerCompanyName = activity.buyerCompanyName;
                // The activity's batchId is sent under the name skywayShipmentId, and only when it
                // is not 0.
                long skywayShipmentId = activity.batchId;
                String json = "";
                try {
                    JSONObject params = new JSONObject();
                    // extFlag 0 sends both orderId and requirementId, extFlag 2 sends only
                    // orderId, and any other value sends neither. extFlag and the buyer id and
                    // name are sent in every case.
                    if (extFlag == 0) {
                        params.put("orderId", orderId);
                        params.put("requirementId", requirementId);
                    } else if (extFlag == 2) {
                        params.put("orderId", orderId);
                    }
                    params.put("extFlag", extFlag);
                    params.put("buyerCompanyId", buyerCompanyId);
                    params.put("buyerCompanyName", buyerCompanyName);
                    if (skywayShipmentId != 0L) {
                        params.put("skywayShipmentId", skywayShipmentId);
                    }
                    JSONArray skuQuantityList = new JSONArray();
                    for (SkuItem skuItem : skuItems) {
                        JSONObject skuObject = new JSONObject();
                        skuObject.put("skuId", skuItem.skuId);
                        // The SKU's id goes under a key chosen by the same extFlag rule as above,
                        // and is left out for any other flag.
                        if (extFlag == 0) {
                            skuObject.put("skuRequisitionId", skuItem.id);
                        } else if (extFlag == 2) {
                            skuObject.put("purchaseSkuOrderId", skuItem.id);
                        }
                        skuObject.put("skuName", skuItem.name);
                        JSONArray batchInfos = new JSONArray();
                        for (SkuBatch skuBatch : skuItem.batches) {
                            JSONObject batchObject = new JSONObject();
                            batchObject.put("batchNo", skuBatch.number);
                            // The raw double quantity is sent, as in the check above.
                            batchObject.put("quantity", skuBatch.quantity);
                            batchInfos.put(batchObject);
                        }
                        skuObject.put("batchInfos", batchInfos);
                        skuQuantityList.put(skuObject);
                    }
                    params.put("skuQuantityList", skuQuantityList);
                    json = params.toString();
                } catch (JSONException e) {
                }
                RequestBody requestBody = RequestBody.create(json, MediaType.parse("application/json"));
                // The three transformers map errors before the schedulers apply. The call runs on
                // the io scheduler and the callback runs on the main thread, and bindToLifecycle
                // stops delivery once the activity's lifecycle ends.
                repository.orderApi
                        .createOutStorehouse(requestBody)
                        .compose(NetworkErrorTransformer.INSTANCE)
                        .compose(LoginExpiredTransformer.INSTANCE)
                        .compose(ErrorMappingTransformer.INSTANCE)
                        .subscribeOn(RxConfig.ioScheduler)
                        .observeOn(RxConfig.mainScheduler)
                        .compose(activity.bindToLifecycle())
                        .subscribe(new OutboundBatchCallback(activity));
            }
        });
    }

    @Override
    public void unbind() {
        OutboundBatchActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitleBar = null;
        target.viewRecycler = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
