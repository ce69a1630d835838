/*
 * Runs one paged, pull-to-refresh list of orders from ShipmentRepository.listRequirementOrders,
 * with an OrderRecyclerAdapter whose listener is a RejectedNavigator. The constructor, the
 * scroll-to-end listener and the refresh listener all call loadOrders. It requests page + 1 and,
 * when a reply arrives, adds it to orders or, at page 0, replaces orders with it. The paging state
 * lives in page, loading, reachedEnd and latestRequest, and latestRequest lets only the newest
 * request's reply through.
 */
package com.torveto.logistics.app.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentActivity;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import app.supply.model.OrderDetail;
import app.ui.listener.LifecycleFragment;
import app.rx.ShipmentRepository;
import app.scroll.loadmore.LoadMoreScrollListener;
import app.scroll.loadmore.view.LoadStateListener;
import app.ui.navigation.RejectedNavigator;
import app.net.DefaultObserver;
import app.net.RxConfig;

import java.util.ArrayList;
import java.util.List;

public class RejectedViewHolder {
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_refresh)
    public PullToRefreshLayout viewRefresh;
    @BindView(R.id.view_no_data)
    public TextView viewNoData;

    public OrderRecyclerAdapter adapter;
    public String keyword;
    public List<OrderDetail> orders = new ArrayList<>();
    /**
     * Number of pages appended since the last reset; at 0 the next reply replaces the list.
     */
    public int page;
    /**
     * Only the scroll listener sets it, and a reply or error clears it, so a scroll load never
     * overlaps another scroll load.
     */
    public boolean loading;
    // The number of the latest page request. A reply to an earlier one is stale and dropped.
    public int latestRequest;
    /**
     * Set by a null or empty reply; the refresh listener is what clears it.
     */
    public boolean reachedEnd;
    public LifecycleFragment fragment;

    public RejectedViewHolder(LifecycleFragment fragment, View rootView) {
        // Must run first, since viewRecycler and viewRefresh are null until ButterKnife fills
        // them.
        ButterKnife.bind(this, rootView);

        this.fragment = fragment;
        FragmentActivity activity = fragment.getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);
        adapter = new OrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.listener = new RejectedNavigator(fragment);

        viewRecycler.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (!loading && !reachedEnd) {
                    loading = true;
                    loadOrders();
                }
            }
        });

        viewRefresh.setOnRefreshListener(new LoadStateListener() {
            @Override
            public void onRefresh() {
                // Example: with page at 2, a refresh requests page 1, and its reply empties orders
                // before adding, so page ends at 1.
                page = 0;
                reachedEnd = false;
                loadOrders();
            }

            @Override
            public void onLoadMore() {

            }
        });

        page = 0;
        loading = false;
        reachedEnd = false;
        loadOrders();
    }

    public final void loadOrders() {
        // A later request, such as a refresh, reload or search, makes this one's reply stale.
        final int requestNumber = ++latestRequest;
        // So a fresh holder asks for page 1, and one with two pages loaded asks for page 3.
        int nextPage = page + 1;
        ShipmentRepository.Holder.INSTANCE.listRequirementOrders(-1, nextPage, 10, keyword)
                .observeOn(RxConfig.mainScheduler)
                .compose(fragment.bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("RejectedViewHolder", "getOrders error", e);
                        // Leaves the list and page as they were; clearing loading lets the next
                        // scroll to the end retry the same page.
                        loading = false;
                        viewRefresh.finishRefresh();
                        fragment.showError(e);
                        updateEmptyView();
                    }

                    @Override
                    public void onNext(Object data) {
                        // Any reply from an earlier request is discarded here, before loading,
                        // page or orders change.
                        if (requestNumber != latestRequest) {
                            return;
                        }
                        List<OrderDetail> orderDetails = (List<OrderDetail>) data;
                        loading = false;
                        viewRefresh.finishRefresh();
                        if (page == 0) {
                            orders.clear();
                        }
                        // When the reply is null or empty, paging stops and page stays put; at
                        // page 0 the list ends up empty and the no-data text shows.
                        if (orderDetails == null || orderDetails.isEmpty()) {
                            reachedEnd = true;
                        } else {
                            page = page + 1;
                            orders.addAll(orderDetails);
                        }
                        adapter.setOrders(orders);
                        updateEmptyView();
                    }
                });
    }

    public final void updateEmptyView() {
        viewNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
