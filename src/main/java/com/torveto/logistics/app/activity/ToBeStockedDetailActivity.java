/*
 * Shows the detail of one requirement that is waiting to be stocked. onCreate sets up the title
 * bar and the product list, hides the content, reads requirement_id from the intent and requests
 * the requirement detail. ToBeStockedDetailOrderCallback, given this activity, handles the
 * response on the main scheduler. onActivityResult closes the screen with RESULT_OK when a child
 * screen started with request code 0 returns RESULT_OK.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.ProductInfoRecyclerAdapter;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.ToBeStockedDetailOrderCallback;
import app.callback.ToBeStockedDetailCloseListener;
import common.util.AppUtils;
import app.net.RxConfig;
import app.rx.ShipmentRepository;
import app.supply.model.SkuItem;

import java.util.List;

// 待入库详情页
public class ToBeStockedDetailActivity extends BaseErrorActivity {
    public static final String TAG = ToBeStockedDetailActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_content)
    public LinearLayout viewContent;
    @BindView(R.id.view_order_id)
    public TextView viewOrderId;
    @BindView(R.id.view_order_name)
    public TextView viewOrderName;
    @BindView(R.id.view_buyer_company)
    public TextView viewBuyerCompany;
    @BindView(R.id.view_receiver)
    public TextView viewReceiver;
    @BindView(R.id.view_receive_address)
    public TextView viewReceiveAddress;
    @BindView(R.id.view_request_at)
    public TextView viewRequestAt;
    @BindView(R.id.view_supplier_company)
    public TextView viewSupplierCompany;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_requirement_id)
    public TextView viewRequirementId;

    public int buyerCompanyId;
    public String buyerCompanyName;
    public List<SkuItem> productInfos;

    public ProductInfoRecyclerAdapter productAdapter;

    public long requirementId;
    public long orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_be_stocked_detail);
        // Binding follows setContentView so that every @BindView field is set before the request
        // below is made.
        ButterKnife.bind(this, getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setCenterText(R.string.detail);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new ToBeStockedDetailCloseListener(this));

        // 列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        // The adapter starts empty; only the list's layout is set up here.
        productAdapter = new ProductInfoRecyclerAdapter();
        viewRecycler.setAdapter(productAdapter);

        // Content stays hidden until the request returns and ToBeStockedDetailOrderCallback
        // handles it.
        viewContent.setVisibility(View.GONE);
        Intent intent = getIntent();

        // A missing extra gives 0, and the request is still sent with that id.
        requirementId = intent.getLongExtra("requirement_id", 0);
        // The subscription is bound to this activity's lifecycle through the inherited
        // bindToLifecycle.
        ShipmentRepository.Holder.INSTANCE.getRequirementDetail(requirementId)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new ToBeStockedDetailOrderCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 0 closes this screen and passes RESULT_OK to its
        // caller; any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }
}
