/*
 * Shows one requirement's details. It binds the views, sets up a vertical product list, hides the
 * content, and requests the requirement by the id passed in the intent. The reply is observed on
 * the main thread, tied to the activity lifecycle, and handled by RequireDetailOrderCallback.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.ProductInfoRecyclerAdapter;
import com.torveto.logistics.app.dialog.TipsDialog;
import com.torveto.logistics.app.view.TitleBarView;

import app.shared.core.main.screen.BackClickListener;
import app.callback.BaseErrorActivity;
import app.callback.RequireDetailOrderCallback;
import app.rx.ShipmentRepository;
import app.net.RxConfig;

public class RequireDetailActivity extends BaseErrorActivity {
    public static final String TAG = RequireDetailActivity.class.getSimpleName();

    /**
     * Both values come from intent extras in onCreate, and each is 0 when its extra is missing.
     */
    public long requirementId;
    public int status;

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_content)
    public LinearLayout viewContent;
    @BindView(R.id.view_order_id)
    public TextView viewOrderId;
    @BindView(R.id.view_supplier_company)
    public TextView viewSupplierCompany;
    @BindView(R.id.view_buyer_company)
    public TextView viewBuyerCompany;
    @BindView(R.id.view_receiver)
    public TextView viewReceiver;
    @BindView(R.id.view_receive_address)
    public TextView viewReceiveAddress;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_requirement_id)
    public TextView viewRequirementId;
    @BindView(R.id.view_order_name)
    public TextView viewOrderName;
    @BindView(R.id.view_request_at)
    public TextView viewRequestAt;

    @BindView(R.id.view_reject_reason_layout)
    public LinearLayout viewRejectReasonLayout;
    @BindView(R.id.view_reject_reason)
    public TextView viewRejectReason;

    @BindView(R.id.view_footer_layout)
    public LinearLayout viewFooterLayout;

    public ProductInfoRecyclerAdapter productAdapter;

    /**
     * The three dialogs are not created in this class.
     */
    public TipsDialog agreeDialog;
    public TipsDialog rejectDialog;
    public TipsDialog rejectReasonDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_require_detail);
        ButterKnife.bind(this, getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setCenterText(R.string.detail);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        // The back icon's handling is delegated to BackClickListener, which is given this
        // activity.
        viewTitleBar.setOnLeftClickListener(new BackClickListener(this));

        LinearLayoutManager productLayoutManager = new LinearLayoutManager(this);
        productLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(productLayoutManager);
        productAdapter = new ProductInfoRecyclerAdapter();
        viewRecycler.setAdapter(productAdapter);

        // The content is hidden before the request starts, and nothing in this class shows it
        // again.
        viewContent.setVisibility(View.GONE);

        Intent intent = getIntent();
        requirementId = intent.getLongExtra("requirement_id", 0);
        status = intent.getIntExtra("status", 0);
        // The request is sent even when requirementId fell back to 0.
        ShipmentRepository.Holder.INSTANCE
                .getRequirementDetail(requirementId)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new RequireDetailOrderCallback(this));
    }
}
