/*
 * Shows the details of one shipment. onCreate inflates and binds the layout, moves the title bar
 * below the status bar and sets up a vertical product list. It hides the arrival, address and
 * outbound sections and centres the map on a default location at zoom 14. It then reads two
 * shipment ids from the intent and requests the detail, and ShipmentDetailOrderCallback receives
 * the result on the main thread. addAddressMarkers draws send and receive pins and relies on map
 * having been set in onCreate. The lifecycle overrides pass each event on to the map view.
 */
package com.torveto.logistics.app.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.torveto.logistics.app.adapter.ProductDeliveryRecyclerAdapter;
import com.torveto.logistics.app.view.MyMapView;

import app.callback.BaseErrorActivity;
import app.callback.ShipmentDetailOrderCallback;
import app.map.MapConstants;
import app.net.RxConfig;
import app.rx.ShipmentRepository;

import app.util.CommonUtils;

public class DeveloperInShipmentDetailActivity extends BaseErrorActivity {
    public static final String TAG = DeveloperInShipmentDetailActivity.class.getSimpleName();

    @BindView(R.id.view_title_bar)
    public RelativeLayout viewTitleBar;

    @BindView(R.id.view_exp_arrival_at_layout)
    public LinearLayout viewExpArrivalAtLayout;

    @BindView(R.id.view_exp_arrival_at)
    public TextView viewExpArrivalAt;

    @BindView(R.id.view_map)
    public MyMapView viewMap;

    @BindView(R.id.view_send_address)
    public TextView viewSendAddress;

    @BindView(R.id.view_receive_address)
    public TextView viewReceiveAddress;

    @BindView(R.id.view_recycler)
    public RecyclerView viewRecycler;

    @BindView(R.id.view_address_layout)
    public LinearLayout viewAddressLayout;

    @BindView(R.id.view_product_outbound_layout)
    public LinearLayout viewProductOutboundLayout;

    public ProductDeliveryRecyclerAdapter productAdapter;
    /**
     * Set from viewMap in onCreate and null before that, so addAddressMarkers must not run
     * earlier.
     */
    public AMap map;
    public double sendLongitude;
    public double sendLatitude;
    /**
     * Both ids come from intent extras and are 0 when the extra is missing. Both are passed
     * unchanged to getShipmentDetail.
     */
    public long skywayShipmentId;
    public long shipmentId;

    public String supplierName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_in_shipment_detail);
        ButterKnife.bind(this, getWindow().getDecorView());

        // 设置黑色状态栏文字
        AppUtils.setLightStatusBar(this, true);

        // 设置标题栏topMargin
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewTitleBar.getLayoutParams();
        // Pushes the title bar down by the status bar height; for example, a 24px status bar gives
        // a 24px top margin. The params are changed in place without calling setLayoutParams,
        // which works because this runs before the first layout pass.
        params.topMargin = CommonUtils.getStatusBarHeight(this);

        // INVISIBLE keeps the arrival row's space in the layout, unlike the GONE sections below.
        viewExpArrivalAtLayout.setVisibility(View.INVISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewRecycler.setLayoutManager(layoutManager);
        // 设置适配器
        productAdapter = new ProductDeliveryRecyclerAdapter();
        viewRecycler.setAdapter(productAdapter);

        viewAddressLayout.setVisibility(View.GONE);
        viewProductOutboundLayout.setVisibility(View.GONE);

        // 初始化map
        viewMap.onCreate(savedInstanceState);
        // getMap is read only after viewMap.onCreate above, because the map view has to receive
        // that call first.
        map = viewMap.getMap();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(MapConstants.defaultLocation)
                .zoom(14)
                .build());
        map.moveCamera(cameraUpdate);
        // Turns off tapping on the map's built-in points of interest.
        map.setTouchPoiEnable(false);

        Intent intent = getIntent();
        skywayShipmentId = intent.getLongExtra("skyway_shipment_id", 0);
        shipmentId = intent.getLongExtra("shipment_id", 0);
        // The result is observed on the main scheduler so the callback can update views.
        // bindToLifecycle stops delivery once the activity's lifecycle ends.
        ShipmentRepository.Holder.INSTANCE
                .getShipmentDetail(skywayShipmentId, shipmentId)
                .observeOn(RxConfig.mainScheduler)
                .compose(bindToLifecycle())
                .subscribe(new ShipmentDetailOrderCallback(this));
    }

    /**
     * 在地图上添加发货地址和收货地址标记
     */
    public final void addAddressMarkers(double sendLatitude, double sendLongitude, double receiveLatitude, double receiveLongitude) {
        // One MarkerOptions serves both pins: its position and icon are overwritten before the
        // second addMarker.
        MarkerOptions markerOptions = new MarkerOptions();
        // A point is skipped only when both its parts are 0. For example, (0, 0) gets no pin,
        // while (0, 113.2) still gets one because of the ||.
        if (sendLatitude != 0 || sendLongitude != 0) {
            LatLng sendLatLng = new LatLng(sendLatitude, sendLongitude);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_send));
            markerOptions.position(sendLatLng)
                    .icon(bitmapDescriptor);
            map.addMarker(markerOptions);
        }

        if (receiveLatitude != 0 || receiveLongitude != 0) {
            LatLng receiveLatLng = new LatLng(receiveLatitude, receiveLongitude);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_receive));
            markerOptions.position(receiveLatLng)
                    .icon(bitmapDescriptor);
            map.addMarker(markerOptions);
        }
    }

    /**
     * 生命周期管理
     */
    @Override
    public void onDestroy() {
        // These four overrides each call the superclass first and then the matching viewMap
        // method, so the map view's own state keeps in step with the activity.
        super.onDestroy();
        viewMap.onDestroy();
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
        // Stores the map view's state in the same bundle that onCreate later hands to
        // viewMap.onCreate.
        viewMap.onSaveInstanceState(outState);
    }

}
