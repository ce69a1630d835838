/*
 * Drives one order list screen: a RecyclerView of orders inside a PullToRefreshLayout, plus a
 * no-data text. The constructor binds the views, wires the adapter, paging at the list end and
 * pull-to-refresh, then loads the first page. loadOrders asks ShipmentRepository for page + 1, ten
 * at a time, with the current keyword. Page 0 replaces the list and later pages append to it. The
 * scroll listener, the refresh listener and the reply handlers share page, loading, noMore and
 * latestRequest.
 */
package com.torveto.logistics.app.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.listener.LifecycleFragment;
import app.ui.navigation.ToBeStockedDetailNavigator;
import app.supply.model.OrderDetail;
import app.rx.ShipmentRepository;
import app.scroll.loadmore.LoadMoreScrollListener;
import app.scroll.loadmore.view.LoadStateListener;
import app.net.DefaultObserver;
import app.net.RxConfig;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AgreedViewHolder {
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_refresh)
    public PullToRefreshLayout viewRefresh;
    @BindView(R.id.view_no_data)
    public TextView viewNoData;

    public OrderRecyclerAdapter adapter;
    public LifecycleFragment fragment;
    public List<OrderDetail> orders = new ArrayList<>();
    public String keyword;
    /**
     * Count of pages loaded so far. 0 means the next reply replaces the list rather than appending
     * to it.
     */
    public int page;
    /**
     * Set only by the scroll listener and cleared by a reply, so reaching the list end cannot
     * start a second page while one is pending.
     */
    public boolean loading;
    // The number of the latest page request. A reply to an earlier one is stale and dropped.
    public int latestRequest;
    /**
     * Set when a page comes back empty. It stops paging at the list end until a refresh clears it.
     */
    public boolean noMore;

    public AgreedViewHolder(LifecycleFragment fragment , View parentView) {
        ButterKnife.bind(this, parentView);
        this.fragment = fragment;
        FragmentActivity activity = fragment.getActivity();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);
        adapter = new OrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        // 详细
        adapter.listener = new ToBeStockedDetailNavigator(fragment);
        viewRecycler.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Paging starts only when no page is pending and the last page was not empty.
                if (!loading && !noMore) {
                    loading = true;
                    loadOrders();
                }
            }
        });
        viewRefresh.setOnRefreshListener(new LoadStateListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and clears noMore, so its reply replaces the list.
                page = 0;
                noMore = false;
                loadOrders();
            }

            @Override
            public void onLoadMore() {

            }
        });

        page = 0;
        loading = false;
        noMore = false;

        loadOrders();
    }

    public final void loadOrders() {
        // A later request, such as a refresh, reload or search, makes this one's reply stale.
        final int requestNumber = ++latestRequest;
        // Pages are asked for one-based with 10 per page, so the first request after a reset is
        // page 1.
        ShipmentRepository.Holder.INSTANCE.listRequirementOrders(1,page+1,10, keyword)
                .observeOn(RxConfig.mainScheduler)
                .compose(fragment.bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("AgreedViewHolder", "getOrders error", e);
                        loading = false;
                        viewRefresh.finishRefresh();
                        fragment.showError(e);
                        updateEmptyView();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // For example, if a page load takes number 3 and a refresh then takes
                        // number 4, the reply to 3 returns here and only reply 4 changes the list.
                        if (requestNumber != latestRequest) {
                            return;
                        }
                        List details = (List) result;
                        loading = false;
                        viewRefresh.finishRefresh();

                        // An empty first page leaves the list cleared, so the no-data text shows.
                        // A non-empty page advances page by one.
                        if (page == 0) {
                            orders.clear();
                            if (details == null || details.isEmpty()) {
                                noMore = true;
                            } else {
                                page += 1;
                                orders.addAll(details);
                            }
                        } else {
                            if (details == null || details.isEmpty()) {
                                noMore = true;
                            } else {
                                page += 1;
                                orders.addAll(details);
                            }
                        }
                        adapter.setOrders(orders);
                        updateEmptyView();
                    }
                });
    }

    public final void updateEmptyView() {
        // The no-data text shows exactly when no orders are held, including after a failed first
        // load.
        viewNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
