/*
 * Shows a contract purchase order and lets the user pick its products before shipping them.
 * onCreate binds the views and starts the product list in its empty, disabled state. It then
 * requests the order named by the "order_id" extra and hands the result to ContractDetailCallback.
 * Picking goes through WithContractSelectProductActivity under request code 0, and the returned
 * list both refills the adapter and decides, through refreshLayoutState, whether outbound is
 * allowed.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.ContractProductInfoRecyclerAdapter;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.logistics.shared.client.callback.ContractDetailCallback;
import app.callback.WithContractDetailCloseListener;
import app.callback.WithContractProductListener;
import app.supply.model.SkuItem;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.net.RxConfig;

import java.util.List;

public class WithContractDetailActivity extends BaseErrorActivity {
    public static final String TAG = WithoutContractDetailActivity.class.getSimpleName();


    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_outbound)
    public Button viewOutbound;

    @BindView(R.id.view_order_id)
    public TextView viewOrderId;
    @BindView(R.id.view_order_name)
    public TextView viewOrderName;

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    @BindView(R.id.view_product_info_layout)
    public LinearLayout viewProductInfoLayout;
    @BindView(R.id.view_add_product_layout)
    public LinearLayout viewAddProductLayout;
    /**
     * Shared with the view binding, whose click handlers read its products to open the picker and
     * to collect the checked items for outbound.
     */
    public ContractProductInfoRecyclerAdapter contractProductAdapter;

    @BindView(R.id.view_receiver)
    public TextView viewReceiver;
    @BindView(R.id.view_receive_address)
    public TextView viewReceiveAddress;

    @BindView(R.id.view_supplier_company)
    public TextView viewSupplierCompany;
    @BindView(R.id.view_buyer_company)
    public TextView viewBuyerCompany;

    /**
     * Read with getIntExtra and widened to long; a missing extra gives 0, and the order request is
     * still made with 0.
     */
    public long orderId;


    /**
     * Passed to the outbound screen by the binding's click handler; they stay 0 and null unless
     * something assigns them.
     */
    public int buyerCompanyId;
    public String buyerCompanyName;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_with_contract_detail);
        ButterKnife.bind(this, this.getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#ffffff", true);
        this.viewTitleBar.setCenterText(R.string.detail);
        this.viewTitleBar.setLeftIcon(R.drawable.ic_back);
        this.viewTitleBar.setOnLeftClickListener(new WithContractDetailCloseListener(this));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.viewRecycler.setLayoutManager(layoutManager);

        this.contractProductAdapter = new ContractProductInfoRecyclerAdapter();
        this.viewRecycler.setAdapter(this.contractProductAdapter);
        this.contractProductAdapter.listener = new WithContractProductListener(this);


        //初始化产品列表状态
        this.refreshLayoutState(null);


        final Intent intent = this.getIntent();
        this.orderId = intent.getIntExtra("order_id", 0);
        this.viewOrderId.setText(String.valueOf(orderId));

        // Errors pass through the network, mapping and login-expired transformers in that order.
        // The call runs on the io scheduler and delivers on the main one, so the callback may
        // touch views. bindToLifecycle disposes the subscription when the lifecycle ends, so a
        // late reply never reaches a destroyed screen.
        ShipmentRepository.Holder.INSTANCE.orderApi
                .getVankePurchaseOrderInfo(orderId)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn((RxConfig.ioScheduler))
                .observeOn((RxConfig.mainScheduler))
                .compose(bindToLifecycle())
                .subscribe(new ContractDetailCallback(WithContractDetailActivity.this));
    }

    /**
     * Decides which panel shows and whether outbound is allowed, and a single checked item is
     * enough. A null, empty or all-unchecked list keeps the add-product panel and a dimmed,
     * disabled button. For example, [unchecked, checked] stops the loop at the second item and
     * shows the product panel with the button enabled.
     */
    public final void refreshLayoutState(final List<SkuItem> products) {
        boolean switchState = true;
        if (products != null) {
            for (final SkuItem item : products) {
                if (item.checked) {
                    switchState = false;
                    break;
                }
            }
        }

        if (switchState) {
            this.viewAddProductLayout.setVisibility(View.VISIBLE);
            this.viewProductInfoLayout.setVisibility(View.GONE);
            //发货按钮置灰
            this.viewOutbound.getBackground().setAlpha(80);
            this.viewOutbound.setEnabled(false);
        } else {
            this.viewAddProductLayout.setVisibility(View.GONE);
            this.viewProductInfoLayout.setVisibility(View.VISIBLE);
            //发货按钮正常点击态
            this.viewOutbound.getBackground().setAlpha(255);
            this.viewOutbound.setEnabled(true);
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 0 is the product picker. With RESULT_OK and extras, the returned list first
        // updates the layout state and then replaces the adapter's products; a cancelled or
        // extra-less result leaves both unchanged.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        final Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            final List<SkuItem> products = (List<SkuItem>) bundle.getSerializable("products");
                            this.refreshLayoutState(products);
                            this.contractProductAdapter.setProducts(products);
                        }
                }
                break;
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A RESULT_OK under request code 1 finishes this screen as well.
                        WithContractDetailActivity.this.finish();
                }
                break;
        }
    }
}
