/*
 * Lets the user pick products for a contract order. It shows the list received in the "products"
 * extra in a SelectProductRecyclerAdapter, and the confirm handler in its view binding sends the
 * adapter's items back as the result. The detail screen reads their checked flags to decide what
 * can be shipped.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.SelectProductRecyclerAdapter;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.WithContractSelectProductCloseListener;
import app.supply.model.SkuItem;

import java.util.List;

public class WithContractSelectProductActivity extends BaseErrorActivity {

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public SelectProductRecyclerAdapter selectProductAdapter;

    /**
     * The suppression covers the unchecked cast of the Serializable extra to List<SkuItem>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_with_contract_select_product);
        ButterKnife.bind(this, this.getWindow().getDecorView());

        AppUtils.setStatusBarColor(this, "#ffffff", true);
        this.viewTitleBar.setCenterText(R.string.select_product);
        this.viewTitleBar.setLeftIcon(R.drawable.ic_back);
        this.viewTitleBar.setOnLeftClickListener(new WithContractSelectProductCloseListener(this));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.viewRecycler.setLayoutManager(layoutManager);

        this.selectProductAdapter = new SelectProductRecyclerAdapter();
        this.viewRecycler.setAdapter(this.selectProductAdapter);

        final Intent intent = this.getIntent();
        final List<SkuItem> products = (List<SkuItem>) intent.getSerializableExtra("products");
        // A missing extra leaves the adapter's own items untouched. Assigning the field directly
        // does not notify the adapter, so notifyDataSetChanged is needed for the rows to appear.
        if (products != null) {
            this.selectProductAdapter.items = products;
            this.selectProductAdapter.notifyDataSetChanged();
        }
    }
}
