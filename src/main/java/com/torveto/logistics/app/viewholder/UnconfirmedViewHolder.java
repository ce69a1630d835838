/*
 * Shows a paged, pull-to-refresh order list inside a fragment and passes item taps to an
 * UnconfirmedNavigator. Binding, the adapter, scroll paging and refresh are set up in the
 * constructor before it loads the first page. loadOrders tags every request with a number. Only
 * the newest request's success changes page, reachedEnd and the orders list that feeds the adapter
 * and the no-data text.
 */
package com.torveto.logistics.app.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.OrderRecyclerAdapter;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import app.supply.model.OrderDetail;
import app.ui.listener.LifecycleFragment;
import app.rx.ShipmentRepository;
import app.scroll.loadmore.LoadMoreScrollListener;
import app.scroll.loadmore.view.LoadStateListener;
import app.ui.navigation.UnconfirmedNavigator;
import app.net.DefaultObserver;
import app.net.RxConfig;

import java.util.ArrayList;
import java.util.List;

public class UnconfirmedViewHolder {
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_refresh)
    public PullToRefreshLayout viewRefresh;
    @BindView(R.id.view_no_data)
    public TextView viewNoData;

    public LifecycleFragment fragment;

    public OrderRecyclerAdapter adapter;

    //数据相关
    public List<OrderDetail> orders = new ArrayList<>();
    /**
     * Number of pages appended so far, ten orders each. The next request asks for page + 1, so
     * after one load page 2 is fetched.
     */
    public int page;
    /**
     * Only the scroll listener sets this, and any reply not dropped as stale clears it, so scroll
     * loads never overlap.
     */
    public boolean loading;
    // The number of the latest page request. A reply to an earlier one is stale and dropped.
    public int latestRequest;
    /**
     * Set by a null or empty reply, and from then on scroll loads stop until a refresh resets it.
     */
    public boolean reachedEnd;

    public String keyword;

    public UnconfirmedViewHolder(LifecycleFragment fragment, View root) {
        // Must run first, since the RecyclerView and refresh layout it assigns are used on the
        // following lines.
        ButterKnife.bind(this, root);
        this.fragment = fragment;

        //定义线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);

        //创建适配器
        adapter = new OrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);

        //设置事件响应
        adapter.listener = new UnconfirmedNavigator(fragment);

        //监听数据到底事件
        viewRecycler.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Prevents a new scroll load while one is pending or after the last page. Setting
                // loading first swallows further scroll callbacks until the reply.
                if (!loading && !reachedEnd) {
                    loading = true;
                    loadOrders();
                }
            }
        });

        //监听刷新状态
        viewRefresh.setOnRefreshListener(new LoadStateListener() {

            @Override
            public void onRefresh() {
                // The reply to this request replaces the list because page is 0, and a scroll load
                // still pending becomes stale when loadOrders raises latestRequest.
                page = 0;
                reachedEnd = false;
                loadOrders();
            }

            @Override
            public void onLoadMore() {
            }
        });

        //初始化数据
        page = 0;
        loading = false;
        reachedEnd = false;

        //加载订单数据
        loadOrders();

    }

    /**
     * Requests page page + 1, ten per page, with the current keyword, handled on
     * RxConfig.mainScheduler and composed with the fragment's bindToLifecycle. Success appends or
     * replaces orders and advances page. Failure leaves page, orders and reachedEnd untouched.
     */
    public final void loadOrders() {
        // A later request, such as a refresh, reload or search, makes this one's reply stale.
        final int requestNumber = ++latestRequest;

        ShipmentRepository.Holder.INSTANCE.listRequirementOrders(0, page + 1, 10, keyword)
                .observeOn(RxConfig.mainScheduler)
                .compose(fragment.bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("UnconfirmedViewHolder", "getOrders error", e);

                        // Without clearing loading, a failed request would leave the scroll guard
                        // closed for good. Page is unchanged, so a retry asks for the same page.
                        loading = false;
                        viewRefresh.finishRefresh();
                        fragment.showError(e);

                        updateEmptyView();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A scroll reply for page 4 landing after a refresh would, if applied,
                        // clear the list and show page 4's orders as the first page.
                        if (requestNumber != latestRequest) {
                            return;
                        }
                        List list = (List) o;

                        loading = false;
                        viewRefresh.finishRefresh();

                        if (page == 0) {
                            orders.clear();
                        }

                        // Page 3 with 30 orders becomes page 4 with 40 orders when ten arrive. A
                        // null or empty reply marks the end instead.
                        if (list != null && !list.isEmpty()) {
                            page++;
                            orders.addAll(list);
                        } else {
                            reachedEnd = true;
                        }

                        adapter.setOrders(orders);

                        updateEmptyView();
                    }
                });
    }

    /**
     * Visibility depends only on whether orders is empty, so an empty list after a refresh or a
     * failed first load shows the no-data text.
     */
    public final void updateEmptyView() {
        if (orders.isEmpty()) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
        }
    }
}
