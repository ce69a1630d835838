/*
 * Shows one purchase order's supplier interview and lets the user either submit a new one or
 * update an existing one. start passes the order id as the "order_id" extra, and onCreate reads it
 * and calls loadInterview. The load fills the read-only fields, stores interviewId and chooses
 * between the submit and update layouts. SupplierInterviewActivity_ViewBinding reads orderId,
 * interviewId and the content field for its submit, update and evaluation clicks. When the
 * evaluation screen, started with request code 0, returns RESULT_OK, onActivityResult closes this
 * screen.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.InterviewContentWatcher;
import app.callback.SupplierInterviewCloseListener;
import app.net.DefaultObserver;
import app.net.RxConfig;
import app.rx.ShipmentRepository;
import app.supply.model.ProjectInterview;
import app.util.CommonUtils;

public class SupplierInterviewActivity extends BaseErrorActivity {

    public static final String TAG = SupplierInterviewActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_project_name)
    public TextView viewProjectName;
    @BindView(R.id.view_estimated_delivery_time)
    public TextView viewEstimatedDeliveryTime;
    @BindView(R.id.view_order_name)
    public TextView viewOrderName;
    @BindView(R.id.view_supplier)
    public TextView viewSupplier;
    @BindView(R.id.view_order_completion_ratio)
    public TextView viewOrderCompletionRatio;
    @BindView(R.id.view_interview_content)
    public EditText viewInterviewContent;
    @BindView(R.id.view_word_limit)
    public TextView viewWordLimit;
    @BindView(R.id.view_create_at)
    public TextView viewCreateAt;
    @BindView(R.id.view_submit_layout)
    public LinearLayout viewSubmitLayout;
    @BindView(R.id.view_update_layout)
    public LinearLayout viewUpdateLayout;

    /**
     * Taken from the "order_id" extra; 0 when the extra is absent. Sent with the load request and
     * with new-interview submissions.
     */
    public long orderId;
    /**
     * Set only by a successful load: positive for an existing interview, otherwise the id returned
     * by the server. Until the load succeeds it stays 0, which is also what the evaluation click
     * sends.
     */
    public long interviewId;

    /**
     * Any Context can start this screen; the order id travels as a long extra under "order_id",
     * the key onCreate reads.
     */
    public static void start(Context from, long orderId) {
        Intent intent = new Intent(from, SupplierInterviewActivity.class);
        intent.putExtra("order_id",orderId);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_interview);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setCenterText(R.string.supplier_interview);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new SupplierInterviewCloseListener(this));

        viewInterviewContent.setHint("约谈内容，手动填写");
        // The counter starts from the current text length, "0/500" for an empty field, and
        // InterviewContentWatcher is registered after it.
        viewWordLimit.setText(String.format("%d/500", viewInterviewContent.getText().length()));
        viewInterviewContent.addTextChangedListener(new InterviewContentWatcher(this));

        // All three parts stay hidden until loadInterview's reply decides which of them apply, so
        // neither button row shows before the data arrives.
        viewCreateAt.setVisibility(View.GONE);
        viewSubmitLayout.setVisibility(View.GONE);
        viewUpdateLayout.setVisibility(View.GONE);

        // orderId must be read before loadInterview, because the request uses it.
        orderId = getIntent().getLongExtra("order_id", 0L);

        loadInterview();
    }

    /**
     * The reply is observed on the main scheduler and bound to the activity's lifecycle
     * transformer, so the view updates in onSuccess run on the UI thread.
     */
    public final void loadInterview() {
        ShipmentRepository.Holder.INSTANCE.getPurchaseOrderInterview(orderId)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        ProjectInterview result = (ProjectInterview) o;
                        // interviewId is stored before the layouts are chosen, so the update and
                        // evaluation clicks send the id from this reply.
                        interviewId = result.interviewId;
                        viewProjectName.setText(result.projectName);
                        viewEstimatedDeliveryTime.setText(CommonUtils.formatDate(result.deliveryTime, "yyyy-MM-dd"));
                        viewOrderName.setText(result.orderName);
                        viewSupplier.setText(result.supplierName);
                        viewOrderCompletionRatio.setText(result.completedProportion);

                        // A positive id means an interview already exists and can be updated
                        if (result.interviewId > 0L) {
                            viewInterviewContent.setText(result.interviewContent);
                            // The create_at resource is used as a format string with the formatted
                            // date as its single argument, e.g. a createdAt on 5 March 2024
                            // becomes "2024-03-05" in that text.
                            viewCreateAt.setText(String.format(getString(R.string.create_at),
                                    CommonUtils.formatDate(result.createdAt, "yyyy-MM-dd")));
                            viewCreateAt.setVisibility(View.VISIBLE);
                            viewSubmitLayout.setVisibility(View.GONE);
                            viewUpdateLayout.setVisibility(View.VISIBLE);
                        } else {
                            // With no positive id, e.g. 0, the content field keeps whatever the
                            // user typed and only the submit layout is shown.
                            viewCreateAt.setVisibility(View.GONE);
                            viewSubmitLayout.setVisibility(View.VISIBLE);
                            viewUpdateLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed load leaves both button layouts hidden; the error is logged
                        // under TAG and passed to showError from the base class.
                        Log.e(TAG, "getInterview error", throwable);
                        showError(throwable);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the startActivityForResult call made by the evaluation click; any
        // other code or a non-OK result leaves this screen open.
        if (requestCode == 0
                && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

}
