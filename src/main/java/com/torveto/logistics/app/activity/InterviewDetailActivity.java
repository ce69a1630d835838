/*
 * Shows the supplier interview for one purchase order. start() puts the order id into the intent
 * and launches the screen. onCreate binds the views, sets the title bar's centre text, back icon
 * and close listener, and reads the order id, defaulting to 0 when absent. It then requests the
 * interview from ShipmentRepository on the main scheduler, bound to the lifecycle, and passes the
 * result to InterviewDetailCallback.
 */
package com.torveto.logistics.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.view.TitleBarView;

import app.rx.ShipmentRepository;
import app.callback.BaseErrorActivity;
import app.callback.InterviewCloseListener;
import app.callback.InterviewDetailCallback;
import app.net.RxConfig;

public class InterviewDetailActivity extends BaseErrorActivity {
    public static final String TAG = InterviewDetailActivity.class.getSimpleName();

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
    public TextView viewInterviewContent;
    /**
     * Five separate star image views, one per rating step, bound by
     * InterviewDetailActivity_ViewBinding.
     */
    @BindView(R.id.view_one_star)
    public ImageView viewOneStar;
    @BindView(R.id.view_two_stars)
    public ImageView viewTwoStars;
    @BindView(R.id.view_three_stars)
    public ImageView viewThreeStars;
    @BindView(R.id.view_four_stars)
    public ImageView viewFourStars;
    @BindView(R.id.view_five_stars)
    public ImageView viewFiveStars;
    @BindView(R.id.view_attitude)
    public TextView viewAttitude;
    @BindView(R.id.view_solve_result)
    public TextView viewSolveResult;
    @BindView(R.id.view_more_info)
    public TextView viewMoreInfo;

    /**
     * Read from the "order_id" extra that start() writes; 0 when the activity is launched without
     * it.
     */
    public long orderId;

    /**
     * Callers should launch through this method so that the key matches the "order_id" that
     * onCreate reads.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, InterviewDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_detail);
        // Binding must come before the title bar calls below, which use viewTitleBar.
        ButterKnife.bind(this, getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);
        viewTitleBar.setCenterText(R.string.supplier_interview);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        // The left title-bar click goes to InterviewCloseListener, built with this activity.
        viewTitleBar.setOnLeftClickListener(new InterviewCloseListener(this));

        Intent intent = getIntent();
        orderId = intent.getLongExtra("order_id", 0);
        // The request is tied to this activity's lifecycle, and results are observed on
        // RxConfig.mainScheduler so the callback can update the bound text and star views.
        ShipmentRepository.Holder.INSTANCE.getPurchaseOrderInterview(orderId)
                .observeOn(RxConfig.mainScheduler).compose(bindToLifecycle()).subscribe(new InterviewDetailCallback(this));
    }
}
