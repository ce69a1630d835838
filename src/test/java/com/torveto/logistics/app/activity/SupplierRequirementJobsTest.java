/*
 * Drives the supplier's requirement, stock, outbound and delivery screens, and the album and image
 * viewer, under Robolectric against the StubServer store. A @Before starts the backend and keeps
 * the store; supplierMain() logs the supplier in and opens the main screen. List rows are made by
 * row(), which creates and binds a holder straight from the adapter without scrolling. Screens
 * started for a result are launched from the captured intent through open(started(...)), and
 * back() hands a finished screen's result to its caller. That result step is what makes a list
 * reload after a detail screen closes. pictures() seeds MediaStore with real files so the album
 * has images to pick.
 */
package com.torveto.logistics.app.activity;

import static com.torveto.logistics.TestBackend.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.location.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torveto.logistics.R;
import com.torveto.logistics.TestBackend;
import com.torveto.logistics.app.fragment.RequireFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.*;

import javax.imageio.ImageIO;

import app.rx.ShipmentRepository;
import app.supply.model.FileAttachment;
import okhttp3.RequestBody;
import stub.server.Store;
import stub.server.StubServer;

/** The supplier's requirement jobs and the album and image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SupplierRequirementJobsTest {
    /**
     * The picture bytes written to every MediaStore file; an upload is compared against them byte
     * for byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==");
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    @Before
    public void startBackend() {
        TestBackend.start();
        store = StubServer.store();
    }

    @Test
    public void requirementTabsListPageAndSearch() {
        TestBackend.login(TestBackend.DEVELOPER, TestBackend.DEVELOPER_PASSWORD);
        // Each call blocks until the server answers, so all nine requirements exist before the
        // supplier's list loads.
        for (int i = 0; i < 9; i++) { // the developer requires goods: requirements 308 to 316
            ShipmentRepository.Holder.INSTANCE.orderApi.createBuyerShopOrder(RequestBody.create(
                    "{\"purchaseOrderId\":201,\"requisitionFile\":[\"https://api.example/files/1\"]}", null)).blockingFirst();
        }
        MainActivity main = supplierMain();
        RecyclerView unconfirmed = main.requireFragment.unconfirmedViewHolder.viewRecycler;
        // The first page holds ten rows: the nine new requirements, 316 down to 308, then 302.
        assertEquals(List.of("316", "315", "314", "313", "312", "311", "310", "309", "308", "302"), shown(unconfirmed, 10));
        // Scrolling to the last row loads the next page, which adds 301 as the eleventh row.
        unconfirmed.smoothScrollToPosition(9);
        assertEquals("301", shown(unconfirmed, 11).get(10));

        click(main.findViewById(R.id.view_tab_agreed));
        RecyclerView agreed = main.requireFragment.agreedViewHolder.viewRecycler;
        shown(agreed, 2);
        // The search box belongs to the fragment, so it filters the agreed tab that is showing.
        search(main.requireFragment, "滨江府");
        assertEquals(List.of("304"), shown(agreed, 1));
        // A keyword that matches nothing empties the list and shows the no-data view.
        search(main.requireFragment, "没有这个订单");
        shown(agreed, 0);
        assertEquals(View.VISIBLE, main.requireFragment.agreedViewHolder.viewNoData.getVisibility());
    }

    @Test
    public void confirmedGoesToAgreedAndToBeStockedRefusedToRejected() {
        MainActivity main = supplierMain();
        RequireFragment require = main.requireFragment;
        RecyclerView unconfirmed = require.unconfirmedViewHolder.viewRecycler;
        assertEquals(List.of("302", "301"), shown(unconfirmed, 2));
        RequireDetailActivity detail = openRow(RequireDetailActivity.class, main, unconfirmed, 0);
        idleUntil(() -> detail.viewContent.isShown());
        assertEquals("302", detail.viewRequirementId.getText().toString());
        click(detail.findViewById(R.id.view_agree_require));
        // Agreeing needs the confirm dialog's submit; the detail finishes once the server accepts
        // it.
        click(detail.agreeDialog.viewSubmit);
        idleUntil(detail::isFinishing);
        // Returning the result makes the unconfirmed list reload, and it now holds only 301.
        back(detail, main);
        assertEquals(List.of("301"), shown(unconfirmed, 1));

        RequireDetailActivity refused = openRow(RequireDetailActivity.class, main, unconfirmed, 0);
        idleUntil(() -> refused.viewContent.isShown());
        click(refused.findViewById(R.id.view_reject_require));
        // Rejecting passes through a confirm dialog and then a reason dialog.
        click(refused.rejectDialog.viewSubmit);
        refused.rejectReasonDialog.viewEditText.setText(" 价格未谈妥 ");
        click(refused.rejectReasonDialog.viewSubmit);
        idleUntil(refused::isFinishing);
        back(refused, main);
        shown(unconfirmed, 0);
        assertEquals(List.of(Store.REQ_AGREED, Store.REQ_REJECTED), List.of(store.requirementStatus(302), store.requirementStatus(301)));
        // The reason is typed with spaces around it and stored trimmed.
        assertEquals("价格未谈妥", store.requirements.get(301L).rejectReason);
        click(main.findViewById(R.id.view_tab_agreed));
        assertEquals(List.of("304", "303", "302"), shown(require.agreedViewHolder.viewRecycler, 3));
        click(main.findViewById(R.id.view_tab_rejected));
        assertEquals(List.of("305", "301"), shown(require.rejectedViewHolder.viewRecycler, 2));
        click(main.viewTabStock);
        // The stock tab's to-be-stocked list shows the same three requirements as the agreed tab.
        assertEquals(List.of("304", "303", "302"), shown(main.stockFragment.toBeStockedViewHolder.viewRecycler, 3));
    }

    @Test
    public void anOutboundBatchOpensThePhotoUpload() {
        OutboundBatchActivity batch = outboundBatch(supplierMain());
        type(batch, R.id.view_product_batch, "B2");
        type(batch, R.id.view_deliver_quantity, "40");
        click(batch.findViewById(R.id.view_next_step));
        // Going to the next step finishes asynchronously, so this waits until the upload screen
        // has been started for a result.
        idleUntil(() -> shadowOf(batch).peekNextStartedActivityForResult() != null);

        assertOpens(OutboundUploadActivity.class, 506, started(batch));
        Store.Batch sent = store.shipments.get(506L).lines.get(0).batches.get(0);
        // The quantity comes back as a decimal, so 40 reads as 40.0.
        assertEquals("B2 40.0", sent.batchNo + " " + sent.quantity);
        // Sending the batch moves requirement 303 to REQ_STOCKED.
        assertEquals(Integer.valueOf(Store.REQ_STOCKED), store.requirementStatus(303));
    }

    @Test
    public void aBatchWithoutNumberOrQuantityOrOverTheDeliverableQuantityIsRefused() {
        OutboundBatchActivity batch = outboundBatch(supplierMain());
        View next = batch.findViewById(R.id.view_next_step);
        click(next);
        assertToast(batch, R.string.please_fill_in_the_product_batch);
        type(batch, R.id.view_product_batch, "B2");
        click(next);
        assertToast(batch, R.string.please_fill_in_the_delivery_quantity);
        type(batch, R.id.view_deliver_quantity, "."); // the start of ".5"
        type(batch, R.id.view_deliver_quantity, "41"); // 40 of 60 are left to deliver
        click(next);
        assertToast(batch, R.string.delivery_quantity_is_not_greater_than_max_deliverable_quantity);
        // Clearing the toasts means the next check sees a new toast, not the identical one left
        // from 41.
        ShadowToast.reset();
        type(batch, R.id.view_deliver_quantity, "40.5");
        click(next);
        assertToast(batch, R.string.delivery_quantity_is_not_greater_than_max_deliverable_quantity);
        // No refused batch creates a shipment; only the seeded 501 stays in delivery.
        assertEquals(List.of(501L), store.shipmentIds(Store.SHIP_IN_DELIVERY));
    }

    @Test
    public void outboundPhotosCompleteTheOutboundAndTheShipmentAwaitsDelivery() throws Exception {
        // Location permission and a simulated GPS position let the upload screen record where the
        // goods left.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location("gps");
        fix.setLongitude(120.02);
        fix.setLatitude(30.29);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        pictures();
        MainActivity main = supplierMain();
        click(main.viewTabStock);
        click(main.findViewById(R.id.view_tab_in_delivery));
        RecyclerView inDelivery = main.stockFragment.inDeliveryViewHolder.viewRecycler;
        shown(inDelivery, 1);
        OutboundUploadActivity upload = openRow(OutboundUploadActivity.class, main, inDelivery, 0);
        // A non-zero longitude shows that the simulated position has reached the screen.
        idleUntil(() -> upload.longitude != 0);

        click(upload.findViewById(R.id.view_complete));
        // Completing with no photos is refused with a toast.
        assertToast(upload, R.string.please_upload_the_delivery_order);
        pickFromAlbum(upload, upload.viewOutStorehouseRecycler, 1);
        pickFromAlbum(upload, upload.viewQualityCertRecycler, 1);
        pickFromAlbum(upload, upload.viewLoadingGoodsRecycler, 2);
        click(upload.findViewById(R.id.view_complete));
        idleUntil(upload::isFinishing);

        // One, one and two files are stored under the keys 10, 11 and 12, the counts ticked in
        // each group.
        assertEquals(List.of(1, 1, 2), List.of(store.shipmentFileUrls(501, 10).size(),
                store.shipmentFileUrls(501, 11).size(), store.shipmentFileUrls(501, 12).size()));
        assertArrayEquals(PNG, store.fileBytes(store.shipmentFileUrls(501, 10).get(0)));
        // The stored outbound location is longitude first, then latitude.
        assertArrayEquals(new double[]{120.02, 30.29}, store.shipments.get(501L).outLoc, 1e-9);
        assertOpens(ToBeDeliveredDetailActivity.class, 501, started(upload));
        back(upload, main);
        shown(inDelivery, 0);
        click(main.viewTabDeliver);
        // Once the outbound is complete, 501 leaves the in-delivery list and joins 502 in the
        // deliver tab.
        assertEquals(List.of("502", "501"), shown(main.deliverFragment.toBeDeliveredHolder.viewRecycler, 2));
    }

    @Test
    public void twoLargePicturesOfOneNameFromTwoFoldersAreCompressedApart() throws Exception {
        OutboundUploadActivity upload = open(OutboundUploadActivity.class, new Intent(app, OutboundUploadActivity.class));
        // The fixed seed gives the same random noise on every run, and noise compresses poorly, so
        // each JPEG stays above the 512000-byte check.
        BufferedImage noise = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(3);
        for (int i = 0; i < 1200 * 900; i++) {
            // i % 1200 is the column and i / 1200 the row, covering 1200 × 900 pixels.
            noise.setRGB(i % 1200, i / 1200, random.nextInt());
        }
        List<FileAttachment> picked = new ArrayList<>();
        for (String folder : List.of("DCIM/Camera", "Pictures/Chat")) {
            FileAttachment picture = new FileAttachment();
            picture.filename = "IMG_1.jpg";
            picture.path = new File(app.getExternalFilesDir(folder), picture.filename).getPath();
            ImageIO.write(noise, "jpg", new File(picture.path));
            assertTrue(new File(picture.path).length() > 512000);
            upload.compressPicture(picture);
            picked.add(picture);
        }
        idleUntil(() -> picked.get(0).extPath != null && picked.get(1).extPath != null);
        // Both files are named IMG_1.jpg, so distinct outputs show that one compressed copy does
        // not overwrite the other.
        assertNotEquals(picked.get(0).extPath, picked.get(1).extPath);
    }

    @Test
    public void theAlbumPicksWithinTheLimitAndOpensTheViewer() throws Exception {
        pictures();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumActivity.startForResult(host, 7, 1); // 7 of 9 already picked: 2 left
        AlbumActivity album = open(AlbumActivity.class, started(host));
        // The album lists the three pictures seeded by pictures().
        idleUntil(() -> album.adapter.getItemCount() == 3);
        assertFalse(album.viewConfirm.isEnabled());
        for (int i = 0; i < 3; i++) {
            click(row(album.viewRecycler, i).findViewById(R.id.view_number_layout));
        }
        // Only two ticks are accepted; the third is refused at the limit.
        assertEquals("确定(2/2)", album.viewConfirm.getText().toString());

        // A click on the row itself, not its number badge, opens the image viewer on that
        // picture's path.
        click(row(album.viewRecycler, 2));
        Intent toViewer = shadowOf(album).getNextStartedActivity();
        assertEquals(album.adapter.images.get(2).path, toViewer.getStringExtra("string"));
        assertTrue(open(ImageActivity.class, toViewer).viewImage.isShown());
        click(album.viewConfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        List<FileAttachment> picked = (List<FileAttachment>) shadowOf(album).getResultIntent().getSerializableExtra("images");
        assertEquals(2, picked.size());
        // The second pick is picture 1, which shows that the refused third tick added nothing.
        assertEquals(album.adapter.images.get(1).path, picked.get(1).path);
    }

    /** The supplier logs in and opens the main screen. */
    private MainActivity supplierMain() {
        String token = TestBackend.login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD).token;
        // Only the token is stored for the supplier; the name and role are not written.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Runs every task queued on the main looper, without moving its clock the way the
        // developer flows' click does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(RequireFragment require, String keyword) {
        require.viewSearchEdit.setText(keyword);
        require.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Intent started(Activity screen) {
        // Consumes the next for-result intent the screen started.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static void assertOpens(Class<?> screen, long shipmentId, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(shipmentId, intent.getLongExtra("skyway_shipment_id", 0));
    }

    private static void assertToast(Activity screen, int text) {
        assertEquals(screen.getString(text), ShadowToast.getTextOfLatestToast());
    }

    /** A list row as its adapter binds it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder is made and bound for any position, so off-screen rows can be read and
        // clicked without scrolling; the adapter's bound listeners still act on it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The id column of the list's rows, once it holds count. */
    private static List<String> shown(RecyclerView list, int count) {
        idleUntil(() -> list.getAdapter().getItemCount() == count);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each row's id column is read, so the lists compare as requirement or shipment ids.
            ids.add(((TextView) row(list, i).findViewById(R.id.view_id)).getText().toString());
        }
        return ids;
    }

    private static <T extends Activity> T openRow(Class<T> type, Activity host, RecyclerView list, int position) {
        click(row(list, position));
        return open(type, started(host));
    }

    private static void back(Activity screen, Activity caller) {
        // Robolectric pairs the result with the request by its intent, so the screen's own start
        // intent is given back with its code and data.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Stock tab → requirement 303 → detail → outbound: the batch screen. */
    private static OutboundBatchActivity outboundBatch(MainActivity main) {
        click(main.viewTabStock);
        RecyclerView toBeStocked = main.stockFragment.toBeStockedViewHolder.viewRecycler;
        // The to-be-stocked list holds two rows, and row 1 is requirement 303.
        shown(toBeStocked, 2);
        ToBeStockedDetailActivity detail = openRow(ToBeStockedDetailActivity.class, main, toBeStocked, 1);
        idleUntil(() -> detail.viewContent.isShown());
        assertEquals("303", detail.viewRequirementId.getText().toString());
        click(detail.findViewById(R.id.view_outbound));
        return open(OutboundBatchActivity.class, started(detail));
    }

    /** Focuses the screen's first field with that id and types. */
    private static void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Add picture → album → tick the first count pictures → confirm. */
    private static void pickFromAlbum(OutboundUploadActivity upload, RecyclerView group, int count) throws Exception {
        Thread.sleep(600); // the add cell ignores a tap within 500 ms of the last one
        // The last cell of a photo group is the add cell.
        click(row(group, group.getAdapter().getItemCount() - 1).findViewById(R.id.view_add_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_select_from_phone_album));
        AlbumActivity album = open(AlbumActivity.class, started(upload));
        // The album loads its pictures asynchronously.
        idleUntil(() -> album.adapter.getItemCount() > 0);
        for (int i = 0; i < count; i++) {
            click(row(album.viewRecycler, i).findViewById(R.id.view_number_layout));
        }
        click(album.viewConfirm);
        // Hands the ticked pictures back to the upload screen.
        back(album, upload);
    }

    /** Three PNG pictures in MediaStore, each file at its MediaStore path. */
    private void pictures() throws Exception {
        for (int i = 0; i < 3; i++) {
            ContentValues values = new ContentValues();
            values.put(Media.DISPLAY_NAME, "IMG_" + i + ".png");
            values.put(Media.MIME_TYPE, "image/png");
            // MediaStore gives each inserted row a DATA path; the query reads it back so the PNG
            // can be written where the album will look.
            Uri uri = app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
            try (Cursor row = app.getContentResolver().query(uri, new String[]{Media.DATA}, null, null, null)) {
                row.moveToFirst();
                File file = new File(row.getString(0));
                // The parent folders may not exist yet, so they are made before the write.
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), PNG);
            }
        }
    }
}
