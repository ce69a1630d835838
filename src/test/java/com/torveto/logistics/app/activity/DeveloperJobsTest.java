/*
 * Drives the developer's order, requirement, interview and in-shipment screens under Robolectric
 * and checks what they show against the records in the StubServer store. Each scenario begins with
 * login(), which puts the user into the "user" preferences before any activity is built. From
 * there main() opens a bottom tab, orders() picks an order sub-tab and waits for its rows, and
 * rows()/row() bring each position on screen so its holder exists. next() then checks the intent
 * the last click started and launches that screen. Looper idling after every click lets posted UI
 * work and server callbacks land before the assertions read the views.
 */
package com.torveto.logistics.app.activity;

import static com.torveto.logistics.TestBackend.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.track.TrackServer;
import com.torveto.logistics.R;
import com.torveto.logistics.TestBackend;
import com.torveto.logistics.app.fragment.OrderFragment;
import com.torveto.logistics.app.viewholder.ToBeRequiredViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.supply.model.FileAttachment;
import app.supply.model.LoginUser;
import common.util.AppUtils;
import stub.server.Store;

/** Jobs of the developer (buyer), through the app's own screens against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperJobsTest {
    /**
     * The row view holding the order name; rows() reads this column by default.
     */
    private static final int NAME = R.id.view_order_name;

    /** The developer logs in (the user kept as the login screen keeps it). */
    private static void login() {
        // start() is called on every login, so each scenario opens the backend again before the
        // developer's credentials are sent.
        TestBackend.start();
        LoginUser u = TestBackend.login(TestBackend.DEVELOPER, TestBackend.DEVELOPER_PASSWORD);
        // commit() writes synchronously, so name, role and token are in the preferences before the
        // next activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("name", u.name)
                .putString("role", u.roleName).putString("token", u.token).commit();
    }

    /**
     * setup() takes the activity through create, start and resume, so the clicked tab view already
     * exists.
     */
    private static MainActivity main(int tab) {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(tab));
        return main;
    }

    private static RecyclerView orders(MainActivity main, int tab, int count) {
        // The sub-tab click must come before the page lookup, since the page list is indexed by
        // currentTab as the click leaves it.
        OrderFragment f = main.orderFragment;
        click(f.getView().findViewById(tab));
        RecyclerView list = f.pageViews.get(f.currentTab).findViewById(R.id.view_recycler);
        rows(list, count, NAME);
        return list;
    }

    private static void click(View view) {
        view.performClick();
        // Advances the main looper 100 ms so work the click posted, including short delays, runs
        // before the caller reads views.
        idle(100);
    }

    private static void idle(long millis) {
        // Moves Robolectric's main-looper clock forward by millis and runs every task that falls
        // due in that span.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits for count rows, then the text of view id in each. */
    private static List<String> rows(RecyclerView list, int count, int id) {
        // The count must match exactly, so a list that still holds its old, longer contents keeps
        // the wait going, as after a search.
        idleUntil(() -> list.getAdapter().getItemCount() == count);
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = row(list, i, id);
        }
        return texts(views);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Scrolling and idling first lets the list lay out and bind that position; an unbound
        // position has no holder, and the lookup would hand back null.
        list.scrollToPosition(position);
        idle(50);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the whole row, for clicks on the row itself.
        return id == 0 ? row : row.findViewById(id);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type, String extra, long value) {
        // getNextStartedActivity consumes the intent, so each launch can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // A missing extra reads as 0, which fails the match against any real id.
        assertEquals(value, intent.getLongExtra(extra, 0));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, long orderId) {
        // Builds the screen straight from an order id, without clicking through the lists.
        return Robolectric.buildActivity(type, new Intent().putExtra("order_id", orderId)).setup().get();
    }

    private static void search(EditText box, String keyword) {
        box.setText(keyword);
        // Sends the keyboard's search action, which is what runs the screen's search rather than
        // the text change alone.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static List<String> texts(View... views) {
        return Arrays.stream(views).map(DeveloperJobsTest::text).collect(Collectors.toList());
    }

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String po(long id) {
        // Expected names come from the store, so the lists are compared by order id and not by
        // literal text.
        return store().purchaseOrders.get(id).orderName;
    }

    private static String interview(long orderId) {
        // Takes the first interview of that order; get() throws if the order has none.
        return store().interviews.values().stream().filter(i -> i.purchaseOrderId == orderId).findFirst().get().content;
    }

    @Test
    public void orderTabsAndProjectSearch() {
        MainActivity main = main(R.id.view_tab_order);
        // The All tab lists the four seeded orders newest id first: 206, 203, 202, 201.
        RecyclerView all = orders(main, R.id.view_tab_all, 4);
        assertEquals(List.of(po(206), po(203), po(202), po(201)), rows(all, 4, NAME));
        // The keyword narrows the same list in place to 206 and 202, so rows() waits for it to
        // shrink from four to two.
        search(main.orderFragment.viewSearchEdit, "滨江府");
        assertEquals(List.of(po(206), po(202)), rows(all, 2, NAME));

        RecyclerView toBeRequired = orders(main, R.id.view_tab_to_be_required, 2);
        assertEquals(List.of(po(202), po(201)), rows(toBeRequired, 2, NAME));
        // Row 1 is order 201, whose require-goods button must be visible.
        assertEquals(View.VISIBLE, row(toBeRequired, 1, R.id.view_require_goods).getVisibility());
        RecyclerView complete = orders(main, R.id.view_tab_complete, 2);
        assertEquals(List.of(po(206), po(203)), rows(complete, 2, NAME));
        // Row 1 of the complete tab is order 203; its interview button goes to the interview
        // detail for 203.
        click(row(complete, 1, R.id.view_interview));
        next(main, InterviewDetailActivity.class, "order_id", 203);
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilAnEmptyOne() throws Exception {
        MainActivity main = main(R.id.view_tab_order);
        // Nine extra to-be-required orders, 1001 to 1009, plus the seeded 202 and 201 make eleven,
        // one more than the first page of ten.
        for (long id = 1001; id <= 1009; id++) {
            Store.PurchaseOrder p = new Store.PurchaseOrder();
            p.id = id;
            p.buyerCompanyId = 1;
            p.status = Store.PO_TO_BE_REQUIRED;
            // Each put is made while holding the store's monitor, so it cannot interleave with
            // other code that locks the store.
            synchronized (store()) {
                store().purchaseOrders.put(id, p);
            }
        }
        RecyclerView list = orders(main, R.id.view_tab_to_be_required, 10);
        ToBeRequiredViewHolder holder = main.orderFragment.toBeRequiredHolder;
        // Marking the holder as loading and calling loadOrders repeats what reaching the end
        // starts, a page-2 request; the pull refresh then starts while that page is still on its
        // way.
        holder.loading = true;
        holder.loadOrders(); // what a scroll to the end starts: page 2
        holder.viewRefresh.refreshListener.onRefresh(); // a pull refresh before page 2 has come
        // The real sleep gives both requests time to be answered before the looper is drained.
        Thread.sleep(500);
        idleUntil(() -> !holder.loading);
        // A page 2 that arrives after the refresh must not be appended, so exactly the ten rows of
        // the new first page remain.
        assertEquals("the refreshed first page alone", 10, list.getAdapter().getItemCount());
        // Pass one loads page 2, which holds one row and makes eleven; pass two gets an empty
        // page, and that sets reachedEnd.
        for (int pass = 0; pass < 2; pass++) {
            list.scrollToPosition(0);
            idle(50);
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            idle(2000);
            idleUntil(() -> !main.orderFragment.toBeRequiredHolder.loading);
        }
        // Sorted newest first, the rows run 1009 down to 1001, then 202 and 201, so index 10 is
        // order 201.
        assertEquals(po(201), rows(list, 11, NAME).get(10));
        assertTrue("an empty page ends the paging", main.orderFragment.toBeRequiredHolder.reachedEnd);
    }

    @Test
    public void orderDetail() {
        MainActivity main = main(R.id.view_tab_order);
        // Row 3 of the All tab is order 201.
        click(row(orders(main, R.id.view_tab_all, 4), 3, R.id.view_order_detail));

        OrderDetailActivity detail = next(main, OrderDetailActivity.class, "order_id", 201);
        // The detail loads asynchronously; a filled name shows that the response has been bound.
        idleUntil(() -> detail.viewOrderName.length() > 0);
        // The expected time is built from the store's createdAt in the minute-level pattern the
        // screen shows.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(store().purchaseOrders.get(201L).createdAt);
        assertEquals(List.of(po(201), "鼎材建材供应有限公司", "华晟置业有限公司", time),
                texts(detail.viewOrderName, detail.viewSupplier, detail.viewOrderPartyB, detail.viewOrderTime));
        // The detail lists two items for order 201.
        assertEquals(2, detail.viewRecycler.getAdapter().getItemCount());
    }

    @Test
    public void requireGoodsWithAnAttachmentThenListedUnderDeveloperRequire() throws Exception {
        MainActivity main = main(R.id.view_tab_order);
        // Row 0 of the to-be-required tab is order 202.
        click(row(orders(main, R.id.view_tab_to_be_required, 2), 0, R.id.view_require_goods));
        RequireGoodsActivity require = next(main, RequireGoodsActivity.class, "order_id", 202);

        // The add cell opens a dialog, and its album choice starts the album for a result, which
        // is answered by hand below.
        click(row(require.viewRecycler, 0, R.id.view_add_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_select_from_phone_album));
        Intent album = shadowOf(require).getNextStartedActivityForResult().intent;
        FileAttachment image = new FileAttachment();
        image.filename = "a.png";
        image.mimeType = "image/png";
        image.path = require.getCacheDir() + "/a.png";
        // The file must really exist at the attachment path so the upload has bytes to send; the
        // same three bytes are compared after upload.
        Files.write(new File(image.path).toPath(), new byte[]{1, 2, 3});
        // The picked image goes back under "images" as an ArrayList, in the result the album would
        // return.
        shadowOf(require).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("images", new ArrayList<>(List.of(image))));
        require.viewInfoNotes.setText("叉车");
        require.viewName.setText("赵工");
        require.viewPhone.setText("139");
        click(require.findViewById(R.id.view_submit));
        // The screen finishes only after a successful submit, so this waits for the server round
        // trip.
        idleUntil(require::isFinishing);

        // The store starts with the single seeded shop order 701, so the new one gets 702.
        Store.ShopOrder made = store().shopOrders.get(702L);
        assertEquals(List.of(202L, "叉车", "赵工", "139"), List.of(made.purchaseOrderId, made.remark, made.contacterName, made.contacterPhone));
        assertArrayEquals(new byte[]{1, 2, 3}, store().fileBytes(made.files.get(0)));
        click(main.findViewById(R.id.view_tab_developer_require));
        // After the submit, the developer-require tab lists orders 202 and 201.
        assertEquals(List.of(po(202), po(201)), rows(main.developerRequireFragment.requireHolder.viewRecycler, 2, NAME));
    }

    @Test
    public void createThenUpdateAnInterview() {
        MainActivity main = main(R.id.view_tab_order);
        click(row(orders(main, R.id.view_tab_all, 4), 3, R.id.view_interview));
        // Order 201 has no interview yet, so the screen shows the submit layout rather than the
        // update layout.
        SupplierInterviewActivity screen = next(main, SupplierInterviewActivity.class, "order_id", 201);
        idleUntil(() -> screen.viewSubmitLayout.getVisibility() == View.VISIBLE);

        screen.viewInterviewContent.setText("何时到？");
        click(screen.findViewById(R.id.view_submit));
        // A successful submit swaps the submit layout for the update layout.
        idleUntil(() -> screen.viewUpdateLayout.getVisibility() == View.VISIBLE);
        assertEquals(s(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        assertEquals("何时到？", interview(201));

        screen.viewInterviewContent.setText("周一到");
        click(screen.findViewById(R.id.view_update));
        // An update leaves the layouts as they are, so the success toast is the only signal to
        // wait on.
        idleUntil(() -> s(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("周一到", interview(201));
    }

    @Test
    public void evaluationSendsStatusTwoAndTheDetailShowsIt() {
        login();
        // Order 202 already has an interview, so the update layout and its evaluation button
        // appear.
        SupplierInterviewActivity screen = open(SupplierInterviewActivity.class, 202);
        idleUntil(() -> screen.viewUpdateLayout.getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.view_interview_evaluation));
        // The evaluation is started for a result; its intent is reused below when the answer is
        // passed back.
        Intent toEvaluation = shadowOf(screen).getNextStartedActivityForResult().intent;
        InterviewEvaluationActivity evaluation = Robolectric.buildActivity(InterviewEvaluationActivity.class, toEvaluation).setup().get();
        click(evaluation.viewFourStars);
        click(evaluation.viewResolved);
        evaluation.viewMoreInfo.setText("按期到货");
        click(evaluation.findViewById(R.id.view_confirm));
        idleUntil(evaluation::isFinishing);

        assertEquals(Store.IV_EVALUATED, store().interviewStatus(202));
        // Confirming stores status IV_EVALUATED and returns RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(evaluation).getResultCode());
        // Passing RESULT_OK back makes the interview screen finish, and no data is needed.
        shadowOf(screen).receiveResult(toEvaluation, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        // The interview detail is started by the evaluation screen, not by the interview screen.
        InterviewDetailActivity detail = next(evaluation, InterviewDetailActivity.class, "order_id", 202);
        idleUntil(() -> detail.viewMoreInfo.length() > 0);
        // Four stars are shown with the "good" text and the resolved choice with the "resolved"
        // text.
        assertEquals(List.of(interview(202), s(R.string.good), s(R.string.resolved), "按期到货"),
                texts(detail.viewInterviewContent, detail.viewAttitude, detail.viewSolveResult, detail.viewMoreInfo));
    }

    @Test
    public void developerRequirementsDetailAndSearch() {
        MainActivity main = main(R.id.view_tab_developer_require);
        RecyclerView list = main.developerRequireFragment.requireHolder.viewRecycler;
        // The developer-require tab holds one row, for order 201, and its project column reads
        // CHY-01.
        assertEquals(List.of(po(201)), rows(list, 1, NAME));
        assertEquals(List.of("CHY-01"), rows(list, 1, R.id.view_project_fq));
        click(row(list, 0, R.id.view_require_order_detail));

        // The row opens the detail of the seeded requirement 701.
        RequireGoodsOrderDetailActivity detail = next(main, RequireGoodsOrderDetailActivity.class, "requirement_id", 701);
        idleUntil(() -> detail.viewName.length() > 0);
        Store.ShopOrder seeded = store().shopOrders.get(701L);
        assertEquals(List.of(seeded.remark, seeded.contacterName, seeded.contacterPhone),
                texts(detail.viewInfoNotes, detail.viewName, detail.viewPhone));
        // The detail's image list must carry the same file paths the seeded shop order holds.
        assertEquals(seeded.files, detail.imageAdapter.paths);
        search(main.developerRequireFragment.viewSearchEdit, "海湾城");
        // A count of 0 only waits for the list to empty; the id is never read.
        rows(list, 0, 0);
        assertEquals(View.VISIBLE, main.developerRequireFragment.requireHolder.viewNoData.getVisibility());
    }

    @Test
    public void inShipmentRouteOfTheUsersTerminalOnTheMap() {
        MainActivity main = main(R.id.view_tab_deliver);
        TrackServer server = TrackServer.get();
        // The reset clears earlier terminals and tracks so the map shows only what is added here.
        server.reset();
        // The terminal is named after the logged-in user, which is how the route belongs to this
        // user.
        long tid = server.addTerminal(148778L, AppUtils.loginUser.name);
        long trid = server.addTrack(148778L, tid, "503");
        List<Location> fixes = new ArrayList<>();
        // Three points one minute apart, ending one minute ago: latitude 30.6, 30.7, 30.8 and
        // longitude 120.3, 120.8, 121.3.
        for (int i = 0; i < 3; i++) {
            Location fix = new Location("gps");
            fix.setLatitude(30.6 + i * 0.1);
            fix.setLongitude(120.3 + i * 0.5);
            fix.setTime(System.currentTimeMillis() - (3 - i) * 60_000L);
            fixes.add(fix);
        }
        server.uploadPoints(148778L, tid, trid, fixes);
        // The shipment gets the track id only after the points are uploaded, so the detail finds a
        // complete track.
        store().shipments.get(503L).trackId = trid;

        click(main.deliverFragment.getView().findViewById(R.id.view_tab_in_shipment));
        RecyclerView list = main.deliverFragment.inShipmentHolder.viewRecycler;
        assertEquals(List.of(store().shipments.get(503L).orderName), rows(list, 1, NAME));
        click(row(list, 0, 0));

        DeveloperInShipmentDetailActivity route = next(main, DeveloperInShipmentDetailActivity.class, "skyway_shipment_id", 503);
        AMap map = route.map;
        // A single polyline means the track has been drawn; the markers are in place by then.
        idleUntil(() -> map.getPolylines().size() == 1);
        // send and receive addresses, then the route's start and end
        List<String> markers = new ArrayList<>();
        map.getMarkers().forEach(m -> markers.add(m.getPosition().latitude + "," + m.getPosition().longitude));
        // Sending and receiving addresses come first, then the route's start at the first point
        // and its end at the third, 30.8,121.3.
        assertEquals(List.of("30.6,120.3", "31.205,121.59", "30.6,120.3", "30.8,121.3"), markers);
        // The line has one vertex per uploaded point.
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
    }

    @Test
    public void rules_requireGoodsNeedsAnAttachment_anEmptyInterviewIsRefused() {
        login();
        RequireGoodsActivity require = open(RequireGoodsActivity.class, 202);
        click(require.findViewById(R.id.view_submit));
        // Submitting without an attachment only toasts; the store still holds its one seeded shop
        // order.
        assertEquals(s(R.string.please_upload_require_goods_attachment), ShadowToast.getTextOfLatestToast());
        assertEquals(1, store().shopOrders.size());

        SupplierInterviewActivity screen = open(SupplierInterviewActivity.class, 201);
        idleUntil(() -> screen.viewSubmitLayout.getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.view_submit));
        assertEquals(s(R.string.interview_content_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // An empty interview is refused with a toast, and order 201's interview status stays 0.
        assertEquals(0, store().interviewStatus(201));
    }
}
