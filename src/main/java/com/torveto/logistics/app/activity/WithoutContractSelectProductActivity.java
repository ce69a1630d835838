/*
 * Lets the user search products page by page, tick some, and hand the ticked ones back to the
 * caller as a serializable list under products. A search resets paging and loads page 1, and a
 * scroll listener calls loadNextPage for later pages, with loading and noMoreData gating requests.
 * Because the visible list is cleared on every new search, collectSelected first copies ticked
 * items into selectedProducts. That way choices from earlier searches last until confirm.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.SelectProductRecyclerAdapter;
import com.torveto.logistics.app.view.ClearEditText;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.LoadMoreScrollListener;
import app.callback.SelectProductFinishListener;
import app.callback.SearchEditorActionListener;
import app.supply.model.SkuItem;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.rx.SkuListMapper;
import app.net.DefaultObserver;
import app.net.RxConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithoutContractSelectProductActivity extends BaseErrorActivity {

    public static final String TAG = WithoutContractSelectProductActivity.class.getSimpleName();

    // =============== view ===============
    @BindView(R.id.view_title_bar)
	public TitleBarView viewTitleBar;
    @BindView(R.id.view_search_edit)
	public ClearEditText viewSearchEdit;
    @BindView(R.id.view_recycler)
	public RecyclerView viewRecycler;

    // ================ data ================
    public SelectProductRecyclerAdapter productAdapter;
    /**
     * Holds rows for the current keyword only, and the adapter gets this same list as its items.
     */
    public List<SkuItem> products = new ArrayList<>();
    /**
     * Gathers ticked items across searches, kept unique by skuId in the merge branch of
     * collectSelected.
     */
    public List<SkuItem> selectedProducts = new ArrayList<>();
    // 查询关键词
    public String keyword;
    // 当前页号
    public int pageIndex;
    // 正在加载中标记
    public boolean loading;
    // 已经没有更多数据标记
    public boolean noMoreData;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_without_contract_select_product);
		ButterKnife.bind(this, getWindow().getDecorView());
		AppUtils.setStatusBarColor(this, "#ffffff", true);
		viewTitleBar.setCenterText(R.string.select_product);
		viewTitleBar.setLeftIcon(R.drawable.ic_back);
		viewTitleBar.setOnLeftClickListener(new SelectProductFinishListener(this));
		viewSearchEdit.setHint(R.string.please_input_product_name);
		viewSearchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		viewRecycler.setLayoutManager(layoutManager);
		productAdapter = new SelectProductRecyclerAdapter();
		viewRecycler.setAdapter(productAdapter);
		viewRecycler.addOnScrollListener(new LoadMoreScrollListener(this));
		// Opens with an empty keyword, loading the first page as soon as the screen appears.
		search("");
	}

	public void onConfirmClick(View view) {
		// Picks up ticks on the list now shown, which no search has collected yet.
		collectSelected();
		Intent intent = new Intent();
		intent.putExtra("products", (Serializable) selectedProducts);
		setResult(RESULT_OK, intent);
		finish();
	}

	public final void search(String key) {
        // Ignored while a page request is in flight, so a reply for the old keyword cannot be
        // appended to the new keyword's list.
        if (loading) {
			return;
		}
        collectSelected();
    	products.clear();
    	pageIndex = 0;
    	keyword = key;
    	noMoreData = false;
    	loadNextPage();
	}

	public final void loadNextPage() {
		// pageIndex is the last page received, so this asks for the next one at 10 per page. After
		// pages 1 and 2, page is 3.
		int page = pageIndex + 1;
		// Set until the reply, so a scroll during a search does not request the same page again.
		loading = true;
		// Errors are converted by the three transformers, the reply is mapped to a SkuItem list
		// before switching to the main scheduler, and bindToLifecycle ends the subscription along
		// with this screen.
		ShipmentRepository.Holder.INSTANCE.orderApi
				.suggestSku(keyword, page, 10)
				.compose(NetworkErrorTransformer.INSTANCE)
				.compose(ErrorMappingTransformer.INSTANCE)
				.compose(LoginExpiredTransformer.INSTANCE)
				.subscribeOn(RxConfig.ioScheduler)
				.map(SkuListMapper.INSTANCE)
				.observeOn(RxConfig.mainScheduler)
				.compose(bindToLifecycle())
				.subscribe(new DefaultObserver() {

					@Override
					public void onFailure(Throwable e) {
						Log.e(TAG, "getOrders error", e);
						// Clearing loading lets a later scroll or search retry, and since
						// pageIndex is unchanged the retry asks for the same page.
						loading = false;
						showError(e);
					}

					@Override
					public void onResult(Object value) {
						List<SkuItem> result = (List<SkuItem>) value;
						loading = false;
						// An empty page marks the end without advancing pageIndex; for example,
						// after pages 1 and 2, an empty page 3 leaves pageIndex at 2.
						if (result == null || result.isEmpty()) {
							noMoreData = true;
						} else {
							pageIndex += 1;
							products.addAll(result);
						}
						if (products != null) {
							// The adapter is given the same list object, so later clears and
							// appends here also change what it holds before the next notify.
							productAdapter.items = products;
							productAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	public final void collectSelected() {
		// With nothing selected yet, every ticked row is copied without comparing skuIds.
		if (selectedProducts.isEmpty()) {
			for (SkuItem item : products) {
				if (item.checked) {
					selectedProducts.add(item);
				}
			}
		} else {
			// 只添加尚未选中的商品
			for (SkuItem item : products) {
				if (item.checked) {
					boolean alreadySelected = false;
					for (SkuItem selectedItem : selectedProducts) {
						// Matches by skuId, so a product already collected from an earlier search
						// is not added a second time.
						if (selectedItem.skuId == item.skuId) {
							alreadySelected = true;
							break;
						}
					}
					if (!alreadySelected) {
						selectedProducts.add(item);
					}
				}
			}
		}
	}

}
