/*
 * Drives the supplier's outbound flows end to end under Robolectric against a stub server,
 * checking both the screens and the shipment records in StubServer's store. Each test logs in
 * through TestBackend and walks the screens: the intent a screen started is taken from the queue
 * and used to build the next activity. A picker's result is handed back to its detail screen by
 * hand, since separately built activities do not pass results to each other. The helpers share a
 * fixed 720×1280 px layout pass. Their click asserts that the view is shown and then drains the
 * main looper, so every step sees the UI the previous tap left behind.
 */
package com.torveto.logistics.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torveto.logistics.R;
import com.torveto.logistics.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.callback.LoadMoreScrollListener;
import app.supply.model.LoginUser;
import stub.server.Store;
import stub.server.StubServer;

/**
 * In the Stock tab a supplier picks "with" or "without contract", finds a purchase order
 * or a buyer, picks products and makes an outbound batch, then listed under In-delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {

    /**
     * Shared expectations: the buyer the without-contract search finds, and the display names of
     * the two products that the pickers list as row 0 (cement) and row 1 (rebar).
     */
    private static final String BUYER_4 = "远景地产开发有限公司", CEMENT = "P.O 42.5 普通硅酸盐水泥", REBAR = "HRB400 螺纹钢 Φ16";

    @Test
    public void withContractPurchaseOrderProductsBecomeAnOutboundBatch() {
        MainActivity main = stockTab();
        var search = chooseContract(main, R.id.view_with_contract, SearchWithContractActivity.class);
        // Searches by purchase order id; idleUntil waits for the asynchronous query to leave
        // exactly one matching order.
        search.viewSearchEdit.setText("201");
        TestBackend.idleUntil(() -> search.contractAdapter.getItemCount() == 1);
        View order = row(search, search.viewRecycler, 0);
        assertEquals("201", text(order, R.id.view_order_id));
        click(order);

        var detail = next(search, WithContractDetailActivity.class);
        TestBackend.idleUntil(() -> detail.contractProductAdapter.getItemCount() == 2);
        assertEquals("春和园一期主体材料采购合同", detail.viewOrderName.getText().toString());
        assertEquals("华晟置业有限公司", detail.viewBuyerCompany.getText().toString());
        assertEquals("陈工", detail.viewReceiver.getText().toString());
        assertFalse(detail.viewOutbound.isEnabled());

        pick(detail, detail.viewAddProductLayout, 0);
        View picked = row(detail, detail.viewRecycler, 0);
        assertEquals(View.VISIBLE, picked.findViewById(R.id.view_content).getVisibility());
        assertEquals(CEMENT, text(picked, R.id.view_name));
        assertTrue(detail.viewOutbound.isEnabled());

        // ext_flag 2 marks the with-contract path (the without-contract test expects 1), and
        // outbound checks it on both the batch screen's intent and the stored shipment.
        long id = outbound(detail, detail.viewOutbound, 2, "B-22", "10");
        Store.Shipment shipment = StubServer.store().shipments.get(id);
        assertEquals(201, shipment.orderId);
        assertEquals(1, shipment.lines.size());
        // The shipment line keeps the purchase order line it was made from, which is 2011 for the
        // cement line of order 201.
        assertEquals(2011, shipment.lines.get(0).sourceLineId);
        Store.Batch batch = shipment.lines.get(0).batches.get(0);
        // The quantity typed as "10" is stored as a double, so the concatenation reads "B-22
        // 10.0".
        assertEquals("B-22 10.0", batch.batchNo + " " + batch.quantity);
        assertListedInDelivery(main, id);
    }

    @Test
    public void withoutContractSkuSearchProductsBecomeAnOutboundBatch() {
        MainActivity main = stockTab();
        var search = chooseContract(main, R.id.view_without_contract, SearchWithoutContractActivity.class);
        // A partial keyword of the buyer's name is enough to find that buyer as the single result.
        search.viewSearchEdit.setText("远景");
        TestBackend.idleUntil(() -> search.withoutContractAdapter.getItemCount() == 1);
        View buyer = row(search, search.viewRecycler, 0);
        assertEquals(BUYER_4, text(buyer, R.id.view_name));
        click(buyer);

        var detail = next(search, WithoutContractDetailActivity.class);
        // The buyer name travels from the tapped row to the detail screen; the supplier field
        // shows the logged-in supplier's company.
        assertEquals(BUYER_4, detail.viewBuyerCompany.getText().toString());
        assertEquals("鼎材建材供应有限公司", detail.viewSupplierCompany.getText().toString());
        assertFalse(detail.viewOutbound.isEnabled());

        var picker = openPicker(detail, detail.viewAddProductLayout);
        // Narrows the supplier's 6 SKUs down to the one rebar row before ticking it.
        searchSku(picker, "螺纹钢", 1);
        tick(picker, 0);
        confirm(detail, picker);
        assertEquals(REBAR, text(row(detail, detail.viewRecycler, 0), R.id.view_name));
        assertTrue(detail.viewOutbound.isEnabled());

        long id = outbound(detail, detail.viewOutbound, 1, "B-23", "5");
        Store.Shipment shipment = StubServer.store().shipments.get(id);
        assertEquals(4, shipment.buyerCompanyId);
        assertEquals(102, shipment.lines.get(0).skuId);
        // A delta of 0 makes the typed "5" match the stored 5.0 exactly.
        assertEquals(5.0, shipment.lines.get(0).batches.get(0).quantity, 0);
        assertListedInDelivery(main, id);
    }

    @Test
    public void productsAlreadyListedAreNotAddedTwice() {
        // The detail screens are built directly from their intents here, so only a login is
        // needed, not the main screen.
        TestBackend.start();
        TestBackend.login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD);

        // Without contract: the picker keeps a SKU ticked again after a search once, the detail a
        // picked SKU it lists already.
        var without = Robolectric.buildActivity(WithoutContractDetailActivity.class,
                new Intent().putExtra("buyer_company_name", BUYER_4)).setup().get();
        var picker = openPicker(without, without.viewAddProductLayout);
        tick(picker, 0);
        searchSku(picker, "水泥", 1);
        tick(picker, 0);
        // Row 0 was ticked before the search and again after it, yet the confirmed result lists
        // the product once, so the count is 1.
        confirm(without, picker);
        assertEquals(1, without.productAdapter.getItemCount());

        // The second opening goes through the view with id view_add_layout rather than
        // viewAddProductLayout.
        var again = openPicker(without, without.findViewById(R.id.view_add_layout));
        tick(again, 0);
        tick(again, 1);
        // Row 0 (cement) is listed already and row 1 (rebar) is new, so the count goes from 1 to
        // 2, not 3.
        confirm(without, again);
        assertEquals(2, without.productAdapter.getItemCount());
        assertEquals(CEMENT, text(row(without, without.viewRecycler, 0), R.id.view_name));
        // The product listed earlier keeps row 0 and the new one is appended after it.
        assertEquals(REBAR, text(row(without, without.viewRecycler, 1), R.id.view_name));

        // With contract: the picker shows the contract's products, so picking again lists each once.
        var with = Robolectric.buildActivity(WithContractDetailActivity.class, new Intent().putExtra("order_id", 201))
                .setup().get();
        TestBackend.idleUntil(() -> with.contractProductAdapter.getItemCount() == 2);
        pick(with, with.viewAddProductLayout, 0);
        var second = pick(with, with.findViewById(R.id.view_add_layout), 1);
        // The with-contract picker always shows both contract products, even after one has been
        // picked.
        assertEquals(2, second.selectProductAdapter.getItemCount());
        assertEquals(2, with.contractProductAdapter.getItemCount());
        // Row 1 is the product just added, and its content area is expanded like the first pick's.
        assertEquals(View.VISIBLE, row(with, with.viewRecycler, 1).findViewById(R.id.view_content).getVisibility());
    }

    @Test
    public void skuSearchLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        TestBackend.start();
        TestBackend.login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD);
        // Adds 7 SKUs (ids 109 to 115) to the supplier's company 2. With the supplier's 6 seeded
        // SKUs that makes 13, which is a first page of 10 and a second page of 3.
        for (long skuId = 109; skuId <= 115; skuId++) {
            var sku = new Store.Sku();
            sku.id = skuId;
            sku.supplierCompanyId = 2;
            sku.name = "备用商品 " + skuId;
            StubServer.store().skus.put(skuId, sku);
        }
        var picker = Robolectric.buildActivity(WithoutContractSelectProductActivity.class).setup().get();
        TestBackend.idleUntil(() -> picker.productAdapter.getItemCount() == 10);
        // An empty search restarts the listing from the first page.
        picker.search("");
        // A load-more fired while the first page is still loading must be ignored; otherwise the
        // list would hold 20 rows instead of 10.
        new LoadMoreScrollListener(picker).onLoadMore(); // a scroll while the search's first page loads
        // Gives the stub server's response real time to arrive before the looper is drained until
        // loading clears.
        Thread.sleep(500);
        TestBackend.idleUntil(() -> !picker.loading);
        assertEquals("the first page once", 10, picker.productAdapter.getItemCount());

        scrollToEnd(picker);
        TestBackend.idleUntil(() -> picker.productAdapter.getItemCount() == 13);
        // The second page appends the last 3 SKUs, so row 12 is SKU 115.
        assertEquals("备用商品 115", text(row(picker, picker.viewRecycler, 12), R.id.view_name));

        scrollToEnd(picker);
        // A further scroll finds no rows; noMoreData is set and the count stays at 13.
        TestBackend.idleUntil(() -> picker.noMoreData);
        assertEquals(13, picker.productAdapter.getItemCount());
    }

    @Test
    public void onAPhoneTwoProductsWithTwoBatchesShowTheirFieldsAndTheButtons() {
        // Called only for the logged-in session and the stored user preferences; the main screen
        // itself is not used.
        stockTab();
        var with = Robolectric.buildActivity(WithContractDetailActivity.class, new Intent().putExtra("order_id", 201))
                .setup().get();
        TestBackend.idleUntil(() -> with.contractProductAdapter.getItemCount() == 2);
        pick(with, with.viewAddProductLayout, 0);
        pick(with, with.findViewById(R.id.view_add_layout), 1);
        // On the 720×1280 phone layout the maximum deliverable quantity field of the first product
        // has a laid-out height.
        assertTrue(row(with, with.viewRecycler, 0).findViewById(R.id.view_max_deliverable_quantity).getHeight() > 0);
        assertOnScreen(with, with.viewOutbound);

        click(with.viewOutbound);
        var batch = next(with, OutboundBatchActivity.class);
        View product = row(batch, batch.viewRecycler, 1);
        // Adds a second batch to the second product, so its batch list has two rows.
        click(product.findViewById(R.id.view_add_layout));
        layout(batch);
        // Child 1 of that product's nested batch list is the batch row just added.
        EditText number = ((RecyclerView) product.findViewById(R.id.view_recycler)).getChildAt(1).findViewById(R.id.view_product_batch);
        number.setText("FS-0612");
        layout(batch);
        assertEquals(1, ((TextView) product.findViewById(R.id.view_name)).getLineCount());
        // The batch number must fit on one line inside the field: its width is compared with the
        // field's width minus its left and right padding.
        assertTrue(number.getLayout().getLineWidth(0) <= number.getWidth() - number.getTotalPaddingLeft() - number.getTotalPaddingRight());
        assertOnScreen(batch, batch.findViewById(R.id.view_next_step));
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen of a logged-in supplier, on the Stock tab. */
    private static MainActivity stockTab() {
        TestBackend.start();
        LoginUser user = TestBackend.login(TestBackend.SUPPLIER, TestBackend.SUPPLIER_PASSWORD);
        // Writes the company name and token to the "user" preferences before MainActivity is
        // built; commit() writes them synchronously, so they are there when the activity reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("company_name", user.companyName).putString("token", user.token).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.viewTabStock);
        return main;
    }

    /**
     * Taps the stock fragment's contract chooser, picks the given option in the dialog, checks
     * that the dialog closed, and builds the screen that the choice started.
     */
    private static <T extends Activity> T chooseContract(MainActivity main, int choice, Class<T> screen) {
        click(main.stockFragment.getView().findViewById(R.id.view_select_contract));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(choice));
        assertFalse(dialog.isShowing());
        return next(main, screen);
    }

    /** Opens the with-contract picker through the given view, ticks one row and confirms. */
    private static WithContractSelectProductActivity pick(WithContractDetailActivity detail, View add, int position) {
        click(add);
        // The picker is built from the intent the detail started, so confirm can route its result
        // back to that request.
        var picker = next(detail, WithContractSelectProductActivity.class);
        tick(picker, position);
        confirm(detail, picker);
        return picker;
    }

    private static WithoutContractSelectProductActivity openPicker(WithoutContractDetailActivity detail, View add) {
        click(add);
        var picker = next(detail, WithoutContractSelectProductActivity.class);
        TestBackend.idleUntil(() -> picker.productAdapter.getItemCount() == 6); // all 6 SKUs of the supplier
        return picker;
    }

    private static void searchSku(WithoutContractSelectProductActivity picker, String keyword, int rows) {
        // Setting the text alone does not search; the IME search action starts it.
        picker.viewSearchEdit.setText(keyword);
        picker.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Also waits for picker.keyword to match, so a list left over from an earlier query that
        // happens to have the same row count is not taken as the result.
        TestBackend.idleUntil(() -> keyword.equals(picker.keyword) && picker.productAdapter.getItemCount() == rows);
    }

    private static void tick(Activity picker, int position) {
        // Works for either picker type, because it looks the list and checkbox up by id.
        click(row(picker, picker.findViewById(R.id.view_recycler), position).findViewById(R.id.view_select));
    }

    private static void confirm(Activity detail, Activity picker) {
        click(picker.findViewById(R.id.view_confirm));
        // Feeds the picker's result code and data to the detail's result handler, using the
        // picker's own intent as the request it answers.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Outbound with one batch; returns the id of the shipment made, as the upload screen gets it. */
    private static long outbound(Activity detail, View button, int extFlag, String batchNo, String quantity) {
        click(button);
        var batch = next(detail, OutboundBatchActivity.class);
        // The batch screen must receive the same ext_flag that the shipment is stored with later.
        assertEquals(extFlag, batch.getIntent().getIntExtra("ext_flag", 0));
        // The first product row holds a nested list of batches; child 0 is its first batch row,
        // which has the batch number and delivered quantity fields.
        RecyclerView batches = row(batch, batch.viewRecycler, 0).findViewById(R.id.view_recycler);
        EditText number = batches.getChildAt(0).findViewById(R.id.view_product_batch);
        EditText amount = batches.getChildAt(0).findViewById(R.id.view_deliver_quantity);
        // Each field is focused before it is typed into, as a user would do.
        number.requestFocus();
        number.setText(batchNo);
        amount.requestFocus();
        amount.setText(quantity);
        click(batch.findViewById(R.id.view_next_step));
        // Next step calls the server; the upload screen starts only once that call returns, so the
        // test waits for it.
        TestBackend.idleUntil(() -> shadowOf(batch).peekNextStartedActivityForResult() != null);
        // The id arrives as the skyway_shipment_id extra; 0 is read if the extra is absent.
        long id = started(batch, OutboundUploadActivity.class).getLongExtra("skyway_shipment_id", 0);
        assertEquals(Integer.valueOf(Store.SHIP_IN_DELIVERY), StubServer.store().shipmentStatus(id));
        assertEquals(extFlag, StubServer.store().shipments.get(id).extFlag);
        return id;
    }

    /** The next screen started (one queue for the whole app), checked to be the given one. */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        // Taking the intent removes it from the queue, so each call returns the next screen
        // started.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    private static void assertListedInDelivery(MainActivity main, long id) {
        click(main.stockFragment.getView().findViewById(R.id.view_tab_in_delivery));
        var holder = main.stockFragment.inDeliveryViewHolder;
        // The In-delivery list loads asynchronously; two rows means the new shipment plus one
        // other.
        TestBackend.idleUntil(() -> holder.adapter.getItemCount() == 2);
        assertEquals(String.valueOf(id), text(row(main, holder.viewRecycler, 0), R.id.view_id)); // newest first
    }

    /** A fling from the top of the list to its last row. */
    private static void scrollToEnd(WithoutContractSelectProductActivity picker) {
        // Starting from the top makes the smooth scroll cover the whole list, so the scroll
        // listener sees it reach the end.
        picker.viewRecycler.scrollToPosition(0);
        layout(picker);
        picker.viewRecycler.smoothScrollToPosition(picker.productAdapter.getItemCount() - 1);
        // Gives the smooth-scroll animation two seconds of main-looper time to finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Lays the screen out at once, as the display would, and returns the list's row. */
    private static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        // Scrolls the position into view first, because findViewHolderForAdapterPosition finds
        // only rows that are laid out.
        list.scrollToPosition(position);
        layout(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view has height and ends above the bottom of the 640dp (1280 px) screen. */
    private static void assertOnScreen(Activity activity, View view) {
        layout(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's bottom edge, its window y plus its height, must be within the 1280 px height
        // that layout() uses.
        assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= 1280);
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int exactly = View.MeasureSpec.EXACTLY;
        // Measures with EXACTLY, so the decor view takes the full 720×1280 px whatever it asks
        // for.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, exactly), View.MeasureSpec.makeMeasureSpec(1280, exactly));
        root.layout(0, 0, 720, 1280);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap on a shown view; then the main thread runs, so the next tap is no double tap. */
    private static void click(View view) {
        // A hidden view could still accept performClick, so it is checked to be shown first.
        assertTrue(view.isShown());
        assertTrue(view.performClick());
        // Runs the tasks the click posted, such as starting screens and showing dialogs, before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
