/*
 * Runs one paged, pull-to-refresh list of orders from ShipmentRepository.listShipmentOrders, with
 * an OrderRecyclerAdapter whose listener is a ToBeDeliveredNavigator. Loading starts in the
 * constructor and again whenever the list is scrolled to its end or pulled to refresh, each time
 * through loadOrders. loadOrders asks for page + 1, then appends the reply, or replaces orders
 * with it when page is 0. The page, loading, reachedEnd and latestRequest fields carry the paging
 * state between these calls.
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
import app.ui.navigation.ToBeDeliveredNavigator;
import app.net.DefaultObserver;
import app.net.RxConfig;

import java.util.ArrayList;
import java.util.List;

public class ToBeDeliveredViewHolder {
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
     * How many pages have been appended since the last reset; 0 tells the next reply to replace
     * the list.
     */
    public int page;
    /**
     * The scroll listener sets this and a reply or error clears it, so scrolling triggers at most
     * one load at a time.
     */
    public boolean loading;
    // The number of the latest page request. A reply to an earlier one is stale and dropped.
    public int latestRequest;
    /**
     * Becomes true on a null or empty reply and false again only on refresh, halting further
     * scroll loads in between.
     */
    public boolean reachedEnd;
    public LifecycleFragment fragment;

    public ToBeDeliveredViewHolder(LifecycleFragment fragment, View rootView) {
        // Binding comes first, as the following lines use viewRecycler and viewRefresh, which are
        // null before it.
        ButterKnife.bind(this, rootView);

        this.fragment = fragment;
        FragmentActivity activity = fragment.getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);
        adapter = new OrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.listener = new ToBeDeliveredNavigator(fragment);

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
                // Example: at page 4 a refresh requests page 1; the reply clears orders, adds the
                // new items and leaves page at 1.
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
        // A new holder requests page 1; after one appended page the next request is for page 2.
        int nextPage = page + 1;
        ShipmentRepository.Holder.INSTANCE.listShipmentOrders(11, nextPage, 10, keyword)
                .observeOn(RxConfig.mainScheduler)
                .compose(fragment.bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("ToBeDeliveredViewHolder", "getOrders error", e);
                        // Nothing in the list or page changes, and because loading is cleared,
                        // scrolling to the end again retries that page.
                        loading = false;
                        viewRefresh.finishRefresh();
                        fragment.showError(e);
                        updateEmptyView();
                    }

                    @Override
                    public void onNext(Object data) {
                        // Drops a reply whose request was followed by another, so only the newest
                        // request changes loading, page and orders.
                        if (requestNumber != latestRequest) {
                            return;
                        }
                        List<OrderDetail> orderDetails = (List<OrderDetail>) data;
                        loading = false;
                        viewRefresh.finishRefresh();
                        if (page == 0) {
                            orders.clear();
                        }
                        // A null or empty reply halts paging with page unchanged; at page 0 the
                        // list stays empty and the no-data view appears.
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
