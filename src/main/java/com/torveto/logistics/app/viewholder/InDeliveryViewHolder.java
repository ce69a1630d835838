/*
 * Shows one paged, pull-to-refresh list of shipment orders in a fragment. It is built like the
 * arrived list, but passes a different first argument and opens items through
 * OutboundUploadNavigator with the fragment. The constructor binds views, sets up the list and
 * loads the first page; onLoadMore and pull-down refresh call loadOrders again. Replies come back
 * on the main scheduler, bound to the fragment's lifecycle. onNext merges them into items,
 * advances page, and updates the adapter and the empty-state text.
 */
package com.torveto.logistics.app.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.listener.LifecycleFragment;
import app.scroll.loadmore.LoadMoreScrollListener;
import app.scroll.loadmore.view.LoadStateListener;
import app.supply.model.OrderDetail;
import app.ui.navigation.OutboundUploadNavigator;
import app.rx.ShipmentRepository;
import app.net.DefaultObserver;
import app.net.RxConfig;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InDeliveryViewHolder {

	@BindView(R.id.view_no_data)
	public TextView viewNoData;
	@BindView(R.id.view_recycler)
	public RecyclerView viewRecycler;
	@BindView(R.id.view_refresh)
	public PullToRefreshLayout viewRefresh;

	public LifecycleFragment fragment;
	public List<OrderDetail> items = new ArrayList<>();

	/**
	 * 当前页数
	 */
	public int page;
	/** 加载状态 */
	public boolean loading;
	// The number of the latest page request. A reply to an earlier one is stale and dropped.
	public int latestRequest;
	/** 已经到达尾部 */
	public boolean reachedEnd;

	public OrderRecyclerAdapter adapter;
	public String keyword;

	public InDeliveryViewHolder(LifecycleFragment fragment, View view) {
		ButterKnife.bind(InDeliveryViewHolder.this, view);
		this.fragment = fragment;

		FragmentActivity activity = fragment.getActivity();

		//列表
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		viewRecycler.setLayoutManager(layoutManager);
		this.adapter = new OrderRecyclerAdapter();
		viewRecycler.setAdapter(adapter);
		// The navigator receives the fragment itself, not its activity.
		adapter.listener = new OutboundUploadNavigator(fragment);

		viewRecycler.addOnScrollListener(new LoadMoreScrollListener() {
			@Override
			public void onLoadMore() {
				// A load starts only when none is in flight and the end hasn't been reached, which
				// keeps scroll callbacks from stacking loads.
				if (!loading && !reachedEnd) {
					loading = true;
					loadOrders();
				}
			}
		});
		//下拉刷新
		viewRefresh.setOnRefreshListener(new LoadStateListener() {
			@Override
			public void onRefresh() {
				// Resetting page makes the reply clear items first, so a refresh replaces rather
				// than extends the list.
				page = 0;
				reachedEnd = false;
				loadOrders();
			}

			@Override
			public void onLoadMore() {
			}
		});

		// 重新加载
		this.page = 0;
		this.loading = false;
		this.reachedEnd = false;

		//加载
		loadOrders();
	}

	// 加载订单
	public final void loadOrders() {
		// A later request, such as a refresh, reload or search, makes this one's reply stale.
		final int requestNumber = ++latestRequest;
		// Asks for page + 1, the page after the last merged one.
		ShipmentRepository.Holder.INSTANCE.listShipmentOrders(10, this.page + 1, 10, keyword)
				.observeOn(RxConfig.mainScheduler)
				.compose(fragment.bindToLifecycle())
				.subscribe(new DefaultObserver() {
					@Override
					public void onError(Throwable e) {
						Log.e("InDeliveryViewHolder", "getOrders error", e);
						// On failure, loading and the spinner are cleared so the user can retry.
						// page stays put, so the retry asks for the same page.
						loading = false;
						viewRefresh.finishRefresh();
						fragment.showError(e);
						// 没数据
						updateNoDataView();
					}
					@Override
					public void onNext(Object result) {
						// Drops a reply that a newer request has overtaken, such as a load-more
						// answered after a refresh was sent.
						if (requestNumber != latestRequest) {
							return;
						}
						List<OrderDetail> orders = (List<OrderDetail>) result;
						loading = false;
						viewRefresh.finishRefresh();

						// 第一页
						if (page == 0) {
							// 清除历史数据
							items.clear();
						}
						// 空页
						if (orders == null || orders.isEmpty()) {
							// On an empty or null page, paging stops and page is not advanced.
							reachedEnd = true;
						} else {
							page++;
							items.addAll(orders);
						}
						// The full accumulated list goes to the adapter on every current reply,
						// even an empty page.
						adapter.setOrders(items);
						// 没数据
						updateNoDataView();
					}
				});
	}

	// 更新无数据
	public final void updateNoDataView() {
		if (items.isEmpty()) {
			viewNoData.setVisibility(View.VISIBLE);
		} else {
			viewNoData.setVisibility(View.GONE);
		}
	}
}
