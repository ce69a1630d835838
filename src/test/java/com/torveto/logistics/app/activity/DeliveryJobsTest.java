/*
 * Covers a supplier's delivery steps against a stub server and a fake track server: leaving
 * to-be-delivered with a GPS fix, gathering track points in transit, confirming arrival with
 * quantities and photos, and the arrived detail. Each test takes a seeded shipment of the needed
 * status and opens its screen with the ids as extras. Location fixes are injected through the
 * shadow LocationManager. Results are checked both on the screen and in the Store's shipment
 * records. setUp logs in, resets TrackServer and grants the location, storage and phone
 * permissions up front. Photos are fed in as real image files, through the album or through a
 * camera registered for the capture intent.
 */
package com.torveto.logistics.app.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.SECONDS;
import static com.torveto.logistics.TestBackend.idleUntil;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.track.AMapTrackService;
import com.amap.api.track.TrackServer;
import com.torveto.logistics.R;
import com.torveto.logistics.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import app.rx.ShipmentRepository;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import app.supply.model.FileAttachment;
import app.supply.model.SkuItem;
import common.util.AppUtils;
import stub.server.Store;
import stub.server.StubServer;

/** A supplier's jobs: deliver with a fix and a track, in transit, arrival, arrived detail. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest {
    /**
     * The track service id; findTerminal looks up the terminal the app created under it, so it
     * matches the id the app uses.
     */
    private static final long SID = 148778L;

    private Application app;
    private String userName;

    @Before
    public void setUp() {
        TestBackend.start();
        // The user's name is the track terminal name, as the in-transit test's addTerminal call
        // shows.
        userName = TestBackend.login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD).name;
        // Clears terminals, tracks and points left over from an earlier test.
        TrackServer.get().reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION,
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
    }

    /** ButterKnife re-enables clicks in a posted task; left over, the next test's clicks are lost. */
    @After
    public void tearDown() {
        idleMainLooper();
    }

    @Test
    public void deliversWithALocationFixAndATrack() {
        long id = ownShipment(Store.SHIP_OUT_OF_STOCK);
        // The fix is injected before the screen opens, so the screen can use it as the current
        // position.
        fix(30.61, 120.31);
        ToBeDeliveredDetailActivity a = open(ToBeDeliveredDetailActivity.class, id, 0).get();
        // A latitude of 0 means no fix has arrived yet, so the wait covers both the layout and the
        // fix.
        idleUntil(() -> a.viewDeliverLayout.getVisibility() == View.VISIBLE && a.currentLatitude != 0);
        assertEquals(shipment(id).receiver.full(), a.viewReceiveAddress.getText().toString());
        assertEquals(30.61, a.currentLatitude, 1e-9);

        a.findViewById(R.id.view_deliver).performClick();
        idleUntil(a::isFinishing);

        assertEquals(id, opened(a, InShipmentDetailActivity.class).getLongExtra("skyway_shipment_id", 0));
        Store.Shipment s = shipment(id);
        assertEquals(Store.SHIP_IN_SHIPMENT, s.status);
        // sentLoc is stored as longitude then latitude.
        assertArrayEquals(new double[]{120.31, 30.61}, s.sentLoc, 1e-9);
        long tid = TrackServer.get().findTerminal(SID, userName);
        // An empty upload to the shipment's trackId under the user's terminal returns OK, which is
        // how the test confirms the track belongs to that terminal.
        assertEquals("a track of the user's terminal", TrackServer.OK,
                TrackServer.get().uploadPoints(SID, tid, s.trackId, List.of()));
    }

    @Test
    public void recordsTheTrackInTransitAndConfirmArrivalOpensTheArrivalScreen() {
        long id = ownShipment(Store.SHIP_IN_SHIPMENT);
        Store.Shipment s = shipment(id);
        // The shipment gets a terminal and a track in advance, as delivery would have created
        // them.
        s.trackId = TrackServer.get().addTrack(SID, TrackServer.get().addTerminal(SID, userName), "");
        AMapTrackService service = Robolectric.setupService(AMapTrackService.class);
        ComponentName name = new ComponentName(app, AMapTrackService.class);
        // Binding the app to this service instance lets the test read service.controller after the
        // screen binds to it.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));

        ActivityController<InShipmentDetailActivity> screen = open(InShipmentDetailActivity.class, id, s.shipmentId);
        InShipmentDetailActivity a = screen.get();
        // Waits for both markers (sent and receiver), for gathering to start, and for the send
        // address to be filled in.
        idleUntil(() -> a.aMap.getMarkers().size() == 2 && service.controller != null && service.controller.gathering
                && a.viewSendAddress.length() > 0);
        assertEquals("浙江省杭州市临平区临平大道200号", a.viewSendAddress.getText().toString());
        assertMarker(a.aMap.getMarkers().get(0), s.sentLoc);
        // The receiver's position is passed as longitude then latitude to match assertMarker.
        assertMarker(a.aMap.getMarkers().get(1), new double[]{s.receiver.lng, s.receiver.lat});
        assertEquals(s.lines.get(0).name, firstName(a.viewRecycler));

        for (int i = 0; i < 3; i++) {
            // Three fixes at latitudes 30.62, 30.63 and 30.64, each followed by 5 seconds of
            // looper time so it is gathered before the next one.
            fix(30.62 + i * 0.01, 120.32);
            idleMainLooper(5, SECONDS);
        }
        List<Polyline> lines = a.aMap.getPolylines();
        assertEquals(3, lines.get(lines.size() - 1).getPoints().size());

        a.findViewById(R.id.view_confirm_arrival).performClick();
        Intent next = opened(a, ArrivalDetailActivity.class);
        // The arrival screen gets the last fix: 30.62 + 2 × 0.01 = 30.64.
        assertEquals(30.64, next.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.32, next.getDoubleExtra("lng", 0), 1e-9);
        assertEquals(s.lines.size(), ((List<?>) next.getSerializableExtra("products")).size());
        assertFalse("it waits for the arrival's result", a.isFinishing());
        // Only a RESULT_OK from the arrival screen finishes the in-transit screen, with RESULT_OK
        // passed on.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The points are read from the track server only after the screen is destroyed and the
        // looper is drained.
        screen.pause().stop().destroy();
        idleMainLooper();
        assertEquals("the fixes are the shipment's track", 3, TrackServer.get().getPoints(s.trackId).size());
    }

    @Test
    public void arrivalWithQuantitiesAndPhotosMovesTheShipmentToArrived() throws Exception {
        long id = ownShipment(Store.SHIP_IN_SHIPMENT);
        fix(31.205, 121.59);
        ArrivalDetailActivity a = arrivalScreen(id);
        arrivalQuantity(a, "4");
        // The camera photo goes to the receipt group (file type 13) and the album PNG to the
        // handover group (file type 14), as the arrived detail's adapters show.
        int shot = shootReceipt(a);
        addPhoto(a, a.viewShipmentSendToRecycler, "handover.png");

        a.findViewById(R.id.view_complete).performClick();
        idleUntil(a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Store.Shipment s = shipment(id);
        assertEquals(Store.SHIP_ARRIVED, s.status);
        assertEquals(4.0, s.lines.get(0).batches.get(0).arrivalQuantity, 1e-9);
        assertEquals(1, store().shipmentFileUrls(id, 13).size());
        int sent = store().fileBytes(store().shipmentFileUrls(id, 13).get(0)).length;
        // The random-noise photo compresses poorly as a JPEG, so this checks that the app
        // recompresses the upload to at most 500 KiB.
        assertTrue("the camera's " + shot + " bytes, compressed: " + sent, sent > 0 && sent <= 500 * 1024);
        assertEquals(1, store().shipmentFileUrls(id, 14).size());
        assertArrayEquals(new double[]{121.59, 31.205}, s.receiveLoc, 1e-9);
    }

    @Test
    public void arrivedDetailShowsGoodsPhotosMarkersAndRemindsTheBuyerOnce() throws Exception {
        long id = ownShipment(Store.SHIP_ARRIVED);
        Store.Shipment s = shipment(id);
        // Batch 1 is delivered as 150.0, so the arrival value 149.5 differs from it and the two
        // fields can be told apart.
        s.lines.get(0).batches.get(1).arrivalQuantity = 149.5;
        ArrivedDetailActivity a = open(ArrivedDetailActivity.class, id, s.shipmentId).get();
        idleUntil(() -> a.viewRemindLayout.getVisibility() == View.VISIBLE);
        // Row 1 of the nested batch list inside the first product row.
        View batch = row(row(a.viewRecycler, 0).findViewById(R.id.view_recycler), 1);
        assertEquals("150.0 149.5", ((TextView) batch.findViewById(R.id.view_deliver_quantity)).getText() + " "
                + ((TextView) batch.findViewById(R.id.view_arrival_quantity)).getText());
        assertEquals(View.VISIBLE, a.viewArrivalDateLayout.getVisibility());
        assertEquals(s.lines.get(0).name, firstName(a.viewRecycler));
        assertEquals(store().shipmentFileUrls(id, 13), a.receiveInfoAdapter.paths);
        assertEquals(store().shipmentFileUrls(id, 14), a.shipmentSendToAdapter.paths);
        assertMarker(a.aMap.getMarkers().get(0), s.sentLoc);
        assertMarker(a.aMap.getMarkers().get(1), s.receiveLoc);

        a.findViewById(R.id.view_remind_sign_in).performClick();
        idleUntil(() -> a.reminded);
        assertToast(a, R.string.has_reminded_the_buyer_to_sign);
        ShadowToast.reset();
        // Waits out the click guard, so the second click actually reaches the screen.
        waitOutFastClickGuard();
        a.findViewById(R.id.view_remind_sign_in).performClick();
        assertToast(a, R.string.has_reminded_the_buyer_to_sign);
        // The second tap shows the toast again but sends no new request, so the store counts one
        // remind.
        assertEquals("one request only", 1, s.remindCount);
    }

    @Test
    public void anArrivedDetailOpenedWithoutTheLoggedInUserLoadsWithoutTheRemindSection() {
        long id = ownShipment(Store.SHIP_ARRIVED);
        AppUtils.loginUser = null; // the session cookie outlives the user, as after a restart
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that would otherwise reach RxJava's default handler; the handler is
        // reset in finally so later tests do not inherit it.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ArrivedDetailActivity a = open(ArrivedDetailActivity.class, id, shipment(id).shipmentId).get();
            idleUntil(() -> a.viewProductOutboundLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, a.viewRemindLayout.getVisibility());
        } finally {
            RxJavaPlugins.reset();
        }
        // No RxJava error may have been raised while the screen loaded without a logged-in user.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void withGpsOffTheDetailStaysHiddenBehindTheReloadButton() {
        long id = ownShipment(Store.SHIP_OUT_OF_STOCK);
        LocationManager locations = app.getSystemService(LocationManager.class);
        // GPS is disabled before the screen opens, so the screen's first location check fails.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ToBeDeliveredDetailActivity a = open(ToBeDeliveredDetailActivity.class, id, 0).get();
        idleMainLooper(1, SECONDS);
        assertEquals(View.GONE, a.viewContent.getVisibility());
        assertEquals(View.VISIBLE, a.viewReloadLayout.getVisibility());
        assertToast(a, R.string.please_open_gps);

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS enabled again, reload must show the deliver section and hide the reload layout.
        a.findViewById(R.id.view_reload).performClick();
        idleUntil(() -> a.viewDeliverLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.viewReloadLayout.getVisibility());
    }

    @Test
    public void arrivalNeedsTheReceiptPhotoAndAtMostTheDeliveredQuantity() throws Exception {
        long id = ownShipment(Store.SHIP_IN_SHIPMENT);
        fix(31.205, 121.59);
        // The extra empty SkuItem has no batches, so the screen must also handle a product with an
        // empty batch list.
        ArrivalDetailActivity a = arrivalScreen(id, new SkuItem()); // and a product that came without batches
        // A lone decimal point, which does not parse as a number, must be accepted while typing.
        arrivalQuantity(a, "."); // the start of ".5"
        addPhoto(a, a.viewShipmentSendToRecycler, "handover.png");
        // The handover photo alone is not enough; completing without a receipt is refused with a
        // toast.
        a.findViewById(R.id.view_complete).performClick();
        assertToast(a, R.string.please_upload_the_receipt);

        addPhoto(a, a.viewReceiveInfoRecycler, "receipt.png");
        double delivered = shipment(id).lines.get(0).batches.get(0).quantity;
        // One more than the delivered quantity of that batch, which must be rejected.
        arrivalQuantity(a, String.valueOf(delivered + 1));
        idleMainLooper(1, SECONDS);
        a.findViewById(R.id.view_complete).performClick();
        assertToast(a, R.string.arrival_quantity_is_not_greater_than_deliver_quantity);

        idleMainLooper(1, SECONDS);
        assertEquals(Store.SHIP_IN_SHIPMENT, shipment(id).status);
        // Neither refusal changed the status or uploaded a receipt.
        assertTrue("nothing uploaded", store().shipmentFileUrls(id, 13).isEmpty());
    }

    /** The app ignores a click within 500 ms (real time) of the last one. */
    private static void waitOutFastClickGuard() throws InterruptedException {
        // The guard measures real time, so 600 ms (more than 500) of real sleep is needed, not
        // looper time.
        Thread.sleep(600);
        idleMainLooper(1, SECONDS);
    }

    private static Store store() {
        return StubServer.store();
    }

    private static Store.Shipment shipment(long id) {
        return store().shipments.get(id);
    }

    /** The seed shipment in that status of the supplier's company: the seed lists it first. */
    private static long ownShipment(int status) {
        // The first id the store lists for that status, which belongs to the supplier's company.
        return store().shipmentIds(status).get(0);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, long skywayShipmentId, long shipmentId) {
        // skyway_shipment_id and shipment_id are separate extras; the to-be-delivered screen is
        // opened with shipment_id 0.
        Intent intent = new Intent(app, screen).putExtra("skyway_shipment_id", skywayShipmentId);
        return Robolectric.buildActivity(screen, intent.putExtra("shipment_id", shipmentId)).setup();
    }

    private void fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // An accuracy of 5 m and current wall-clock and elapsed-realtime stamps make it look like
        // a fresh real fix.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** What the screen opened for a result, checked to be that screen. */
    private static Intent opened(Activity from, Class<? extends Activity> screen) {
        // Taking the intent removes it from the queue of started screens.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertToast(Activity a, int text) {
        assertEquals(a.getString(text), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The array is [longitude, latitude], as the Store keeps locations.
     */
    private static void assertMarker(Marker marker, double[] lngLat) {
        assertEquals(lngLat[1], marker.getPosition().latitude, 1e-9);
        assertEquals(lngLat[0], marker.getPosition().longitude, 1e-9);
    }

    private static View row(RecyclerView list, int position) {
        // Drains the main looper so the list has laid out the requested row.
        idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String firstName(RecyclerView goods) {
        return ((TextView) row(goods, 0).findViewById(R.id.view_name)).getText().toString();
    }

    /** The arrival screen as the in-shipment screen opens it, with the shipment's goods and any more. */
    private ArrivalDetailActivity arrivalScreen(long id, SkuItem... more) {
        // Gets the shipment's goods the way the app does; blockingFirst waits for the first
        // result.
        List<SkuItem> goods = new ArrayList<>(ShipmentRepository.Holder.INSTANCE.getShipmentDetail(id, 0).blockingFirst().skuItems);
        goods.addAll(List.of(more));
        Intent intent = new Intent(app, ArrivalDetailActivity.class).putExtra("skyway_shipment_id", id);
        // Copied into an ArrayList so the list can go into the intent as a Serializable extra.
        intent.putExtra("products", new ArrayList<>(goods));
        ArrivalDetailActivity a = Robolectric.buildActivity(ArrivalDetailActivity.class, intent).setup().get();
        idleMainLooper(1, SECONDS);
        return a;
    }

    /** Types the arrival quantity of the first batch of the first product. */
    private static void arrivalQuantity(ArrivalDetailActivity a, String quantity) {
        RecyclerView batches = row(a.viewRecycler, 0).findViewById(R.id.view_recycler);
        EditText field = row(batches, 0).findViewById(R.id.view_arrival_quantity);
        // Focus is given before typing and taken away after it, as when the user moves on to
        // another field.
        field.requestFocus();
        field.setText(quantity);
        field.clearFocus();
    }

    /** Picks a real PNG from the album into the photo group. */
    private void addPhoto(ArrivalDetailActivity a, RecyclerView group, String name) throws Exception {
        FileAttachment image = new FileAttachment();
        image.filename = name;
        image.mimeType = "image/png";
        image.path = new File(app.getCacheDir(), name).getAbsolutePath();
        // Writes a real 32×32 PNG at that path so the app can read and upload the file.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", new File(image.path));

        waitOutFastClickGuard();
        // The add-picture control sits in the group's last row.
        row(group, group.getAdapter().getItemCount() - 1).findViewById(R.id.view_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_select_from_phone_album).performClick();
        Intent picked = new Intent().putExtra("images", new ArrayList<>(List.of(image)));
        // Delivers the album's result, a list holding that one image, to the request the screen
        // made.
        shadowOf(a).receiveResult(opened(a, AlbumActivity.class), Activity.RESULT_OK, picked);
        idleMainLooper(1, SECONDS);
    }

    /** Add picture → take a photo: a camera app writes a 2400×1800 JPEG to the capture output. */
    private int shootReceipt(ArrivalDetailActivity a) throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registers an app that handles ACTION_IMAGE_CAPTURE, so the capture intent resolves and
        // the screen starts it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        BufferedImage photo = new BufferedImage(2400, 1800, BufferedImage.TYPE_INT_RGB);
        // Fixed-seed noise makes a large JPEG that is the same on every run.
        Random noise = new Random(7);
        for (int y = 0; y < 1800; y++) {
            for (int x = 0; x < 2400; x++) {
                photo.setRGB(x, y, noise.nextInt());
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(photo, "jpg", jpeg);

        waitOutFastClickGuard();
        row(a.viewReceiveInfoRecycler, 0).findViewById(R.id.view_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_shot).performClick();
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writes the JPEG to the EXTRA_OUTPUT URI the screen gave the camera, as a real camera app
        // would.
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            jpeg.writeTo(out);
        }
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        // Waits until the screen has processed the photo and set its extPath.
        idleUntil(() -> a.currentImage.extPath != null);
        // The original JPEG size is returned for the assertion message in the arrival test.
        return jpeg.size();
    }
}
