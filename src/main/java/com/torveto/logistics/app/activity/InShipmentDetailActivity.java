/*
 * Shows one in-transit shipment: a map centred on a default location with my-location updates, a
 * vertical product list, and address, outbound and confirm-arrival panels that start hidden.
 * onCreate binds the views, configures the track client and a background location client, prepares
 * the map, reads the two shipment ids from the intent and only then calls loadShipmentDetail.
 * loadShipmentDetail requests details only while GPS is on and hands the result to
 * InShipmentDetailCallback. trackListener answers start codes 2005 and 2006 by sending trackId to
 * the bound track service and registering itself there. onDestroy releases the track service
 * binding, the location client and the map, and the map view also receives the pause, resume and
 * save-state calls.
 */
package com.torveto.logistics.app.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.torveto.logistics.R;
import com.torveto.logistics.app.adapter.ProductDeliveryRecyclerAdapter;
import com.torveto.logistics.app.view.MyMapView;

import app.rx.ShipmentRepository;
import app.callback.InShipmentDetailCallback;
import app.callback.PermissionCheckActivity;
import app.callback.ShipmentLocationListener;
import app.map.MapConstants;
import app.supply.model.SkuItem;
import app.net.RxConfig;
import app.util.CommonUtils;

import common.util.AppUtils;

import app.track.ipc.TrackClient;
import app.track.ipc.TrackLifecycleListener;
import app.track.ipc.TrackParams;
import app.track.ipc.TrackClientCore;
import app.track.ipc.TrackListener;
import app.track.ipc.TrackService;

import java.util.List;

/**
 * 配送采途详情
 */
public class InShipmentDetailActivity extends PermissionCheckActivity {
    public static final String TAG = InShipmentDetailActivity.class.getSimpleName();

    // AMap track service id
    private static final long TRACK_SERVICE_ID = 148778L;

    /**
     * ButterKnife.bind in onCreate fills these fields through
     * InShipmentDetailActivity_ViewBinding, so they are null until that call and every view use in
     * onCreate must come after it.
     */
    @BindView(R.id.view_content)
    public LinearLayout viewContent;
    @BindView(R.id.view_reload_layout)
    public RelativeLayout viewReloadLayout;
    @BindView(R.id.view_title_bar)
    public RelativeLayout viewTitleBar;
    @BindView(R.id.view_exp_arrival_at_layout)
    public LinearLayout viewExpArrivalAtLayout;
    @BindView(R.id.view_exp_arrival_at)
    public TextView viewExpArrivalAt;
    /**
     * MyMapView needs onCreate, onResume, onPause, onSaveInstanceState and onDestroy forwarded
     * from this activity, which the lifecycle overrides below do.
     */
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
    @BindView(R.id.view_confirm_arrival_layout)
    public LinearLayout viewConfirmArrivalLayout;


    /**
     * Only valid after viewMap.onCreate has run, because it is read from viewMap.getMap() right
     * after that call.
     */
    public AMap aMap;
    /**
     * Holds the route line style: 16 wide, colour #66C071, zIndex 1. onCreate builds it but never
     * adds it to the map.
     */
    public PolylineOptions routeOptions;
    /**
     * Both ids default to 0 when the intent lacks the extra. They go to getShipmentDetail and are
     * forwarded to ArrivalDetailActivity on confirm arrival.
     */
    public long skywayShipmentId;
    public long shipmentId;

    public ProductDeliveryRecyclerAdapter deliveryAdapter;

    public TrackClient trackClient;
    /**
     * Sent to the track service through setRefreshInterval when onStartTrack receives 2005 or
     * 2006.
     */
    public long trackId;
    /**
     * Paired with TRACK_SERVICE_ID in the TrackParams built in onDestroy.
     */
    public long terminalId;

    /**
     * Background location is switched on in onCreate and switched off both in onDestroy and when
     * confirm arrival is clicked.
     */
    public AMapLocationClient locationClient;

    /**
     * products, lng and lat are copied into the extras for ArrivalDetailActivity. products is cast
     * to Serializable there, so a list that does not implement it throws a ClassCastException,
     * while null passes.
     */
    public List<SkuItem> products;
    public double lng;
    public double lat;
    public String address;
    public double sendLng;
    public double sendLat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_shipment_detail);
        // Binding against the decor view resolves every @BindView id in the inflated layout; a
        // missing id throws here rather than later.
        ButterKnife.bind(this, getWindow().getDecorView());
        AppUtils.setLightStatusBar(this, true);

        // The layout params are changed in place so the title bar is pushed down by the status bar
        // height and sits below the light status bar.
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) viewTitleBar.getLayoutParams();
        titleLayoutParams.topMargin = CommonUtils.getStatusBarHeight(this);

        // INVISIBLE, not GONE, so the expected-arrival row keeps its space while it is hidden.
        viewExpArrivalAtLayout.setVisibility(View.INVISIBLE);

        LinearLayoutManager instockLayoutManger = new LinearLayoutManager(this);
        instockLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        viewRecycler.setLayoutManager(instockLayoutManger);
        deliveryAdapter = new ProductDeliveryRecyclerAdapter();
        viewRecycler.setAdapter(deliveryAdapter);
        // These three panels start GONE and take no space; nothing in onCreate shows them again.
        viewAddressLayout.setVisibility(View.GONE);
        viewProductOutboundLayout.setVisibility(View.GONE);
        viewConfirmArrivalLayout.setVisibility(View.GONE);

        // Built on the application context, so the client does not hold a reference to this
        // activity.
        trackClient = new TrackClient(getApplicationContext());
        // Configure the track client with 5 and 30, locally and in the bound track service
        TrackClientCore trackCore = trackClient.core;
        trackCore.options.setPackConfig(5, 30);
        TrackService trackService = trackCore.service;
        // The service is null until the client has bound. In that case only the local options
        // carry the 5 and 30, and a RemoteException is swallowed so that a dead service cannot
        // abort onCreate.
        if (trackService != null) {
            try {
                trackService.setPackConfig(5, 30);
            } catch (RemoteException e) {
            }
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        // Keeps location running in the background under the notification from buildNotification,
        // passed with id 17.
        locationClient.enableBackgroundLocation(17, buildNotification());

        // Must run before getMap(), which reads the map this call creates.
        viewMap.onCreate(savedInstanceState);
        aMap = viewMap.getMap();
        // The camera is placed at MapConstants.defaultLocation with zoom 14 at once by moveCamera,
        // before any location fix arrives.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(MapConstants.defaultLocation).zoom(14f).build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);
        // POI taps are turned off, and ShipmentLocationListener receives each my-location change
        // of the blue dot enabled here.
        aMap.setTouchPoiEnable(false);
        aMap.setMyLocationEnabled(true);
        aMap.addOnMyLocationChangeListener(new ShipmentLocationListener(this));
        aMap.animateCamera(CameraUpdateFactory.zoomTo(14F));
        routeOptions = new PolylineOptions().width(16).color(Color.parseColor("#66C071")).zIndex(1);

        Intent intent = getIntent();
        // The ids are read before loadShipmentDetail, which passes them to the repository; with no
        // extras both requests use 0.
        skywayShipmentId = intent.getLongExtra("skyway_shipment_id", 0);
        shipmentId = intent.getLongExtra("shipment_id", 0);
        loadShipmentDetail();
    }

    /**
     * Runs from onCreate and again from the reload button. When GPS is off it swaps the content
     * for the reload layout and shows a toast instead of requesting anything.
     */
    public final void loadShipmentDetail() {
        if (CommonUtils.isGpsEnabled(this)) {
            viewContent.setVisibility(View.VISIBLE);
            viewReloadLayout.setVisibility(View.GONE);
            // Results are observed on RxConfig.mainScheduler so the callback can touch views, and
            // bindToLifecycle ties the subscription to this activity's lifecycle.
            ShipmentRepository.Holder.INSTANCE.getShipmentDetail(skywayShipmentId,shipmentId)
                    .observeOn(RxConfig.mainScheduler).compose(bindToLifecycle()).subscribe(new InShipmentDetailCallback(this));
        } else {
            // The reload layout holds view_reload, whose click calls this method again and so
            // re-checks GPS.
            viewContent.setVisibility(View.GONE);
            viewReloadLayout.setVisibility(View.VISIBLE);
            AppUtils.showToast(this, R.string.please_open_gps);
        }
    }

    /**
     * Stops tracking, unbinds, stops location and destroys the map. If no service is bound,
     * onStopTrack() receives 2003. On a RemoteException it receives 2004 and unbinding still
     * happens.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TrackParams trackParam = new TrackParams(TRACK_SERVICE_ID, terminalId);
        // trackListener's onStopTrack is empty, so the 2003 and 2004 reports below have no visible
        // effect.
        TrackLifecycleListener listener = trackListener;
        TrackClientCore core = trackClient.core;
        if (core.service == null) {
            if (listener != null) {
                listener.onStopTrack(2003, "\u5bfb\u8ff9\u670d\u52a1\u672a\u542f\u52a8\uff0c\u8bf7\u5148\u542f\u52a8");
            }
        } else {
            // newBridge wraps the lifecycle listener into the TrackListener form that the service
            // call accepts.
            TrackListener callback = core.newBridge(listener);
            try {
                core.service.startTrace(trackParam, callback);
                // The service is cleared only when the call succeeds. Later onStartTrack calls
                // then take their 2003 branch, while after a RemoteException the service reference
                // stays set.
                core.service = null;
            } catch (RemoteException e) {
                if (listener != null) {
                    listener.onStopTrack(2004, "\u5bfb\u8ff9\u670d\u52a1\u5f02\u5e38");
                }
            }
            // Unbind from the track service
            Context context = core.contextRef.get();
            if (context != null) {
                ServiceConnection connection = core.connection;
                if (connection != null) {
                    context.unbindService(connection);
                }
            }
        }
        // Background location is dropped before the client is destroyed; the confirm-arrival click
        // may already have called disableBackgroundLocation once.
        if (locationClient != null) {
            locationClient.disableBackgroundLocation(true);
            locationClient.onDestroy();
        }

        // The map is destroyed last, after the track and location teardown.
        viewMap.onDestroy();
    }

    /**
     * Only onStartTrack() does any work. onBindOrGather() and onStopTrack() are empty, so the
     * 2003/2004 reports sent to them have no effect here.
     */
    public TrackLifecycleListener trackListener = new TrackLifecycleListener() {

        @Override
        public void onStartTrack(int status, String message) {
            // On codes 2005 and 2006 hand the track id to the track service and register this listener with it
            if (status == 2005 || status == 2006) {
                InShipmentDetailActivity activity = InShipmentDetailActivity.this;
                TrackService service = activity.trackClient.core.service;
                if (service != null) {
                    try {
                        // Any exception from this call is swallowed, so registration below still
                        // runs when the refresh interval fails.
                        service.setRefreshInterval(activity.trackId);
                    } catch (Exception e) {
                    }
                }
                // The listener and core are read again from the activity, so this branch sees a
                // service that onDestroy may have nulled in the meantime.
                TrackLifecycleListener listener = activity.trackListener;
                TrackClientCore core = activity.trackClient.core;
                // service may already be null after onDestroy. The 2003 report then goes to
                // onBindOrGather(), which ignores it.
                if (core.service == null) {
                    if (listener != null) {
                        listener.onBindOrGather(2003, "\u5bfb\u8ff9\u670d\u52a1\u672a\u542f\u52a8\uff0c\u8bf7\u5148\u542f\u52a8");
                    }
                } else {
                    // The listener registered here is this same object, so later start reports
                    // from the service come back to this method.
                    TrackListener callback = core.newBridge(listener);
                    try {
                        core.service.registerListener(callback);
                    } catch (RemoteException e) {
                        if (listener != null) {
                            listener.onBindOrGather(2004, "\u5bfb\u8ff9\u670d\u52a1\u5f02\u5e38");
                        }
                    }
                }
            }
        }

        @Override
        public void onBindOrGather(int status, String message) {
        }

        @Override
        public void onStopTrack(int status, String message) {
        }
    };

    /**
     * On Android O and later a notification needs a channel, so channel "13" is created with high
     * importance before the builder uses it. Older versions use the channel-less builder.
     */
    private Notification buildNotification() {
        Notification.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "13";
            NotificationChannel channel = new NotificationChannel(channelId, "location", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        // CLEAR_TOP with SINGLE_TOP makes a tap on the notification return to an existing instance
        // of this screen rather than stacking a new one.
        Intent nfIntent = new Intent(this, InShipmentDetailActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The PendingIntent uses request code 0 and flags 0. The small icon and the title are the
        // only content set.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("采途运行中");

        return builder.build();
    }



    /**
     * 添加起点，终点详情至地图
     */
    public final void addRouteMarkers(double sendLat, double sendLng, double receiveLat, double receiveLng) {
        // One MarkerOptions object is reused: its position and icon are overwritten for the
        // receive marker after the send marker has been added.
        MarkerOptions markerOptions = new MarkerOptions();
        // A coordinate pair counts as missing only when both parts are exactly 0. For example, (0,
        // 0) adds no marker, while (31.2, 0) is still drawn.
        if (sendLat != 0 || sendLng != 0) {
            LatLng send = new LatLng(sendLat, sendLng);
            Bitmap bmpSend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_send);
            BitmapDescriptor descriptorSend = BitmapDescriptorFactory.fromBitmap(bmpSend);
            markerOptions.position(send).icon(descriptorSend);
            aMap.addMarker(markerOptions);
        }
        if (receiveLat != 0 || receiveLng != 0) {
            LatLng receive = new LatLng(receiveLat, receiveLng);
            Bitmap bmpReceive = BitmapFactory.decodeResource(getResources(), R.drawable.ic_receive);
            BitmapDescriptor descriptorReceive = BitmapDescriptorFactory.fromBitmap(bmpReceive);
            markerOptions.position(receive).icon(descriptorReceive);
            aMap.addMarker(markerOptions);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from the confirm-arrival click. Only RESULT_OK is passed on to this
        // screen's caller before closing; any other result leaves the screen open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each map-view call follows the activity's own super call for the same lifecycle step.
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
        // Lets the map view store its state in the same bundle that onCreate later passes to
        // viewMap.onCreate.
        viewMap.onSaveInstanceState(outState);
    }
}
