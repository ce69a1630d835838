/*
 * Shows the detail of one order: header text views and a vertical list of products. start passes
 * the order id as the "order_id" extra. onCreate sets up the title bar with a back icon and the
 * list adapter before the request starts. It then asks ShipmentRepository for the order detail and
 * hands the response, on the main thread, to OrderDetailCallback, which receives this activity.
 */
package com.torveto.logistics.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.OrderProductRecyclerAdapter;
import com.torveto.logistics.app.view.TitleBarView;

import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.callback.BaseErrorActivity;
import app.callback.OrderDetailCallback;
import app.callback.OrderDetailCloseListener;
import app.net.RxConfig;

import io.reactivex.rxjava3.core.Observable;

public class OrderDetailActivity extends BaseErrorActivity {

    public static final String TAG = OrderDetailActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_order_name)
    public TextView viewOrderName;
    @BindView(R.id.view_supplier)
    public TextView viewSupplier;
    @BindView(R.id.view_order_party_b)
    public TextView viewOrderPartyB;
    @BindView(R.id.view_order_time)
    public TextView viewOrderTime;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    public long orderId;
    public OrderProductRecyclerAdapter productAdapter;

    /**
     * Starts a plain activity, not for a result; the order id is the only extra.
     */
    public static void start(Context ctx, long orderId) {
        Intent i = new Intent(ctx, OrderDetailActivity.class);
        i.putExtra("order_id", orderId);
        ctx.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this, getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, "#ffffff", true);

        viewTitleBar.setCenterText(R.string.order_detail);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        viewTitleBar.setOnLeftClickListener(new OrderDetailCloseListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(linearLayoutManager);

        productAdapter = new OrderProductRecyclerAdapter();
        viewRecycler.setAdapter(productAdapter);

        // A missing extra yields 0, and that value is still passed to getPurchaseOrderDetail.
        orderId = getIntent().getLongExtra("order_id", 0);
        Observable result = ShipmentRepository.Holder.INSTANCE.orderApi.getPurchaseOrderDetail(orderId);
        // The three error transformers wrap the raw Observable in this order before any scheduler
        // is applied. The request runs on the io scheduler and results come back on the main
        // scheduler. bindToLifecycle, from the base activity, is composed after observeOn, just
        // before subscribe.
        result
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new OrderDetailCallback(this));
    }
}
