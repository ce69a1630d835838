/*
 * Runs one paged, pull-to-refresh list of orders from ShipmentRepository.listShipmentOrders, with
 * an OrderRecyclerAdapter whose listener is an OutOfStockNavigator. Construction, scrolling to the
 * end, pulling to refresh and reload all lead to loadOrders. It requests page + 1 and either
 * appends the reply or, when page is 0, replaces orders with it. The fields page, loading,
 * reachedEnd and latestRequest are the shared paging state, and each reply is checked against
 * latestRequest before it is used.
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
import app.ui.navigation.OutOfStockNavigator;
import app.net.DefaultObserver;
import app.net.RxConfig;

import java.util.ArrayList;
import java.util.List;

public class OutOfStockViewHolder {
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
     * Pages appended since the last reset; 0 marks that the next reply must replace the list
     * rather than add to it.
     */
    public int page;
    /**
     * Only the scroll listener sets this, and a reply or error clears it, so scrolling cannot
     * start a second load while one is running.
     */
    public boolean loading;
    // The number of the latest page request. A reply to an earlier one is stale and dropped.
    public int latestRequest;
    /**
     * Turned on by a null or empty reply; only a refresh or reload turns it off again.
     */
    public boolean reachedEnd;
    public LifecycleFragment fragment;

    public OutOfStockViewHolder(LifecycleFragment fragment, View rootView) {
        // Binding runs before anything else because the code below reads viewRecycler and
        // viewRefresh.
        ButterKnife.bind(this, rootView);

        this.fragment = fragment;
        FragmentActivity activity = fragment.getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);
        adapter = new OrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);
        adapter.listener = new OutOfStockNavigator(fragment);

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
                // Resetting page to 0 makes the coming reply clear orders first. For example, from
                // page 3 the request is for page 1, and afterwards page is 1.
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
        // For example, page 0 gives 1 and page 2 gives 3. The other arguments are the same on
        // every call.
        int nextPage = page + 1;
        ShipmentRepository.Holder.INSTANCE.listShipmentOrders(11, nextPage, 10, keyword)
                .observeOn(RxConfig.mainScheduler)
                .compose(fragment.bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("OutOfStockViewHolder", "getOrders error", e);
                        // The list stays as it was, and with loading cleared the next scroll to
                        // the end asks for the same page again.
                        loading = false;
                        viewRefresh.finishRefresh();
                        fragment.showError(e);
                        updateEmptyView();
                    }

                    @Override
                    public void onNext(Object data) {
                        // Replies overtaken by a later request are ignored entirely, leaving
                        // loading and the list for the newer reply to settle.
                        if (requestNumber != latestRequest) {
                            return;
                        }
                        List<OrderDetail> orderDetails = (List<OrderDetail>) data;
                        loading = false;
                        viewRefresh.finishRefresh();
                        if (page == 0) {
                            orders.clear();
                        }
                        // A null or empty reply stops paging and leaves page where it was; if page
                        // is 0 the list is left empty.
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

    /**
     * Resets paging as a pull to refresh does and asks for page 1; its reply replaces orders, and
     * any earlier reply still pending is dropped on arrival.
     */
    public void reload() {
        page = 0;
        reachedEnd = false;
        loadOrders();
    }

    public final void updateEmptyView() {
        viewNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
