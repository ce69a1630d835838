/*
 * Shows one shipment that is waiting for delivery and lets the courier confirm it. onCreate builds
 * the product list and three photo grids, hides every data-dependent section and sets up the map.
 * In developer mode it then loads the order at once; otherwise startLocating checks GPS first and,
 * if GPS is on, loads the order and starts a single location fix. loadOrder fills the texts,
 * photos and map markers from the OrderDetail, and geocodes the address when no receive
 * coordinates exist. submitDelivery is a static entry point that takes this activity and a track
 * id and posts the completion with the stored coordinates.
 */
package com.torveto.logistics.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.ImageRecyclerAdapter;
import com.torveto.logistics.app.adapter.ProductDeliveryRecyclerAdapter;
import com.torveto.logistics.app.view.MyMapView;
import com.torveto.logistics.app.view.TitleBarView;

import app.callback.DeliverCallback;
import app.callback.DeliveryLocationListener;
import app.callback.DeliveryCloseListener;
import app.callback.DeliveryGeocodeCallback;
import app.callback.PermissionCheckActivity;
import app.callback.ShipmentCallback;
import common.util.AppUtils;
import app.map.MapConstants;
import app.net.DefaultObserver;
import app.net.RxConfig;
import app.rx.ErrorMappingTransformer;
import app.rx.LoginExpiredTransformer;
import app.rx.NetworkErrorTransformer;
import app.rx.ShipmentRepository;
import app.supply.model.LoginUser;
import app.supply.model.OrderDetail;
import app.track.ipc.TrackClient;
import app.util.CommonUtils;

import track.model.NameParams;

import java.util.List;

public class ToBeDeliveredDetailActivity extends PermissionCheckActivity {
    /**
     * Log tag built from the class's simple name; loadOrder's error log uses it.
     */
    public static final String TAG = ToBeDeliveredDetailActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;
    @BindView(R.id.view_content)
    public LinearLayout viewContent;
    @BindView(R.id.view_reload_layout)
    public RelativeLayout viewReloadLayout;
    @BindView(R.id.view_map)
    public MyMapView viewMap;
    @BindView(R.id.view_order_id)
    public TextView viewOrderId;
    @BindView(R.id.view_requirement_id)
    public TextView viewRequirementId;
    @BindView(R.id.view_skyway_shipment_id)
    public TextView viewSkywayShipmentId;
    @BindView(R.id.view_receiver)
    public TextView viewReceiver;
    @BindView(R.id.view_receive_address)
    public TextView viewReceiveAddress;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_out_storehouse_recycler)
    public RecyclerView viewOutStorehouseRecycler;
    @BindView(R.id.view_quality_cert_recycler)
    public RecyclerView viewQualityCertRecycler;
    @BindView(R.id.view_loading_goods_recycler)
    public RecyclerView viewLoadingGoodsRecycler;
    @BindView(R.id.view_out_storehouse_layout)
    public LinearLayout viewOutStorehouseLayout;
    @BindView(R.id.view_quality_cert_layout)
    public LinearLayout viewQualityCertLayout;
    @BindView(R.id.view_loading_goods_layout)
    public LinearLayout viewLoadingGoodsLayout;
    @BindView(R.id.view_stock_info_layout)
    public LinearLayout viewStockInfoLayout;
    @BindView(R.id.view_product_outbound_layout)
    public LinearLayout viewProductOutboundLayout;

    @BindView(R.id.view_deliver_layout)
    public LinearLayout viewDeliverLayout;

    /**
     * All four adapters are created once in onCreate and loadOrder only feeds them data, so
     * loadOrder must not run before onCreate has built them.
     */
    public ProductDeliveryRecyclerAdapter productAdapter;
    public ImageRecyclerAdapter outStorehouseAdapter;
    public ImageRecyclerAdapter qualityCertAdapter;
    public ImageRecyclerAdapter loadingGoodsAdapter;

    // 定位
    public AMapLocationClient locationClient;

    /**
     * Both ids are read from the launch intent, default to 0 when the extra is absent, and are
     * passed as they are to getShipmentDetail.
     */
    public long skywayShipmentId;
    public long shipmentId;
    /**
     * Map controller taken from viewMap in onCreate. It is set before either path calls loadOrder,
     * which matters because addMarkers draws on it from the order callback.
     */
    public AMap aMap;

    /**
     * These stay 0.0 unless assigned. submitDelivery sends them as they are.
     */
    public double currentLatitude;
    public double currentLongitude;

    /**
     * Sender coordinates copied from the order in loadOrder; they stay 0.0 until a load succeeds.
     */
    public double sendLongitude;
    public double sendLatitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_be_delivered_detail);
        // Binding must follow setContentView so the views exist. After it every @BindView field is
        // set; the binding throws if a required view id is missing.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Only in developer mode is the inherited requiredPermissions list replaced, here with the
        // two storage permissions; in every other case the inherited value stands.
        if (AppUtils.loginUser.isDeveloper()) {
            // 开发模式
            requiredPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        AppUtils.setStatusBarColor(this, "#ffffff", true);

        // 标题栏
        viewTitleBar.setCenterText(R.string.confirm_delivery);
        viewTitleBar.setLeftIcon(R.drawable.ic_back);
        // A click on the back icon goes to DeliveryCloseListener, which receives this activity.
        viewTitleBar.setOnLeftClickListener(new DeliveryCloseListener(this));

        // 产品项
        LinearLayoutManager productLayoutManager = new LinearLayoutManager(this);
        productLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(productLayoutManager);
        productAdapter = new ProductDeliveryRecyclerAdapter();
        viewRecycler.setAdapter(productAdapter);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int padding = getResources().getDimensionPixelSize(R.dimen.image_padding_horizontal);
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.image_item_width);
        // Integer division drops the remainder. For example, width 1080, padding 30 and item width
        // 200 give (1080 - 60) / 200 = 5 columns. The result must be at least 1, because
        // GridLayoutManager rejects a span count below 1.
        int columnCount = (screenWidth - 2 * padding) / itemWidth;

        // 出库照片
        LinearLayoutManager outStorehouseLayoutManager = new GridLayoutManager(this, columnCount);
        // GridLayoutManager extends LinearLayoutManager, so it can be held in this variable. All
        // three photo grids use the same column count.
        outStorehouseLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewOutStorehouseRecycler.setLayoutManager(outStorehouseLayoutManager);
        outStorehouseAdapter = new ImageRecyclerAdapter();
        viewOutStorehouseRecycler.setAdapter(outStorehouseAdapter);

        // 质检证明
        LinearLayoutManager qualityCertLayoutManager = new GridLayoutManager(this, columnCount);
        qualityCertLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewQualityCertRecycler.setLayoutManager(qualityCertLayoutManager);
        qualityCertAdapter = new ImageRecyclerAdapter();
        viewQualityCertRecycler.setAdapter(qualityCertAdapter);

        // 装车证明
        LinearLayoutManager loadingGoodsLayoutManager = new GridLayoutManager(this, columnCount);
        loadingGoodsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewLoadingGoodsRecycler.setLayoutManager(loadingGoodsLayoutManager);
        loadingGoodsAdapter = new ImageRecyclerAdapter();
        viewLoadingGoodsRecycler.setAdapter(loadingGoodsAdapter);

        // 默认都是隐藏的
        viewOutStorehouseLayout.setVisibility(View.GONE);
        // Each section that depends on order data starts hidden. loadOrder later reveals only the
        // ones that have content, so an order without photos keeps those sections gone.
        viewQualityCertLayout.setVisibility(View.GONE);
        viewLoadingGoodsLayout.setVisibility(View.GONE);
        viewStockInfoLayout.setVisibility(View.GONE);
        viewProductOutboundLayout.setVisibility(View.GONE);
        // The deliver section stays hidden until a load succeeds, and in developer mode it never
        // appears.
        viewDeliverLayout.setVisibility(View.GONE);

        // 初始化地图
        viewMap.onCreate(savedInstanceState);
        // viewMap.onCreate must run before getMap, because the map view needs its create call
        // first.
        aMap = viewMap.getMap();
        // The camera starts on MapConstants.defaultLocation at zoom 14 and stays there until
        // markers or the geocode result are added; the animateCamera call below keeps the same
        // zoom level.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(MapConstants.defaultLocation)
                .zoom(14)
                .build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);
        // 关闭默认弹窗
        aMap.setTouchPoiEnable(false);
        // 显示定位小蓝点
        aMap.setMyLocationEnabled(true);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(14));

        Intent intent = getIntent();
        // These keys must match the ones launch writes; a missing extra yields 0.
        skywayShipmentId = intent.getLongExtra("skyway_shipment_id", 0);
        shipmentId = intent.getLongExtra("shipment_id", 0);

        // Developer mode skips both the GPS check and the location fix. The content shows at once,
        // the map is hidden and the order loads directly.
        if (AppUtils.loginUser.isDeveloper()) {
            // 开发模式
            viewContent.setVisibility(View.VISIBLE);
            viewReloadLayout.setVisibility(View.GONE);
            // 隐藏地图
            viewMap.setVisibility(View.GONE);
            loadOrder();
        } else {
            // 执行定位逻辑
            startLocating();
        }
    }

    /**
     * Fetches the shipment by its two ids and handles the reply on the main scheduler, with the
     * subscription bound through the inherited bindToLifecycle. Errors are logged and passed to
     * the inherited showError. It can run more than once, because each reload that passes the GPS
     * check calls it again.
     */
    public final void loadOrder() {
        ShipmentRepository repository = ShipmentRepository.Holder.INSTANCE;
        repository.getShipmentDetail(skywayShipmentId, shipmentId)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<OrderDetail>() {

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getOrder error", e);
                        showError(e);
                    }

                    @Override
                    public void onSuccess(OrderDetail order) {
                        long orderId = order.orderId;
                        // An id of 0 counts as absent and leaves the text view as it was. The
                        // skyway shipment id below is shown even when it is 0.
                        if (orderId != 0) {
                            viewOrderId.setText(String.valueOf(orderId));
                        }
                        long requirementId = order.requirementId;
                        if (requirementId != 0) {
                            viewRequirementId.setText(String.valueOf(requirementId));
                        }
                        viewSkywayShipmentId.setText(String.valueOf(order.skywayShipmentId));

                        viewReceiver.setText(order.receiveUserName);
                        viewReceiveAddress.setText(order.fullAddress);

                        // 产品信息
                        productAdapter.setProducts(order.skuItems);

                        // 出库照片
                        List<String> outStorehousePics = order.fileUrls10;
                        // Each photo section is revealed only for a non-null, non-empty list; an
                        // empty list keeps the section hidden as set in onCreate.
                        if (outStorehousePics != null && !outStorehousePics.isEmpty()) {
                            viewOutStorehouseLayout.setVisibility(View.VISIBLE);
                            outStorehouseAdapter.setPaths(outStorehousePics);
                        }

                        // 质检证明
                        List<String> qualityCerts = order.fileUrls11;
                        if (qualityCerts != null && !qualityCerts.isEmpty()) {
                            viewQualityCertLayout.setVisibility(View.VISIBLE);
                            qualityCertAdapter.setPaths(qualityCerts);
                        }

                        // 装车证明
                        List<String> loadingGoodsPics = order.fileUrls12;
                        if (loadingGoodsPics != null && !loadingGoodsPics.isEmpty()) {
                            viewLoadingGoodsLayout.setVisibility(View.VISIBLE);
                            loadingGoodsAdapter.setPaths(loadingGoodsPics);
                        }

                        // 地图定位
                        sendLatitude = order.sentLatitude;
                        sendLongitude = order.sentLongitude;
                        double overrideReceiveLatitude = order.receiveLatitude;
                        double overrideReceiveLongitude = order.receiveLongitude;
                        double receiverLatitude = order.receiverLatitude;
                        double receiverLongitude = order.receiverLongitude;
                        boolean hasMarker;
                        // A coordinate pair counts as present when either value is nonzero, and
                        // the receive pair wins over the receiver pair. For example, receive (0,
                        // 0) with receiver (39.9, 116.4) takes the second branch, while receive
                        // (0, 116.4) takes the first even though its latitude is 0.
                        if (overrideReceiveLatitude != 0 || overrideReceiveLongitude != 0) {
                            // 覆盖收件人坐标
                            addMarkers(sendLatitude, sendLongitude, overrideReceiveLatitude, overrideReceiveLongitude);
                            hasMarker = true;
                        } else if (receiverLatitude != 0 || receiverLongitude != 0) {
                            addMarkers(sendLatitude, sendLongitude, receiverLatitude, receiverLongitude);
                            hasMarker = true;
                        } else {
                            hasMarker = false;
                        }
                        // When neither pair is usable, the address is geocoded instead. The result
                        // goes to DeliveryGeocodeCallback on the main scheduler.
                        if (!hasMarker) {
                            // 没有收件人坐标，使用地址搜索
                            String fullAddress = order.fullAddress;
                            String province = order.province;
                            String city = order.city;
                            String district = order.region;
                            // The district argument comes from order.region. The address parts are
                            // passed even when some are null.
                            repository.geocodeAddress("YOUR_AMAP_WEB_KEY", fullAddress, province, city, district)
                                    .observeOn(RxConfig.mainScheduler)
                                    .compose(bindToLifecycle())
                                    .subscribe(new DeliveryGeocodeCallback(ToBeDeliveredDetailActivity.this));
                        }

                        // These two sections are shown on every successful load, whatever the
                        // photo and coordinate branches did.
                        viewStockInfoLayout.setVisibility(View.VISIBLE);
                        viewProductOutboundLayout.setVisibility(View.VISIBLE);
                        LoginUser currentUser = AppUtils.loginUser;
                        // The user is read again from AppUtils.loginUser here, not at onCreate, so
                        // the deliver section follows the login state at the moment the response
                        // arrives.
                        if (!currentUser.isDeveloper()) {
                            // 非开发模式，才显示
                            viewDeliverLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Guards the normal path. With GPS on, it shows the content, loads the order and starts a
     * single high-accuracy, GPS-first location fix that is reported to DeliveryLocationListener.
     * With GPS off, it hides the content, shows the reload layout and a toast, and does nothing
     * more until onReloadClick calls it again.
     */
    public final void startLocating() {
        boolean pass = CommonUtils.isGpsEnabled(this);
        if (pass) {
            // 显示内容
            viewContent.setVisibility(View.VISIBLE);
            viewReloadLayout.setVisibility(View.GONE);
            loadOrder();
            // 开始定位
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setGpsFirst(true);
            // One-shot mode makes the client report a single fix rather than a stream of updates.
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(new DeliveryLocationListener(this));
            locationClient.startLocation();
        } else {
            // 隐藏内容
            viewContent.setVisibility(View.GONE);
            // 显示刷新按钮
            viewReloadLayout.setVisibility(View.VISIBLE);
            AppUtils.showToast(this, R.string.please_open_gps);
        }
    }

    /**
     * Draws up to two markers: the send point with ic_send and the receive point with ic_receive.
     * Each is drawn only when its pair has a nonzero value, so a (0, 0) pair draws nothing. One
     * MarkerOptions object is reused, so the second block sets its position and icon again before
     * adding it.
     */
    public final void addMarkers(double sendLat, double sendLng,
                                 double receiveLat, double receiveLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        if (sendLat != 0 || sendLng != 0) {
            LatLng latLng = new LatLng(sendLat, sendLng);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_send);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            markerOptions.position(latLng).icon(descriptor);
            aMap.addMarker(markerOptions);
        }
        if (receiveLat != 0 || receiveLng != 0) {
            LatLng latLng = new LatLng(receiveLat, receiveLng);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_receive);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            markerOptions.position(latLng).icon(descriptor);
            aMap.addMarker(markerOptions);
        }
    }

    /**
     * Does nothing when no user is logged in. Otherwise it queries a terminal by the user's name
     * through a new TrackClient, and passes that client and name to ShipmentCallback, which
     * receives the reply.
     */
    @OnClick(R.id.view_deliver)
    public void onDeliverClick(View view) {
        LoginUser logisticsUser = AppUtils.loginUser;
        if (logisticsUser != null) {
            String logisticsName = logisticsUser.name;
            TrackClient trackClient = new TrackClient(this);
            NameParams params = new NameParams(148778L, logisticsName);
            trackClient.queryTerminal(params, new ShipmentCallback(this, trackClient, logisticsName));
        }
    }

    /**
     * Reruns the whole GPS check, so the content appears only once GPS has been switched on.
     */
    @OnClick(R.id.view_reload)
    public void onReloadClick(View view) {
        startLocating();
    }

    /**
     * Starts this screen for a result from a fragment. The two ids go into the extras that
     * onCreate reads, and requestCode comes back to the fragment's onActivityResult.
     */
    public static void launch(Fragment fragment,
                              long skywayShipmentId,
                              long shipmentId,
                              int requestCode) {
        Intent intent = new Intent(fragment.getActivity(),
                ToBeDeliveredDetailActivity.class);
        intent.putExtra("skyway_shipment_id", skywayShipmentId);
        intent.putExtra("shipment_id", shipmentId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 0 is acted on: this screen then reports RESULT_OK to
        // its own caller and closes. Any other code or result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient stays null in developer mode and while GPS is off, so it is released only
        // after startLocating has passed the GPS check.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        viewMap.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view needs the activity's create, resume, pause, save-state and destroy calls
        // forwarded to it, each after the matching super call.
        viewMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewMap.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map state into the same bundle lets viewMap.onCreate restore it from
        // savedInstanceState.
        viewMap.onSaveInstanceState(outState);
    }

    /**
     * Works on the given activity. It shows the loading state, then posts the completion with the
     * skyway shipment id, the stored current coordinates and the track id. Errors pass through the
     * network, mapping and login-expired transformers in that order. The request runs on the io
     * scheduler and the result arrives on the main scheduler, where DeliverCallback handles it
     * under the activity's lifecycle binding.
     */
    public static void submitDelivery(ToBeDeliveredDetailActivity activity,
                                      long trackId) {
        activity.showLoading();
        // The API takes longitude before latitude. Both are double, so swapping them would still
        // compile.
        ShipmentRepository.Holder.INSTANCE.orderApi.completeVankeShipmentOrder(
                        activity.skywayShipmentId,
                        activity.currentLongitude,
                        activity.currentLatitude,
                        trackId)
                .compose(NetworkErrorTransformer.INSTANCE)
                .compose(ErrorMappingTransformer.INSTANCE)
                .compose(LoginExpiredTransformer.INSTANCE)
                .subscribeOn(RxConfig.ioScheduler)
                .observeOn(RxConfig.mainScheduler)
                .compose(activity.bindToLifecycle())
                .subscribe(new DeliverCallback(activity));
    }
}
