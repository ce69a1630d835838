/*
 * Runs one paged, pull-to-refresh list of orders from ShipmentRepository.listShipmentOrders, using
 * views bound from the given root and an OrderRecyclerAdapter whose listener is an
 * InShipmentNavigator. Building the holder, scrolling to the end and pulling to refresh each lead
 * to loadOrders. It asks for page + 1, and on reply it appends the result, or replaces the list
 * when page is 0. The fields page, loading, reachedEnd and latestRequest hold the paging state
 * shared by these paths.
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
import app.ui.navigation.InShipmentNavigator;
import app.net.DefaultObserver;
import app.net.RxConfig;

import java.util.ArrayList;
import java.util.List;

public class InShipmentViewHolder {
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
     * Count of pages appended since the last reset; 0 means the next reply replaces orders instead
     * of extending it.
     */
    public int page;
    /**
     * Set only by the scroll listener and cleared by an error or a non-stale reply, so one scroll
     * load runs at a time.
     */
    public boolean loading;
    // The number of the latest page request. A reply to an earlier one is stale and dropped.
    public int latestRequest;
    /**
     * Set by a null or empty reply and cleared only by a refresh, so scrolling stops asking once
     * the data runs out.
     */
    public boolean reachedEnd;
    public LifecycleFragment fragment;

    public InShipmentViewHolder(LifecycleFragment fragment, View rootView) {
        // Must come first: the three view fields stay null until bound, and the lines below use
        // them.
        ButterKnife.bind(this, rootView);

        this.fragment = fragment;
        FragmentActivity activity = fragment.getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);
        adapter = new OrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.listener = new InShipmentNavigator(activity, fragment);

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
                // Example: with two pages shown (page 2), a refresh asks for page 1, and its reply
                // clears orders before adding.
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
        // With nothing loaded this is 1; after three appended pages it is 4. Only nextPage and
        // keyword vary between calls.
        int nextPage = page + 1;
        ShipmentRepository.Holder.INSTANCE.listShipmentOrders(12, nextPage, 10, keyword)
                .observeOn(RxConfig.mainScheduler)
                .compose(fragment.bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onError(Throwable e) {
                        // Keeps the current list and clears loading, so the next scroll to the end
                        // retries the same page.
                        Log.e("InShipmentViewHolder", "getOrders error", e);
                        loading = false;
                        viewRefresh.finishRefresh();
                        fragment.showError(e);
                        updateEmptyView();
                    }

                    @Override
                    public void onNext(Object data) {
                        // A stale reply returns before touching loading or the list, so an older
                        // page cannot land after a refresh has reset paging.
                        if (requestNumber != latestRequest) {
                            return;
                        }
                        List<OrderDetail> orderDetails = (List<OrderDetail>) data;
                        loading = false;
                        viewRefresh.finishRefresh();
                        if (page == 0) {
                            orders.clear();
                        }
                        // An empty reply ends paging without moving page; on page 0 it also leaves
                        // the list empty, which shows the no-data view.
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
