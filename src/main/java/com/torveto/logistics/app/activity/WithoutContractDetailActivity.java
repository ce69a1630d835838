/*
 * Shows the screen for shipping goods to a buyer without a contract: the buyer name from the
 * starting intent, the logged-in supplier's company, and a list of chosen products. The add area
 * starts the product picker with request 0, and the items it returns are merged into the adapter's
 * list by skuId. Outbound sends only the checked items to the batch screen with request 1, and a
 * successful result there closes this screen too. The outbound button is enabled only while at
 * least one listed product is checked.
 */
package com.torveto.logistics.app.activity;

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
import app.callback.FinishClickListener;
import app.callback.ProductInfoClickListener;
import app.supply.model.LoginUser;
import app.supply.model.SkuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithoutContractDetailActivity extends BaseErrorActivity {

    // =================== view =====================
    @BindView(R.id.view_title_bar)
	public TitleBarView viewTitleBar;
    @BindView(R.id.view_buyer_company)
	public TextView viewBuyerCompany;
    @BindView(R.id.view_supplier_company)
	public TextView viewSupplierCompany;
    @BindView(R.id.view_add_product_layout)
	public LinearLayout viewAddProductLayout;
    @BindView(R.id.view_product_info_layout)
    public LinearLayout viewProductInfoLayout;
    @BindView(R.id.view_recycler)
	public RecyclerView viewRecycler;
    @BindView(R.id.view_outbound)
	public Button viewOutbound;

    // =============== data ====================
    public String buyerCompanyName;
    /**
     * Its products list is this screen's working list: onActivityResult changes it in place and
     * onOutboundClick reads the checked flags from it.
     */
    public ContractProductInfoRecyclerAdapter productAdapter;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_without_contract_detail);
		ButterKnife.bind(this, getWindow().getDecorView());
		AppUtils.setStatusBarColor(this, "#ffffff", true);

		viewTitleBar.setCenterText(R.string.detail);
		viewTitleBar.setLeftIcon(R.drawable.ic_back);
		viewTitleBar.setOnLeftClickListener(new FinishClickListener(this));

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		viewRecycler.setLayoutManager(layoutManager);
		productAdapter = new ContractProductInfoRecyclerAdapter();
		viewRecycler.setAdapter(productAdapter);
		productAdapter.listener = new ProductInfoClickListener(this);
		// Null puts the screen in its empty state, with the add area shown and outbound disabled,
		// until products come back from the picker.
		refreshLayoutState(null);

		buyerCompanyName = getIntent().getStringExtra("buyer_company_name");
		viewBuyerCompany.setText(buyerCompanyName);
		LoginUser loginUser = AppUtils.loginUser;
		if (loginUser != null) {
			viewSupplierCompany.setText(loginUser.companyName);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					List<SkuItem> itemList = (List<SkuItem>) extras.getSerializable("products");
					if (itemList != null && !itemList.isEmpty()) {
						List<SkuItem> products = productAdapter.products;
						// Drops from the returned list each item whose skuId is already listed, at
						// most one per listed item, so rows are not duplicated; for example,
						// listed 5 and 7 plus returned 7 and 9 gives 5, 7, 9. The break right
						// after remove stops iterating the list it has just changed.
						if (!products.isEmpty()) {
							for (SkuItem oldItem : products) {
								for (SkuItem selectItem : itemList) {
									if (selectItem.skuId == oldItem.skuId) {
										itemList.remove(selectItem);
										break;
									}
								}
							}
						}
						products.addAll(itemList);
						refreshLayoutState(products);
						productAdapter.setProducts(products);
					}
				}
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// The batch screen reported success, so this screen closes as well.
				finish();
			}
		}
	}

    public final void refreshLayoutState(List<SkuItem> products) {
		if (products == null || isAllNotChecked(products)) {
			viewAddProductLayout.setVisibility(View.VISIBLE);
			viewProductInfoLayout.setVisibility(View.GONE);
			// Alpha 80 out of 255 dims the disabled button; the other branch restores it to fully
			// opaque.
			viewOutbound.getBackground().setAlpha(80);
			viewOutbound.setEnabled(false);
		} else {
			viewAddProductLayout.setVisibility(View.GONE);
			viewProductInfoLayout.setVisibility(View.VISIBLE);
			viewOutbound.getBackground().setAlpha(255);
			viewOutbound.setEnabled(true);
		}
    }

    /**
     * Returns true for an empty list as well, since the loop finds no checked item.
     */
    private boolean isAllNotChecked(List<SkuItem> products) {
    	for (SkuItem item : products) {
    		if (item.checked) {
    			return false;
			}
		}
		return true;
	}

	public void onAddClick(View view) {
		startActivityForResult(new Intent(this, WithoutContractSelectProductActivity.class), 0);
	}

	public void onOutboundClick(View view) {
    	List<SkuItem> checkedProducts = new ArrayList<>();
    	List<SkuItem> products = productAdapter.products;
    	for (SkuItem item : products) {
    		if (item.checked) {
    			checkedProducts.add(item);
			}
		}
    	Intent intent = new Intent(this, OutboundBatchActivity.class);
    	intent.putExtra("buyer_company_name", buyerCompanyName);
    	// Only checked items are sent, and request code 1 routes the batch screen's result to the
    	// branch in onActivityResult that finishes this screen.
    	intent.putExtra("products", (Serializable) checkedProducts);
    	intent.putExtra("ext_flag", 1);
    	startActivityForResult(intent, 1);
	}
}
