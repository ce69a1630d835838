/*
 * Shows a paged, pull-to-refresh list of orders for an activity and sends item taps to the
 * matching screens. The constructor binds the views and attaches the adapter with its tap
 * listener. It then adds a scroll listener that asks for the next page and a refresh listener that
 * starts again from the first page, and finally requests the first page. Every load goes through
 * loadOrders, whose reply updates the shared page, reachedEnd and loading fields and the orders
 * list that the adapter and the no-data text are refreshed from. Requests are numbered, and a
 * success is applied only if no newer request was made after it.
 */
package com.torveto.logistics.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.logistics.R;
import com.torveto.logistics.app.activity.InterviewDetailActivity;
import com.torveto.logistics.app.activity.OrderDetailActivity;
import com.torveto.logistics.app.activity.RequireGoodsActivity;
import com.torveto.logistics.app.activity.SupplierInterviewActivity;
import com.torveto.logistics.app.adapter.DeveloperOrderRecyclerAdapter;
import com.torveto.logistics.app.view.pulltorefresh.PullToRefreshLayout;

import app.callback.BaseLoginErrorActivity;
import app.supply.model.OrderDetail;
import app.rx.ShipmentRepository;
import app.scroll.loadmore.LoadMoreScrollListener;
import app.scroll.loadmore.view.LoadStateListener;
import app.net.DefaultObserver;
import app.net.RxConfig;

import java.util.ArrayList;
import java.util.List;

public class ToBeRequiredViewHolder {
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_refresh)
    public PullToRefreshLayout viewRefresh;
    @BindView(R.id.view_no_data)
    public TextView viewNoData;

    public BaseLoginErrorActivity activity;

    public DeveloperOrderRecyclerAdapter adapter;

    //数据相关
    public List<OrderDetail> orders = new ArrayList<>();
    /**
     * Count of pages already appended to orders, so each request asks for page + 1 with 10 per
     * page; after two successful loads it is 2 and the next scroll fetches page 3. At 0, the next
     * reply replaces the list instead of extending it.
     */
    public int page;
    /**
     * Only the scroll listener sets this, and any reply not dropped as stale clears it, so one
     * scroll-driven request runs at a time.
     */
    public boolean loading;
    // The number of the latest page request. A reply to an earlier one is stale and dropped.
    public int latestRequest;
    /**
     * Set when a reply brings no orders, and it blocks scroll loads until a refresh clears it. A
     * page shorter than 10 does not set it, so one more request is made before the end is known.
     */
    public boolean reachedEnd;

    /**
     * Read at each request, so a change shows only once loadOrders runs again, and old results are
     * cleared only if page is 0 when the reply arrives.
     */
    public String keyword;

    public ToBeRequiredViewHolder(BaseLoginErrorActivity activity, View root) {
        // Binding comes first because it fills viewRecycler, viewRefresh and viewNoData, which
        // every later step here dereferences.
        ButterKnife.bind(this, root);
        this.activity = activity;

        //定义线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);

        //创建适配器
        adapter = new DeveloperOrderRecyclerAdapter();
        viewRecycler.setAdapter(adapter);

        //设置事件响应
        adapter.listener = new DeveloperOrderRecyclerAdapter.DeveloperOrderListener() {
            @Override
            public void onRequireClick(long id) {
                // The tapped order's id travels as a long extra under the "order_id" key.
                Context context = activity;
                Intent intent = new Intent(context, RequireGoodsActivity.class);
                intent.putExtra("order_id", id);
                context.startActivity(intent);
            }

            @Override
            public void onOrderDetailClick(long id) {
                OrderDetailActivity.start(activity, id);
            }

            @Override
            public void onInterviewClick(OrderDetail order) {
                // A priority of exactly 2 opens the interview detail screen, and any other value
                // opens the supplier interview screen, both for the same order id.
                if (order.priority == 2) {
                    InterviewDetailActivity.start(activity, order.orderId);
                } else {
                    SupplierInterviewActivity.start(activity, order.orderId);
                }

            }
        };

        //监听数据到底事件
        viewRecycler.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Raising loading before the call makes repeated scroll callbacks during the
                // request do nothing, and reachedEnd stops paging after an empty page.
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
                // Page 0 makes the reply replace the list, and clearing reachedEnd lets scroll
                // paging resume. A scroll load still pending turns stale because loadOrders takes
                // a newer request number, and loading stays set until the refresh reply clears it.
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
     * Asks for page page + 1 of 10 orders with the current keyword and handles the reply on
     * RxConfig.mainScheduler, composed with the activity's bindToLifecycle. A success either
     * appends a non-empty page and advances page, or marks the end. A failure leaves page, orders
     * and reachedEnd as they were, so the next scroll or refresh asks for the same page again.
     */
    public final void loadOrders() {
        // A later request, such as a refresh, reload or search, makes this one's reply stale.
        final int requestNumber = ++latestRequest;

        ShipmentRepository.Holder.INSTANCE.listPurchaseOrders(4, page + 1, 10, keyword)
                .observeOn(RxConfig.mainScheduler)
                .compose(activity.bindToLifecycle())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("ToBeRequiredViewHolder", "getOrders error", e);

                        // Clearing loading on failure keeps the scroll guard from blocking every
                        // later page load.
                        loading = false;
                        viewRefresh.finishRefresh();
                        activity.showError(e);

                        // When earlier pages are still listed, the no-data text stays hidden after
                        // the error.
                        updateEmptyView();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Say a scroll load for page 3 is answered after a refresh reset page to
                        // 0. Applied, it would fill the fresh list with page 3's orders and move
                        // page to 1, so the refresh reply would then append instead of replace.
                        if (requestNumber != latestRequest) {
                            return;
                        }
                        List list = (List) o;

                        loading = false;
                        viewRefresh.finishRefresh();

                        // With page at 0 this reply is the first page, so it replaces whatever the
                        // list held.
                        if (page == 0) {
                            orders.clear();
                        }

                        // With page 1 and 10 orders listed, a reply of 10 more gives page 2 and 20
                        // orders. A null or empty reply leaves both unchanged and ends scroll
                        // paging.
                        if (list != null && !list.isEmpty()) {
                            page++;
                            orders.addAll(list);
                        } else {
                            reachedEnd = true;
                        }

                        // The adapter gets the same list object after every reply.
                        adapter.setOrders(orders);

                        updateEmptyView();
                    }
                });
    }

    public final void updateEmptyView() {
        if (orders.isEmpty()) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
        }
    }
}
