/*
 * Drives the after-sale screens under Robolectric as a signed-in user and checks both what the
 * screens show and what Backend recorded or Store holds. setUp rebuilds one completed order with
 * two sub-items, so every test starts from the same order. application() puts after-sale rows
 * straight into Store in a chosen state and type, which skips the apply flow when a test needs a
 * later state. Screens are chained: next() returns the intent the previous screen started, and
 * open() launches it. The helpers lay lists out by hand and sleep real time, because the app's
 * click guards count wall-clock time.
 */
package com.fenlenor.shop.Aftersale;

import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenor.shop.Aftersale.repair.RepairDetailsActivity;
import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import standin.Req;
import standin.Store;

/** The after-sale part, driven as a user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AftersaleTest {

    /**
     * The order number shared by setUp, application(), orderIntent() and the assertions.
     */
    private static final String ORDER = "SO2024000777";

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.signIn("user");
        // Any earlier copy of the order is dropped first, so each test sees exactly one row with
        // this number, even after a test removed and reinserted it.
        Store.remove("orders", o -> ORDER.equals(o.get("ordersn").getAsString()));
        // Payment 300.00 is SUB1's 200.00 (2 × 100.00) plus SUB2's 100.00. State "4" is the state
        // the apply test treats as goods already received.
        Store.insert("orders", JsonParser.parseString("{\"ordersn\":\"" + ORDER + "\",\"uid\":\"1\",\"sname\":\"示例家居旗舰店\","
                + "\"state\":\"4\",\"payment_amount\":\"300.00\",\"mall\":["
                + "{\"ordersub_sn\":\"SUB1\",\"buy_num\":2,\"actual_sku_amount\":\"100.00\",\"total_actual_amount\":\"200.00\","
                + "\"sku_name\":\"实木餐椅\",\"sku_img\":\"img/chair.png\",\"sku_attribute\":\"胡桃色\",\"supply_cycle\":\"7\"},"
                + "{\"ordersub_sn\":\"SUB2\",\"buy_num\":1,\"actual_sku_amount\":\"100.00\",\"total_actual_amount\":\"100.00\","
                + "\"sku_name\":\"餐桌\",\"sku_img\":\"img/table.png\",\"sku_attribute\":\"1.4米\",\"supply_cycle\":\"7\"}]}").getAsJsonObject());
    }

    // ---- the list ----

    @Test
    public void listShowsTabsWithCountsAndCancelsAndConfirmsFromPopups() {
        // Three rows in states 1, 4 and 8 give each of the three counted tabs a count of one.
        JsonObject pending = application("1", "1");
        JsonObject toConfirm = application("4", "2");
        application("8", "1");
        // The aftertype extra 1 shows up as order_type 1 in the statistics request checked below.
        Activity list = open(AfterSaleListActivity.class, new Intent().putExtra("aftertype", "1"));

        Req stats = ShopTest.request("/lmall/apps/orderAss/statistics");
        assertEquals("1", stats.p("order_type"));
        TabLayout tabs = list.findViewById(R.id.tab_after_sale);
        // The counts arrive after the statistics response, so the test waits on tab 1 before
        // reading the others directly.
        ShopTest.waitFor(() -> "售后申请(1)".contentEquals(tabs.getTabAt(1).getText()));
        assertEquals("处理中(1)", tabs.getTabAt(2).getText().toString());
        assertEquals("已处理(1)", tabs.getTabAt(3).getText().toString());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("维修", tabs.getTabAt(4).getText().toString());

        // The pager starts on page 0, the all tab, which lists all three rows.
        RecyclerView rows = visibleList(list);
        ShopTest.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // cancel the pending one from its row
        tap(rows, "取消申请");
        // The cancel button opens a confirmation popup rather than cancelling at once.
        View popup = popup();
        assertTrue(ShopTest.texts(popup).contains("取消申请后不可恢复，确认取消么？"));
        popup.findViewById(R.id.lin_launch_sure).performClick();
        ShopTest.waitFor(() -> "售后单已成功取消".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming the cancel moves the pending row from state 1 to state 8.
        assertEquals("8", Store.byId("aftersales", pending.get("id").getAsString()).get("state").getAsString());
        // After the cancel the pager stays on the all tab.
        assertEquals(0, ((ViewPager) list.findViewById(R.id.vp_after_sale)).getCurrentItem());

        // confirm the amount of the reviewed one
        RecyclerView again = visibleList(list);
        // The list is fetched from the pager again. The all tab still has three rows, because the
        // cancelled row stays listed.
        ShopTest.waitFor(() -> again.getAdapter().getItemCount() == 3);
        tap(again, "确认金额");
        // The row button and the popup's confirm button share the text 确认金额, so the popup is
        // searched on its own.
        ShopTest.byText(popup(), "确认金额").performClick();
        ShopTest.waitFor(() -> "售后单金额确认成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming the amount moves the reviewed row from state 4 to state 5.
        assertEquals("5", Store.byId("aftersales", toConfirm.get("id").getAsString()).get("state").getAsString());

        // the applied tab lists only what waits for review
        tabs.getTabAt(1).select();
        // settle lets the tab change reach the pager before its current page is read.
        ShopTest.settle();
        RecyclerView applied = visibleList(list);
        // The applied tab expects zero rows: the only state-1 row was cancelled above.
        ShopTest.waitFor(() -> applied.getAdapter() != null && applied.getAdapter().getItemCount() == 0);
    }

    // ---- apply ----

    @Test
    public void applyChoosesTypeItemsReasonStateAndNoteThenShowsSuccess() throws Exception {
        Activity types = open(AfterSaleTypesActivity.class, orderIntent());
        // ShopTest.request checks that the screen asked for the after-sale options of the order.
        ShopTest.request("/lmall/apps/orderAss/orderAssStaic");
        RecyclerView items = types.findViewById(R.id.recy_after_sale);
        // Two rows, one for each sub-item (SUB1, SUB2) of the mall array that orderIntent() passes
        // in.
        ShopTest.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        types.findViewById(R.id.but_refund).performClick();
        // Submitting checks the type before the items, so each missing choice is asserted in turn.
        assertEquals("请选择售后类型", ShadowToast.getTextOfLatestToast());
        // This type is the one sent as type "2" below.
        types.findViewById(R.id.rela_sale_two).performClick();
        types.findViewById(R.id.but_refund).performClick();
        assertEquals("请选择售后商品", ShadowToast.getTextOfLatestToast());
        // Rows exist as children only after a layout pass, and getChildAt(0) needs them; row 0 is
        // SUB1.
        layout(items);
        items.getChildAt(0).findViewById(R.id.lin_saleshop_Select).performClick();
        types.findViewById(R.id.but_refund).performClick();

        // The intent the types screen started; opening it carries the chosen type and item to the
        // refund form.
        Intent next = next(ApplyRefundActivity.class);
        Activity apply = open(ApplyRefundActivity.class, next);
        apply.findViewById(R.id.but_apply_refund).performClick();
        // A missing reason is reported before anything is sent.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.rela_apply_reason).performClick();
        View reasons = popup();
        tapIn(reasons.findViewById(R.id.recy_apply_reson), "商品错选/多选");
        // lin_apply_refund confirms the reason tapped in the popup.
        reasons.findViewById(R.id.lin_apply_refund).performClick();
        // a completed order's goods count as received
        assertEquals("已收到货", ((TextView) apply.findViewById(R.id.tx_apply_shoptype)).getText().toString());
        ((TextView) apply.findViewById(R.id.edi_apply_mark)).setText("颜色不对");
        apply.findViewById(R.id.but_apply_refund).performClick();

        // ShopTest.request returns the recorded applyRefund call, whose parameters are checked one
        // by one.
        Req sent = ShopTest.request("/lmall/apps/orderAss/applyRefund");
        assertEquals(ORDER, sent.p("ordersn"));
        assertEquals("2", sent.p("type"));
        assertEquals("商品错选/多选", sent.p("reason"));
        assertEquals("2", sent.p("receipt_state"));
        assertEquals("颜色不对", sent.p("desc"));
        JsonArray skus = JsonParser.parseString(sent.p("ass_sku")).getAsJsonArray();
        assertEquals(1, skus.size());
        // Only the selected row, SUB1, is sent in ass_sku.
        assertEquals("SUB1", skus.get(0).getAsJsonObject().get("ordersub_sn").getAsString());
        Intent success = next(AfterSaleSuccessfulActivity.class);
        JsonObject row = Store.byId("aftersales", success.getStringExtra("id"));
        assertEquals("1", row.get("state").getAsString());
        // The applied amount 200.00 is SUB1's total_actual_amount (2 × 100.00), not the order's
        // 300.00.
        assertEquals("200.00", row.get("apply_amount").getAsString());

        Activity done = open(AfterSaleSuccessfulActivity.class, success);
        assertTrue(ShopTest.shows(done, "售后申请成功"));
        done.findViewById(R.id.lin_success_after).performClick();
        // The success screen links to the details of the new application by the same id.
        assertEquals(success.getStringExtra("id"), next(AfterSaleDetailsActivity.class).getStringExtra("id"));
    }

    // ---- details ----

    @Test
    public void detailsShowTheStateCountdownAndLetTheUserCancel() {
        JsonObject a = application("1", "1");
        Activity details = open(AfterSaleDetailsActivity.class, new Intent().putExtra("id", a.get("id").getAsString()));
        // The details screen loads the application through the show route.
        ShopTest.request("/lmall/apps/orderAss/show");
        ShopTest.waitFor(() -> ShopTest.shows(details, "待审核"));
        assertTrue(ShopTest.shows(details, "订单编号" + ORDER));
        assertTrue(ShopTest.shows(details, "不想要了"));
        // The countdown line fills in after loading, so the test waits on its prefix instead of an
        // exact time.
        ShopTest.waitFor(() -> ((TextView) details.findViewById(R.id.tx_count_down)).getText().toString().startsWith("等待审核"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.lin_afterdeatil_change).getVisibility());

        details.findViewById(R.id.lin_afterdeatil_change).performClick();
        // The change button reopens the types screen carrying the application id.
        assertEquals(a.get("id").getAsString(), next(AfterSaleTypesActivity.class).getStringExtra("id"));

        details.findViewById(R.id.lin_afterdeatil_cancel).performClick();
        // The cancel confirmation uses the same popup confirm button as the list.
        popup().findViewById(R.id.lin_launch_sure).performClick();
        ShopTest.waitFor(() -> ShopTest.shows(details, "已取消"));
        assertTrue(ShopTest.shows(details, "买家取消申请"));
        // Once cancelled, the whole bottom action bar is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.rela_after_details_bottom).getVisibility());
    }

    @Test
    public void detailsConfirmTheAmountAndOpenAttachments() {
        JsonObject a = application("4", "2");
        // The merchant's review fields are added to the object application() returned, after it
        // was inserted.
        a.add("shop_audit_attach", JsonParser.parseString("[{\"url\":\"audit/photo1.jpg\",\"name\":\"photo1.jpg\"}]"));
        a.addProperty("shop_audit_amount", "180.00");
        a.addProperty("shop_audit_content", "商品有使用痕迹");
        // The permission is granted before the attachment below is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        Activity details = open(AfterSaleDetailsActivity.class, new Intent().putExtra("id", a.get("id").getAsString()));
        ShopTest.waitFor(() -> ShopTest.shows(details, "¥180.00"));
        assertTrue(ShopTest.shows(details, "商品有使用痕迹"));

        RecyclerView attach = details.findViewById(R.id.recy_remarks);
        // The debounce comes before the layout and tap, so the attachment click is not swallowed
        // by the guard.
        debounce();
        layout(attach);
        // The attachment row's click listener may sit on a child view, so clickable() searches
        // down for it.
        clickable(attach.getChildAt(0)).performClick();
        ShopTest.settle();
        Intent photo = next(OrderPhotoActivity.class);
        // The photo viewer gets the attachment url as the first entry of its photo list.
        assertEquals("audit/photo1.jpg", photo.getStringArrayListExtra("photo").get(0));

        details.findViewById(R.id.lin_afterdeatil_payment).performClick();
        ShopTest.byText(popup(), "确认金额").performClick();
        ShopTest.waitFor(() -> ShopTest.shows(details, "退款中"));
        // Confirming the amount from the details screen has the same effect as from the list:
        // state 4 becomes 5.
        assertEquals("5", Store.byId("aftersales", a.get("id").getAsString()).get("state").getAsString());
    }

    // ---- return shipping ----

    @Test
    public void returnFormCopiesTheAddressAndSendsTheShipment() throws Exception {
        // State "2" with type "2" is the state in which the details screen offers the return form.
        JsonObject a = application("2", "2");
        Activity details = open(AfterSaleDetailsActivity.class, new Intent().putExtra("id", a.get("id").getAsString()));
        ShopTest.waitFor(() -> details.findViewById(R.id.lin_after_return).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.lin_after_return).performClick();
        Activity form = open(ReturnInfoActivity.class, next(ReturnInfoActivity.class));
        // The form shows the return address stored with the application.
        assertTrue(ShopTest.shows(form, "售后部"));

        form.findViewById(R.id.lin_return_copy).performClick();
        ClipboardManager clip = (ClipboardManager) form.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts text containing the address on the system clipboard.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("售后部"));

        ((TextView) form.findViewById(R.id.edi_return_name)).setText("顺丰速运");
        ((TextView) form.findViewById(R.id.edi_return_number)).setText("SF1234567890");
        ((TextView) form.findViewById(R.id.edi_return_mark)).setText("周一寄出");
        form.findViewById(R.id.but_return_info).performClick();
        // With the name and number filled, submitting still stops until a waybill photo is chosen.
        assertEquals("请选择物流照片", ShadowToast.getTextOfLatestToast());

        // a photo of the waybill, picked in the gallery
        pickPhoto(form, R.id.recy_return_photo, "waybill.jpg");
        form.findViewById(R.id.but_return_info).performClick();
        // Submitting asks for confirmation in a popup before sending.
        popup().findViewById(R.id.lin_launch_sure).performClick();

        Req sent = ShopTest.request("/lmall/apps/orderAss/returnGoods");
        assertEquals("顺丰速运", sent.p("express_name"));
        // The media url sent must be the file_token of the first uploads row.
        assertEquals(Store.where("uploads", u -> true).get(0).get("file_token").getAsString(),
                JsonParser.parseString(sent.p("media")).getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("SF1234567890", sent.p("express_code"));
        JsonObject row = Store.byId("aftersales", a.get("id").getAsString());
        // The state is polled until it reaches 3, since the row changes after the request is
        // answered.
        ShopTest.waitFor(() -> "3".equals(row.get("state").getAsString()));
        assertEquals("周一寄出", row.getAsJsonObject("return_goods").get("remark").getAsString());
    }

    @Test
    public void aWaybillPhotoThatCannotBeReadEndsTheShipmentWithAMessage() throws Exception {
        JsonObject a = application("2", "2");
        Activity details = open(AfterSaleDetailsActivity.class, new Intent().putExtra("id", a.get("id").getAsString()));
        ShopTest.waitFor(() -> details.findViewById(R.id.lin_after_return).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.lin_after_return).performClick();
        Activity form = open(ReturnInfoActivity.class, next(ReturnInfoActivity.class));
        ((TextView) form.findViewById(R.id.edi_return_name)).setText("顺丰速运");
        ((TextView) form.findViewById(R.id.edi_return_number)).setText("SF1234567890");

        // a photo picked in the gallery and gone from the phone before the upload reads it
        pickPhoto(form, R.id.recy_return_photo, "waybill.jpg");
        // pickPhoto left the picked file in the cache directory; deleting it makes the later
        // upload read fail.
        assertTrue(new File(form.getCacheDir(), "waybill.jpg").delete());
        form.findViewById(R.id.but_return_info).performClick();
        popup().findViewById(R.id.lin_launch_sure).performClick();
        // String.valueOf tolerates a null toast while waiting; the message carries the exception
        // name.
        ShopTest.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("FileNotFoundException"));
        // No returnGoods call was recorded, because the failed read ended the submit before it.
        assertNull(Backend.get().last("/lmall/apps/orderAss/returnGoods"));
    }

    // ---- repairs ----

    @Test
    public void repairIsRequestedListedAndShown() throws Exception {
        Activity form = open(RequestRepairActivity.class, new Intent().putExtra("ordersn", ORDER)
                .putExtra("order_type", "1").putExtra("skuName", "实木餐椅"));
        // The form shows the order number passed in its extras.
        assertTrue(ShopTest.shows(form, ORDER));
        form.findViewById(R.id.activity_request_repair_button).performClick();
        assertEquals("请选择维修地址", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.activity_request_repair_address_linear).performClick();
        // The address screen is started for a result, so the test answers it with receiveResult.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AdressMangerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("adressinfo", "浙江省杭州市滨江区江南大道 1 号")
                .putExtra("address_id", "9").putExtra("name", "张三").putExtra("phone", "13800000001"));
        // settle lets the result reach the form before its address text is checked.
        ShopTest.settle();
        assertTrue(ShopTest.shows(form, "浙江省杭州市滨江区江南大道 1 号"));

        form.findViewById(R.id.activity_request_repair_date_linear).performClick();
        // The date row opens a dialog; tapping 选择时间 accepts the date it shows.
        Dialog picker = ShadowDialog.getLatestDialog();
        tapText(picker.getWindow().getDecorView(), "选择时间");
        ShopTest.settle();
        ((TextView) form.findViewById(R.id.activity_request_repair_content)).setText("椅腿松动");
        form.findViewById(R.id.activity_request_repair_button).performClick();

        Req sent = ShopTest.request("/lmall/apps/orderAss/applyRepair");
        assertEquals(ORDER, sent.p("ordersn"));
        // Only the date's shape is checked, yyyy-MM-dd, because the chosen day depends on the
        // clock.
        assertTrue(sent.p("repair_order_date").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("椅腿松动", sent.p("desc"));
        // repair_address is sent as a JSON string, so it is parsed before the name is read.
        assertEquals("张三", JsonParser.parseString(sent.p("repair_address")).getAsJsonObject().get("name").getAsString());
        Intent success = next(AfterSaleSuccessfulActivity.class);
        // The success screen is told that it follows a repair.
        assertEquals("repair", success.getStringExtra("type"));

        // The select extra 4 opens the list on the repair page.
        Activity list = open(AfterSaleListActivity.class, new Intent().putExtra("aftertype", "1").putExtra("select", 4));
        ViewPager pager = list.findViewById(R.id.vp_after_sale);
        assertEquals(4, pager.getCurrentItem());
        // On page 4 visibleList() picks the repair recycler id.
        RecyclerView repairs = visibleList(list);
        // The one repair sent above is the only row.
        ShopTest.waitFor(() -> repairs.getAdapter().getItemCount() == 1);
        layout(repairs);
        repairs.getChildAt(0).performClick();
        Intent show = next(RepairDetailsActivity.class);
        Activity details = open(RepairDetailsActivity.class, show);
        // The repair details load asynchronously, so the test waits for the description before
        // checking the rest.
        ShopTest.waitFor(() -> ShopTest.shows(details, "椅腿松动"));
        assertTrue(ShopTest.shows(details, "浙江省杭州市滨江区江南大道 1 号"));
        assertTrue(ShopTest.shows(details, "实木餐椅"));
    }

    // ---- rules and error paths ----

    @Test
    public void theServerRefusesWhatTheStateDoesNotAllow() {
        JsonObject returning = application("3", "2");
        Activity details = open(AfterSaleDetailsActivity.class, new Intent().putExtra("id", returning.get("id").getAsString()));
        // State "3" shows as 退货中.
        ShopTest.waitFor(() -> ShopTest.shows(details, "退货中"));
        // a request that is being returned offers no cancel, only a change of the return info
        assertEquals(View.GONE, details.findViewById(R.id.lin_afterdeatil_cancel).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.lin_after_return_change).getVisibility());
        // a second application on an order that is already in after-sale is refused
        application("1", "1");
        // Row 1 is SUB2; the server refuses the apply because the order already has an after-sale
        // in progress.
        Activity apply = refundForm(R.id.rela_sale_one, 1);
        apply.findViewById(R.id.but_apply_refund).performClick();
        ShopTest.waitFor(() -> "当前订单已在售后，如有疑问请联系客服。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReasonTappedInAPopupThatIsCancelledIsNotSent() {
        Activity apply = refundForm(R.id.rela_sale_two, 0);
        apply.findViewById(R.id.rela_apply_reason).performClick();
        View reasons = popup();
        // A reason different from the one refundForm chose is tapped, then the popup is cancelled.
        tapIn(reasons.findViewById(R.id.recy_apply_reson), "商品降价");
        reasons.findViewById(R.id.lin_apply_cancle).performClick();
        // Cancelling keeps the earlier reason on the form.
        assertEquals("不想要了", ((TextView) apply.findViewById(R.id.tx_apply_reason)).getText().toString());

        apply.findViewById(R.id.but_apply_refund).performClick();
        // The sent reason is the one kept, not the one tapped.
        assertEquals("不想要了", ShopTest.request("/lmall/apps/orderAss/applyRefund").p("reason"));
    }

    @Test
    public void aPhotoThatCannotBeReadEndsTheApplyWithAMessage() throws Exception {
        Activity apply = refundForm(R.id.rela_sale_two, 0);

        // a photo picked in the gallery and gone from the phone before the upload reads it
        pickPhoto(apply, R.id.recy_apply_photo, "receipt.jpg");
        // As with the waybill, the picked file is removed before submit so reading it fails.
        assertTrue(new File(apply.getCacheDir(), "receipt.jpg").delete());
        apply.findViewById(R.id.but_apply_refund).performClick();
        ShopTest.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("FileNotFoundException"));
        // No applyRefund call was recorded after the failed read.
        assertNull(Backend.get().last("/lmall/apps/orderAss/applyRefund"));
    }

    @Test
    public void aRepairPhotoTheServerRefusesEndsTheSubmitWithAMessage() throws Exception {
        Activity form = repairForm();
        pickPhoto(form, R.id.activity_request_repair_content_recycler, "leg.jpg");
        // The current upload handler is saved, because on() below replaces it.
        Backend.Handler upload = route(UPLOAD);
        // Every upload now gets a 500 answer.
        Backend.get().on(UPLOAD, r -> Backend.fail(500, "存储服务不可用"));
        try {
            form.findViewById(R.id.activity_request_repair_button).performClick();
            ShopTest.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The saved handler is put back even when the wait above fails.
            Backend.get().on(UPLOAD, upload);
        }
        // The loading dialog must be closed after the failure.
        ShopTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The repair request was never sent, since the upload failed first.
        assertNull(Backend.get().last("/lmall/apps/orderAss/applyRepair"));
    }

    @Test
    public void aRepairRefusedAfterItsPhotoUploadedKeepsThePhotoAndIsSentAgain() throws Exception {
        Activity form = repairForm();
        RecyclerView photos = form.findViewById(R.id.activity_request_repair_content_recycler);
        pickPhoto(form, R.id.activity_request_repair_content_recycler, "leg.jpg");
        // the order is missing on the server for a moment, so the request is refused after the photo went up
        JsonObject order = Store.find("orders", o -> ORDER.equals(o.get("ordersn").getAsString()));
        Store.remove("orders", o -> ORDER.equals(o.get("ordersn").getAsString()));
        form.findViewById(R.id.activity_request_repair_button).performClick();
        // The server answers the repair request with 订单不存在 while the order is gone.
        ShopTest.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        Store.insert("orders", order);

        // the preview still opens the photo on the phone
        layout(photos);
        // The preview is tapped after the refusal to show the picked photo is still in the list.
        photos.getChildAt(0).findViewById(R.id.ima_vouchers).performClick();
        String shown = next(com.fenlenor.shop.Home.PhotoDetailsActivity.class).getStringArrayListExtra("Abbreviation").get(0);
        // The preview is given the local cache path, not an uploaded url.
        assertEquals(new File(form.getCacheDir(), "leg.jpg").getPath(), shown);

        // With the order back, the same form is submitted again and reaches the success screen.
        form.findViewById(R.id.activity_request_repair_button).performClick();
        next(AfterSaleSuccessfulActivity.class);
        Req sent = Backend.get().last("/lmall/apps/orderAss/applyRepair");
        java.util.List<JsonObject> uploads = Store.where("uploads", u -> true);
        // The media sent must match the newest uploads row, found as the last one in Store.where
        // order.
        assertEquals(uploads.get(uploads.size() - 1).get("file_token").getAsString(),
                JsonParser.parseString(sent.p("media")).getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString());
    }

    // ---- helpers ----

    /** Opens the refund form for one item of the test order, picked under the given type, with the reason 不想要了. */
    private static Activity refundForm(int type, int row) {
        // row is the index in the items list: 0 is SUB1 and 1 is SUB2. type is the id of the type
        // view clicked.
        Activity types = open(AfterSaleTypesActivity.class, orderIntent());
        RecyclerView items = types.findViewById(R.id.recy_after_sale);
        ShopTest.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        types.findViewById(type).performClick();
        layout(items);
        items.getChildAt(row).findViewById(R.id.lin_saleshop_Select).performClick();
        types.findViewById(R.id.but_refund).performClick();
        Activity apply = open(ApplyRefundActivity.class, next(ApplyRefundActivity.class));
        apply.findViewById(R.id.rela_apply_reason).performClick();
        View reasons = popup();
        tapIn(reasons.findViewById(R.id.recy_apply_reson), "不想要了");
        // Confirming here leaves 不想要了 as the form's reason, which later tests rely on.
        reasons.findViewById(R.id.lin_apply_refund).performClick();
        return apply;
    }

    /** Opens the repair form for the test order with an address and a visit date chosen. */
    private static Activity repairForm() {
        Activity form = open(RequestRepairActivity.class, new Intent().putExtra("ordersn", ORDER)
                .putExtra("order_type", "1").putExtra("skuName", "实木餐椅"));
        form.findViewById(R.id.activity_request_repair_address_linear).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("adressinfo", "浙江省杭州市滨江区江南大道 1 号")
                .putExtra("address_id", "9").putExtra("name", "张三").putExtra("phone", "13800000001"));
        // settle lets the address result update the form before the date row is tapped.
        ShopTest.settle();
        form.findViewById(R.id.activity_request_repair_date_linear).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择时间");
        ShopTest.settle();
        return form;
    }

    /**
     * Backend route key for image uploads; tests replace it and restore it.
     */
    private static final String UPLOAD = "/bim/?service=App.Oss.UploadImage";

    /** The stand-in's handler of a route, to put back after a test has answered it otherwise. */
    @SuppressWarnings("unchecked")
    private static Backend.Handler route(String key) throws Exception {
        // routes is private in Backend, so reflection reads the map from the Backend.get()
        // instance.
        java.lang.reflect.Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        // Map.get gives null when no handler is registered for the key.
        return ((java.util.Map<String, Backend.Handler>) routes.get(Backend.get())).get(key);
    }

    /** Picks a photo in the gallery for the first cell of the given photo list, as the user taps it. */
    private static void pickPhoto(Activity screen, int listId, String name) throws Exception {
        // The gallery path needs these media and storage permissions, granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView photos = screen.findViewById(listId);
        // layout makes the first cell exist as a child so it can be tapped.
        layout(photos);
        // the gallery library ignores taps within 600 ms of the clock's start
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(600); // the app's double-tap guard counts real time
        // The show image in the first cell opens the gallery; ShopTest.pickPhoto then answers it
        // with the named file.
        photos.getChildAt(0).findViewById(R.id.ima_vouchers_show).performClick();
        ShopTest.pickPhoto(screen, name);
    }

    /** Answers the gallery the app opened as if the user had picked one photo there. */
    /** An application on the test order, in a state the merchant's review left it in. */
    private static JsonObject application(String state, String type) {
        JsonObject a = new JsonObject();
        a.addProperty("kind", "refund");
        a.addProperty("uid", "1");
        a.addProperty("ordersn", ORDER);
        a.addProperty("order_type", "1");
        a.addProperty("sname", "示例家居旗舰店");
        a.addProperty("state", state);
        a.addProperty("type", type);
        // receipt_state "2" matches what the apply test sends for received goods.
        a.addProperty("receipt_state", "2");
        a.addProperty("reason", "不想要了");
        // 100.00 is SUB2's total, the single item in ass_sku.
        a.addProperty("apply_amount", "100.00");
        a.addProperty("apply_time", "2024-05-01 10:00:00");
        a.add("ass_sku", JsonParser.parseString("[{\"ordersub_sn\":\"SUB2\",\"buy_num\":1,\"ass_nums\":\"1\","
                + "\"actual_sku_amount\":\"100.00\",\"sku_name\":\"餐桌\",\"sku_img\":\"img/table.png\",\"sku_attribute\":\"1.4米\","
                + "\"supply_cycle\":\"7\",\"total_actual_amount\":\"100.00\"}]"));
        a.add("return_address", JsonParser.parseString("{\"address\":\"浙江省杭州市西湖区文三路 100 号 售后部\",\"uname\":\"售后专员\","
                + "\"umobile\":\"0571-88880000\"}"));
        // The test relies on Store.insert giving the object an id, because uu_code is built from
        // it. For example, id 7 gives uu_code AS7.
        Store.insert("aftersales", a);
        a.addProperty("uu_code", "AS" + a.get("id").getAsString());
        return a;
    }

    /** The extras the order details screen hands to the after-sale type screen. */
    private static Intent orderIntent() {
        // The mall array comes from the stored order, so skulist matches what setUp inserted.
        JsonArray mall = Store.find("orders", o -> ORDER.equals(o.get("ordersn").getAsString())).getAsJsonArray("mall");
        return new Intent().putExtra("ordersn", ORDER).putExtra("sname", "示例家居旗舰店").putExtra("state", "4")
                .putExtra("pay_amount", "300.00").putExtra("refund_amount_balance", "300.00").putExtra("order_type", "1")
                .putExtra("skulist", new Gson().toJson(mall));
    }

    private static View popup() {
        // settle lets a tap's popup show before the latest popup window is read.
        ShopTest.settle();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A tap that opened no popup fails here, not later with a null view.
        assertNotNull(w);
        return w.getContentView();
    }

    /** The list of the page the pager shows. */
    private static RecyclerView visibleList(Activity list) {
        ShopTest.settle();
        ViewPager pager = list.findViewById(R.id.vp_after_sale);
        // Page 4 is the repair list, which uses its own recycler id; other pages use recy_after.
        int current = pager.getCurrentItem();
        // The fragment is taken from the app's own pager adapter at the current index.
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(current);
        return f.getView().findViewById(current == 4 ? R.id.fragment_repair_list_recycler : R.id.recy_after);
    }

    /** Waits out the app's double-tap guard (IsClickUtils, 500 ms). */
    private static void debounce() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of cutting the wait short.
            throw new AssertionError(e);
        }
    }

    private static void layout(View v) {
        // Width is exactly 1080 and height at most 6000, so a RecyclerView binds its rows without
        // a window layout pass.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        // After the layout, getChildAt returns bound rows for taps and text searches.
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Taps the first row button in a list showing the text. */
    private static void tap(RecyclerView rows, String text) {
        // A row tap follows other taps in the same test, so the guard is waited out first.
        debounce();
        layout(rows);
        View hit = find(rows, text);
        // The failure message lists every text shown in the list, to show what was there instead.
        assertNotNull("no " + text + " in " + ShopTest.texts(rows), hit);
        ((View) hit.getParent()).performClick();
        ShopTest.settle();
    }

    private static void tapIn(RecyclerView rows, String text) {
        layout(rows);
        View hit = find(rows, text);
        assertNotNull("no " + text + " in " + ShopTest.texts(rows), hit);
        View v = hit;
        while (v != rows && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        ShopTest.settle();
    }

    /** The first view under v that reacts to a tap. */
    private static View clickable(View v) {
        // The search is depth-first: a view with a listener wins over its children, and children
        // are tried in order.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private static void tapText(View root, String text) {
        View hit = find(root, text);
        assertNotNull(hit);
        // The matched text view itself is clicked, not a parent.
        hit.performClick();
    }

    private static View find(View v, String text) {
        // Hidden or gone views and all their children are skipped, so only what the user sees can
        // match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so a styled or Spanned label still matches plain
        // text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // The first match in depth-first child order is returned.
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
