/*
 * Shows a finished arrival read-only: a map with send and receive markers, the product list and
 * two image grids for receipt and hand-over photos. onCreate hides the detail sections, centers
 * the map on a default location and requests the shipment detail, whose result goes to
 * ArrivedDetailOrderCallback. The activity forwards onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy to the map view.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.AppUtils;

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
import com.torveto.logistics.app.adapter.ProductArrivedRecyclerAdapter;
import com.torveto.logistics.app.view.MyMapView;

import app.callback.ArrivedDetailOrderCallback;
import app.callback.BaseErrorActivity;
import app.map.MapConstants;
import app.rx.ShipmentRepository;
import app.net.RxConfig;
import app.util.CommonUtils;

public class ArrivedDetailActivity extends BaseErrorActivity {
    public static final String TAG = ArrivedDetailActivity.class.getSimpleName();

    @BindView(R.id.view_map)
    public MyMapView viewMap;
    @BindView(R.id.view_title_bar)
    public RelativeLayout viewTitleBar;
    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;
    @BindView(R.id.view_product_outbound_layout)
    public LinearLayout viewProductOutboundLayout;
    @BindView(R.id.view_remind_layout)
    public LinearLayout viewRemindLayout;
    @BindView(R.id.view_receive_info_layout)
    public LinearLayout viewReceiveInfoLayout;
    @BindView(R.id.view_receive_info_recycler)
    public RecyclerView viewReceiveInfoRecycler;
    @BindView(R.id.view_shipment_send_to_layout)
    public LinearLayout viewShipmentSendToLayout;
    @BindView(R.id.view_shipment_send_to_recycler)
    public RecyclerView viewShipmentSendToRecycler;
    @BindView(R.id.view_arrival_date_layout)
    public LinearLayout viewArrivalDateLayout;
    @BindView(R.id.view_arrival_date)
    public TextView viewArrivalDate;

    public ProductArrivedRecyclerAdapter productAdapter;
    public ImageRecyclerAdapter receiveInfoAdapter, shipmentSendToAdapter;

    /**
     * Obtained from viewMap in onCreate; addMarkers needs it set.
     */
    public AMap aMap;

    public long skywayShipmentId;
    public long shipmentId;
    public double latitude, longitude;

    public boolean reminded;

    /**
     * Parameter order differs between the points: the send point takes longitude then latitude,
     * the receive point latitude then longitude, so callers must pass them in exactly this order.
     * A point at 0, 0 counts as absent and gets no marker, while a single zero coordinate still
     * draws one. Both markers share one MarkerOptions whose position and icon are reset before
     * each addMarker.
     */
    public final void addMarkers(double sendLongitude, double sendLatitude, double receiveLatitude, double receiveLongitude) {
        MarkerOptions options = new MarkerOptions();
        if (sendLatitude != 0 || sendLongitude != 0) {
            LatLng latLng = new LatLng(sendLatitude, sendLongitude);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_send));
            options.position(latLng).icon(descriptor);
            aMap.addMarker(options);
        }
        if (receiveLatitude != 0 || receiveLongitude != 0) {
            LatLng latLng = new LatLng(receiveLatitude, receiveLongitude);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_receive));
            options.position(latLng).icon(descriptor);
            aMap.addMarker(options);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arrived_detail);
        ButterKnife.bind(this);

        // 设置状态栏
        AppUtils.setLightStatusBar(this, true);
        ((RelativeLayout.LayoutParams) viewTitleBar.getLayoutParams()).topMargin = CommonUtils.getStatusBarHeight(this);

        // INVISIBLE keeps the date row's space in the layout, unlike the sections set to GONE
        // below.
        viewArrivalDateLayout.setVisibility(View.INVISIBLE);

        // 初始化产品列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        productAdapter = new ProductArrivedRecyclerAdapter();
        viewRecycler.setAdapter(productAdapter);

        // Screen width less four horizontal paddings, divided by the item width and truncated;
        // e.g. 720 px wide, 20 px padding and 160 px items give (720 - 80) / 160 = 4 columns.
        int columnCount = (getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.image_padding_horizontal) * 4) / getResources().getDimensionPixelSize(R.dimen.image_item_width);

        // 初始化货物交接信息图片列表
        layoutManager = new GridLayoutManager(this, columnCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewReceiveInfoRecycler.setLayoutManager(layoutManager);
        receiveInfoAdapter = new ImageRecyclerAdapter();
        viewReceiveInfoRecycler.setAdapter(receiveInfoAdapter);

        layoutManager = new GridLayoutManager(this, columnCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewShipmentSendToRecycler.setLayoutManager(layoutManager);
        shipmentSendToAdapter = new ImageRecyclerAdapter();
        viewShipmentSendToRecycler.setAdapter(shipmentSendToAdapter);

        viewReceiveInfoLayout.setVisibility(View.GONE);
        viewShipmentSendToLayout.setVisibility(View.GONE);

        viewProductOutboundLayout.setVisibility(View.GONE);
        viewRemindLayout.setVisibility(View.GONE);

        // 初始化地图
        viewMap.onCreate(savedInstanceState);
        aMap = viewMap.getMap();
        // The camera starts at the default location with zoom 14, before any marker position is
        // known.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(MapConstants.defaultLocation)
                .zoom(14)
                .build());
        aMap.moveCamera(update);
        aMap.setTouchPoiEnable(false);

        Intent intent = getIntent();
        // Both ids default to 0 when the extras are missing and are passed to the detail request.
        skywayShipmentId = intent.getLongExtra("skyway_shipment_id", 0);
        shipmentId = intent.getLongExtra("shipment_id", 0);

        // reminded is cleared before the detail request is made.
        reminded = false;
        // 加载订单详情
        ShipmentRepository.Holder.INSTANCE.getShipmentDetail(skywayShipmentId, shipmentId)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new ArrivedDetailOrderCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        viewMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewMap.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放地图资源
        viewMap.onDestroy();
    }
}
