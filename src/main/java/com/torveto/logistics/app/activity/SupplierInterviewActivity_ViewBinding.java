/*
 * Binds the supplier interview layout to SupplierInterviewActivity and handles its four clicks.
 * Cancel finishes the activity. Submit and update check that the content is not empty, build a
 * JSON body and send it through the same transformer chain, on the IO scheduler, to
 * SupplierInterviewCallback or UpdateInterviewCallback. The evaluation click opens
 * InterviewEvaluationActivity with the order and interview ids. Submit uses activity.orderId and
 * update uses activity.interviewId, so both rely on the values set by onCreate and loadInterview.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.callback.SupplierInterviewCallback;
import app.callback.UpdateInterviewCallback;
import app.net.RxConfig;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import common.util.AppUtils;

public class SupplierInterviewActivity_ViewBinding implements Unbinder {
    public View cancelView;
    public View submitView;
    public View updateView;
    public View interviewEvaluationView;

    public SupplierInterviewActivity_ViewBinding(final SupplierInterviewActivity activity, View source) {
        // Each required view is looked up and cast by id; a missing id or a wrong view type makes
        // binding fail before any click handler is attached.
        activity.viewTitleBar = Utils.castView(Utils.findRequiredView(source,R.id.view_title_bar,"field 'viewTitleBar'"),R.id.view_title_bar,"field 'viewTitleBar'", TitleBarView.class);
        activity.viewProjectName = Utils.castView(Utils.findRequiredView(source,R.id.view_project_name,"field 'viewProjectName'"),R.id.view_project_name,"field 'viewProjectName'", TextView.class);
        activity.viewEstimatedDeliveryTime = Utils.castView(Utils.findRequiredView(source,R.id.view_estimated_delivery_time,"field 'viewEstimatedDeliveryTime'"),R.id.view_estimated_delivery_time,"field 'viewEstimatedDeliveryTime'", TextView.class);
        activity.viewOrderName = Utils.castView(Utils.findRequiredView(source,R.id.view_order_name,"field 'viewOrderName'"),R.id.view_order_name,"field 'viewOrderName'", TextView.class);
        activity.viewSupplier = Utils.castView(Utils.findRequiredView(source,R.id.view_supplier,"field 'viewSupplier'"),R.id.view_supplier,"field 'viewSupplier'", TextView.class);
        activity.viewOrderCompletionRatio = Utils.castView(Utils.findRequiredView(source,R.id.view_order_completion_ratio,"field 'viewOrderCompletionRatio'"),R.id.view_order_completion_ratio,"field 'viewOrderCompletionRatio'", TextView.class);
        activity.viewInterviewContent = Utils.castView(Utils.findRequiredView(source,R.id.view_interview_content,"field 'viewInterviewContent'"),R.id.view_interview_content,"field 'viewInterviewContent'", EditText.class);
        activity.viewWordLimit = Utils.castView(Utils.findRequiredView(source,R.id.view_word_limit,"field 'viewWordLimit'"),R.id.view_word_limit,"field 'viewWordLimit'", TextView.class);
        activity.viewCreateAt = Utils.castView(Utils.findRequiredView(source,R.id.view_create_at,"field 'viewCreateAt'"),R.id.view_create_at,"field 'viewCreateAt'", TextView.class);
        activity.viewSubmitLayout = Utils.castView(Utils.findRequiredView(source,R.id.view_submit_layout,"field 'viewSubmitLayout'"),R.id.view_submit_layout,"field 'viewSubmitLayout'", LinearLayout.class);
        activity.viewUpdateLayout = Utils.castView(Utils.findRequiredView(source,R.id.view_update_layout,"field 'viewUpdateLayout'"),R.id.view_update_layout,"field 'viewUpdateLayout'", LinearLayout.class);
        (cancelView = Utils.findRequiredView(source,R.id.view_cancel,"method 'onCancelClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.finish();
            }
        });
        (submitView = Utils.findRequiredView(source,R.id.view_submit,"method 'onSubmitClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                String content = activity.viewInterviewContent.getText().toString();
                // Empty content shows a toast and returns before any request is built, so nothing
                // is sent for a blank field.
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast(activity, R.string.interview_content_cannot_be_empty);
                    return;
                }

                ShipmentRepository repository = ShipmentRepository.Holder.INSTANCE;
                long orderId = activity.orderId;
                String body = "";
                try {
                    JSONObject object = new JSONObject();
                    // A new interview is keyed by the purchase order, e.g.
                    // {"purchaseOrderId":123,"interviewContent":"text"} for order 123.
                    object.put("purchaseOrderId", orderId);
                    object.put("interviewContent", content);
                    body = object.toString();
                } catch (JSONException e) {}
                // The JSON string is sent as an application/json request body.
                RequestBody requestBody = RequestBody.create(body, MediaType.parse("application/json"));
                Observable request = repository.orderApi.createPurchaseOrderInterview(requestBody);
                // The request passes through the error-mapping, network-error and login-expired
                // transformers in that order, runs on the IO scheduler, is observed on the main
                // scheduler and is bound to the activity's lifecycle before the callback gets it.
                request.compose(ErrorMappingTransformer.INSTANCE).compose(NetworkErrorTransformer.INSTANCE)
                        .compose(LoginExpiredTransformer.INSTANCE).subscribeOn(RxConfig.ioScheduler).observeOn(RxConfig.mainScheduler)
                        .compose(activity.bindToLifecycle())
                        .subscribe(new SupplierInterviewCallback(activity));
            }
        });
        (updateView = Utils.findRequiredView(source,R.id.view_update,"method 'onUpdateClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                String content = activity.viewInterviewContent.getText().toString();
                // The same empty-content check as submit runs before the update request.
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast(activity, R.string.interview_content_cannot_be_empty);
                    return;
                }

                ShipmentRepository repository = ShipmentRepository.Holder.INSTANCE;
                // An update is keyed by the interview's own id rather than the order id;
                // loadInterview shows this button only when that id is positive.
                long interviewId = activity.interviewId;
                String body = "";
                try {
                    JSONObject object = new JSONObject();
                    object.put("id", interviewId);
                    object.put("interviewContent", content);
                    // The update body carries three fields, e.g.
                    // {"id":42,"interviewContent":"text","status":1} for interview 42.
                    object.put("status", 1);
                    body = object.toString();
                } catch (JSONException e) {}
                RequestBody requestBody = RequestBody.create(body, MediaType.parse("application/json"));
                Observable request = repository.orderApi.updatePurchaseOrderInterview(requestBody);
                // The update uses the same transformer chain, schedulers and lifecycle binding as
                // submit, with UpdateInterviewCallback handling the reply.
                request.compose(ErrorMappingTransformer.INSTANCE).compose(NetworkErrorTransformer.INSTANCE)
                        .compose(LoginExpiredTransformer.INSTANCE).subscribeOn(RxConfig.ioScheduler).observeOn(RxConfig.mainScheduler)
                        .compose(activity.bindToLifecycle())
                        .subscribe(new UpdateInterviewCallback(activity));
            }
        });
        (interviewEvaluationView = Utils.findRequiredView(source,R.id.view_interview_evaluation,"method 'onInterviewEvaluationClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                long orderId = activity.orderId;
                // interviewId is read at click time, so it is 0 if the load has not succeeded yet.
                long interviewId = activity.interviewId;
                Intent intent = new Intent(activity, InterviewEvaluationActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("interview_id", interviewId);
                // Request code 0 is the code the activity's onActivityResult checks; a RESULT_OK
                // reply closes the interview screen too.
                activity.startActivityForResult(intent, 0);
            }
        });
    }
    @Override
    public void unbind() {
    }
}
