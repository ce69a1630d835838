/*
 * Shows a list of products, each reset to one fresh batch entry, and passes a successful result
 * back to the screen that opened it. start packs the requirement, order, buyer and product list
 * into extras and launches for a result. onCreate unpacks them and hands the list to
 * ProductOutboundRecyclerAdapter. When a screen started with request code 0 returns RESULT_OK,
 * this activity returns RESULT_OK too and finishes.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.ProductOutboundRecyclerAdapter;
import com.torveto.logistics.app.view.TitleBarView;

import app.supply.model.SkuBatch;
import app.supply.model.SkuItem;
import app.callback.BaseErrorActivity;
import app.callback.OutboundBatchCloseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutboundBatchActivity extends BaseErrorActivity {

    public static final String TAG = OutboundBatchActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public ProductOutboundRecyclerAdapter productAdapter;

    /**
     * Filled from the start extras in onCreate, where a missing extra leaves 0; batchId is set to
     * 0 there rather than read from the intent.
     */
    public long requirementId;
    public long orderId;
    public int buyerCompanyId;
    public String buyerCompanyName;
    public long batchId;
    public int extFlag;

    /**
     * requestCode is chosen by the caller and comes back to the caller's own onActivityResult.
     */
    public static void start(Activity ctx, long requirementId, long orderId, int buyerCompanyId,
                             String buyerCompanyName, List<SkuItem> products, int extFlag, int requestCode) {
        Intent i = new Intent(ctx, OutboundBatchActivity.class);
        i.putExtra("requirement_id", requirementId);
        i.putExtra("order_id", orderId);
        i.putExtra("buyer_company_id", buyerCompanyId);
        i.putExtra("buyer_company_name", buyerCompanyName);
        // The cast fails with ClassCastException unless products is a Serializable list, such as
        // an ArrayList; onCreate casts it back to List<SkuItem> unchecked.
        i.putExtra("products", (Serializable) products);
        i.putExtra("ext_flag", extFlag);
        ctx.startActivityForResult(i, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outbound_batch);
        ButterKnife.bind(this, getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setCenterText(R.string.detail);

        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new OutboundBatchCloseListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);

        productAdapter = new ProductOutboundRecyclerAdapter();
        viewRecycler.setAdapter(productAdapter);

        Intent intent = getIntent();
        requirementId = intent.getLongExtra("requirement_id", 0);
        orderId = intent.getLongExtra("order_id", 0);
        buyerCompanyId = intent.getIntExtra("buyer_company_id", 0);
        // getStringExtra returns null when the caller sent no name.
        buyerCompanyName = intent.getStringExtra("buyer_company_name");
        extFlag = intent.getIntExtra("ext_flag", 0);
        batchId = 0;

        @SuppressWarnings("unchecked")
        List<SkuItem> products = (List<SkuItem>) (intent.getSerializableExtra("products"));
        if (products != null) {
            // Any batches a product arrived with are replaced, not appended to: each product ends
            // with a new list holding exactly one SkuBatch whose quantity is -1.0.
            for (SkuItem product : products) {
                ArrayList<SkuBatch> batches = new ArrayList<>();
                SkuBatch batch = new SkuBatch();
                batch.quantity = -1.0;
                batches.add(batch);
                product.batches = batches;
            }
        }
        // A null list, when no products extra was sent, leaves the adapter's items as they were
        // and skips the refresh.
        if (products != null) {
            productAdapter.items = products;
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only request code 0 with RESULT_OK is acted on: it sets RESULT_OK for this activity's own
     * caller and finishes, so success passes back one level. Any other result leaves this screen
     * open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
