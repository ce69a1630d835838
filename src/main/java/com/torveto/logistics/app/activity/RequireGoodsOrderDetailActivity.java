/*
 * Read-only detail screen for one stock requirement. onCreate binds the views, sizes the image
 * grid from the screen width, reads requirement_id and immediately requests that requirement's
 * detail. The response goes to RequireGoodsOrderDetailCallback, which is given the activity.
 */
package com.torveto.logistics.app.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.ImageRecyclerAdapter;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.BaseErrorActivity;
import app.callback.RequireGoodsOrderDetailCallback;
import app.callback.RequireGoodsOrderDetailFinishListener;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.net.RxConfig;

import io.reactivex.rxjava3.core.Observable;

/**
 * 需求备货 | 需求备货明细页面
 *
 */
public class RequireGoodsOrderDetailActivity extends BaseErrorActivity {

  public static final String TAG = RequireGoodsOrderDetailActivity.class.getSimpleName();

  @BindView(R.id.view_title_bar)
  public TitleBarView viewTitleBar;
  @BindView(R.id.view_recycler)
  public RecyclerView viewRecycler;
  @BindView(R.id.view_info_notes)
  public TextView viewInfoNotes;
  @BindView(R.id.view_name)
  public TextView viewName;
  @BindView(R.id.view_phone)
  public TextView viewPhone;

  /**
   * Unlike the form screen, this adapter has no add-image listener.
   */
  public ImageRecyclerAdapter imageAdapter;
  /**
   * Set from the requirement_id extra, and 0 when that extra is absent; the detail is requested
   * even then.
   */
  public long requirementId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_require_goods_order_detail);
    ButterKnife.bind(this, getWindow().getDecorView());

    // 设置状态栏颜色
    AppUtils.setStatusBarColor(this, "#ffffff", true);

    viewTitleBar.setCenterText(R.string.require_goods_order_detail);
    viewTitleBar.setLeftIcon(R.drawable.ic_back);
    viewTitleBar.setOnLeftClickListener(new RequireGoodsOrderDetailFinishListener(this));

    Resources res = getResources();
    int padding = res.getDimensionPixelSize(R.dimen.image_padding_horizontal);
    int size = res.getDimensionPixelSize(R.dimen.image_item_width);
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Same column count as the form screen, e.g. (1080 - 2 * 30) / 200 = 5 with integer division.
    int col = (metrics.widthPixels - padding * 2) / size;
    // 构建一个GridLayoutManager
    GridLayoutManager layout = new GridLayoutManager(this, col);
    layout.setOrientation(RecyclerView.VERTICAL);
    viewRecycler.setLayoutManager(layout);

    imageAdapter = new ImageRecyclerAdapter();
    viewRecycler.setAdapter(imageAdapter);

    requirementId = getIntent().getLongExtra("requirement_id", 0);
    loadRequireData(requirementId);
  }

  private void loadRequireData(long requirementId) {
    Observable observable = ShipmentRepository.Holder.INSTANCE.orderApi.getBuyerShopOrderDetail(requirementId);
    // Uses the same transformer order, io-to-main threading and lifecycle binding as submitting a
    // requirement.
    observable.compose(ErrorMappingTransformer.INSTANCE).compose(LoginExpiredTransformer.INSTANCE).compose(NetworkErrorTransformer.INSTANCE).subscribeOn(RxConfig.ioScheduler).observeOn(RxConfig.mainScheduler).compose(bindToLifecycle()).subscribe(new RequireGoodsOrderDetailCallback(this));
  }

}
