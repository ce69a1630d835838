/*
 * Drives a developer order list: a RecyclerView inside a PullToRefreshLayout, plus a no-data text,
 * tied to a BaseLoginErrorActivity. The constructor binds the views, routes three item actions to
 * other screens, wires paging at the list end and pull-to-refresh, then loads the first page.
 * loadOrders picks a plain or a keyword-filtered paging call and runs it through the error
 * transformers on the io scheduler. It maps the reply to a list and applies it on the main thread.
 * Page 0 replaces the list and later pages append. page, loading, noMore and latestRequest are
 * shared between the listeners and the reply handlers.
 */
package com.torveto.logistics.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.BaseLoginErrorActivity;
import app.api.OrderApi;
import app.supply.model.OrderDetail;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.OrderListMapper;
import app.rx.ShipmentRepository;
import app.scroll.loadmore.LoadMoreScrollListener;
import app.scroll.loadmore.view.LoadStateListener;
import app.net.DefaultObserver;
import app.net.RxConfig;
import io.reactivex.rxjava3.core.Observable;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.InterviewDetailActivity;
import com.torveto.logistics.app.activity.OrderDetailActivity;
import com.torveto.logistics.app.activity.RequireGoodsActivity;
import com.torveto.logistics.app.activity.SupplierInterviewActivity;
import com.torveto.logistics.app.adapter.DeveloperOrderRecyclerAdapter;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllViewHolder {
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_refresh)
    public PullToRefreshLayout viewRefresh;
    @BindView(R.id.view_no_data)
    public TextView viewNoData;

    public DeveloperOrderRecyclerAdapter adapter;
    public BaseLoginErrorActivity activity;
    public List<OrderDetail> orders = new ArrayList<>();
    public String keyword;
    /**
     * Count of pages loaded so far. 0 means the next reply replaces the list.
     */
    public int page;
    /**
     * Set only by the scroll listener and cleared by a reply, so only one page load runs at a time
     * from scrolling.
     */
    public boolean loading;
    // The number of the latest page request. A reply to an earlier one is stale and dropped.
    public int latestRequest;
    /**
     * Set by an empty page. It stops paging at the list end until a refresh resets it.
     */
    public boolean noMore;

    public AllViewHolder(BaseLoginErrorActivity activity, View parentView) {
        ButterKnife.bind(this, parentView);
        this.activity = activity;


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);
        adapter = new DeveloperOrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);

        adapter.listener = new DeveloperOrderRecyclerAdapter.DeveloperOrderListener() {
            @Override
            public void onRequireClick(long orderId) {
                // Passes the order id to RequireGoodsActivity under the extra "order_id".
                Context context = activity;
                Intent intent = new Intent(context, RequireGoodsActivity.class);
                intent.putExtra("order_id", orderId);
                context.startActivity(intent);
            }

            @Override
            public void onOrderDetailClick(long orderId) {
                OrderDetailActivity.start(activity, orderId);
            }

            @Override
            public void onInterviewClick(OrderDetail order) {
                // Priority 2 opens InterviewDetailActivity, and any other value opens
                // SupplierInterviewActivity.
                if (order.priority == 2) {
                    InterviewDetailActivity.start(activity, order.orderId);
                } else {
                    SupplierInterviewActivity.start(activity, order.orderId);
                }
            }
        };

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

    /**
     * Numbers the request, builds it for the next page, and applies only the newest reply to the
     * shared list.
     */
    public final void loadOrders() {
        // A later request, such as a refresh, reload or search, makes this one's reply stale.
        final int requestNumber = ++latestRequest;
        // Pages are asked for one-based: with no page loaded yet, the request is for page 1.
        int nextPage = page + 1;
        String keyword = this.keyword;
        // A null or empty keyword selects the plain paging call, and any other keyword selects the
        // by-name call. Reading the field once into a local keeps the choice and the argument in
        // step.
        boolean empty = TextUtils.isEmpty(keyword);
        OrderApi orderApi = ShipmentRepository.Holder.INSTANCE.orderApi;
        // subscribeOn puts the request on the io scheduler, and the mapper turns each reply into
        // the list onSuccess casts. observeOn delivers results on the main scheduler, and the
        // lifecycle binding ties the subscription to the activity.
        Observable request = empty ? orderApi.pagingPurchaseOrdersSimple(nextPage, 10) : orderApi.pagingPurchaseOrdersByName(nextPage, 10, keyword);
        // The three transformers run in the listed order, ahead of OrderListMapper.
        request.compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .map(OrderListMapper.INSTANCE)
                .observeOn(RxConfig.mainScheduler)
                .compose(activity.bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("AllViewHolder", "getOrders error", e);
                        // Clearing loading and closing any open header or footer lets the user
                        // page or pull again after an error.
                        loading = false;
                        viewRefresh.finishRefresh();
                        activity.showError(e);
                        updateEmptyView();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // If a page load takes number 5 and a search reload then takes 6, the
                        // reply to 5 stops here and only reply 6 is applied.
                        if (requestNumber != latestRequest) {
                            return;
                        }
                        List details = (List) result;
                        loading = false;
                        viewRefresh.finishRefresh();

                        // Page 0 replaces the list, and an empty first page leaves it cleared so
                        // the no-data text appears. Any non-empty page advances page by one.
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
        // Shown exactly when the list is empty, such as after a failed or empty first load.
        viewNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
