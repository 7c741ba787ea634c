/*
 * Robolectric tests of customized orders, driven as a buyer ("user"), a merchant ("shop") and a
 * brand ("customer"). Each test opens an activity with the extras the app itself would pass, often
 * the Intent that the previous screen started, taken through next. It taps with this class's own
 * click, which spaces taps 550 ms apart. Each test then checks the request recorded by Backend and
 * the order record that Store keeps in "custorders". The helper current reads the step position
 * out of an order's workflow_config. setUp resets Backend, the preferences and PayTask before each
 * test, so the orders and payments seen are the initial ones.
 */
package com.fenlenor.shop.Customized;

import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fenlenor.shop.Aftersale.AfterSaleDetailsActivity;
import com.fenlenor.shop.Aftersale.AfterSaleListActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import standin.Req;
import standin.Store;

/** The Customized part, driven as a buyer or a merchant against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomizedTest {

    /**
     * Buyer endpoints come first and merchant endpoints, under /shop/, come second; a screen
     * opened as the merchant loads SHOP_DETAIL instead of DETAIL.
     */
    private static final String LIST = "/lmall/apps/customizedOrder/list";
    private static final String DETAIL = "/lmall/apps/customizedOrder/detail";
    private static final String SHOP_LIST = "/lmall/apps/shop/customizedOrder/list";
    private static final String SHOP_DETAIL = "/lmall/apps/shop/customizedOrder/detail";

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        // Clears PayTask.ORDERS, which the Alipay test waits on until it is no longer empty;
        // without the reset, an order left by an earlier test would satisfy that wait.
        PayTask.reset();
    }

    // ---- the buyer's customized orders and their details ----

    @Test
    public void buyerSeesOrdersByTabAndCancelsOneWithAReason() {
        ShopTest.signIn("user");
        // The extra name "selcetChange" is used exactly as the activity reads it, and the value
        // "mine" opens the mine tab.
        Activity main = open(MainActivity.class, new Intent().putExtra("selcetChange", "mine"));
        click(ShopTest.byText(main, "定制订单"));
        // MainActivity only starts CustMineActivity; the test opens that screen itself with the
        // very Intent that was started.
        Activity list = open(CustMineActivity.class, next(CustMineActivity.class));
        Req sent = ShopTest.request(LIST);
        assertEquals("0", sent.p("state"));
        ShopTest.waitFor(() -> ShopTest.shows(list, "全屋定制衣柜"));
        assertTrue(ShopTest.shows(list, "待确认"));
        assertTrue(ShopTest.shows(list, "订制中"));

        // the order still waiting for the merchant offers 取消订单 on its row
        clickLabel(list, "取消订单");
        // The reasons list loads after 取消订单 is tapped, so its rows are awaited before one is
        // picked.
        ShopTest.request("/lmall/apps/customizedOrder/cancelReasonList");
        PopupWindow popup = latestPopup();
        View reasons = popup.getContentView().findViewById(R.id.recy_cancle_reson);
        ShopTest.waitFor(() -> ((ViewGroup) reasons).getChildCount() > 0);
        // The reason row's listener may sit on a child view, so clickFirstClickable goes down to
        // the first view that has one.
        clickFirstClickable(((ViewGroup) reasons).getChildAt(0));
        click(popup.getContentView().findViewById(R.id.lin_shopcart_delete));

        Req cancel = ShopTest.request("/lmall/apps/customizedOrder/cancel");
        assertEquals("CO202601010001", cancel.p("ordersn"));
        assertEquals("不想要了", cancel.p("cancel_reason"));
        // The Store record of the order now has state 98, the cancelled state this app uses.
        assertEquals("98", order("CO202601010001").get("state").getAsString());
    }

    @Test
    public void buyerLeavesTheOrderListWhileItReloads() {
        ShopTest.signIn("user");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustMineActivity.class).putExtra("select", 0);
        // launch hands back the ActivityController, so that leaveWhileItReloads can move the
        // activity through its lifecycle while the list is reloading.
        org.robolectric.android.controller.ActivityController<CustMineActivity> screen = ShopTest.launch(CustMineActivity.class, intent);
        ShopTest.waitFor(() -> ShopTest.shows(screen.get(), "全屋定制衣柜"));

        ShopTest.leaveWhileItReloads(screen);
    }

    @Test
    public void buyerWithNoStoredRoleOpensTheCompletedOrders() {
        // signed in, but the role lookup never answered, so SHOPTYPE is unset; the mine tab still
        // offers the customized orders
        ShopTest.signIn("user");
        ShopTest.prefs().edit().remove("SHOPTYPE").commit();
        Activity main = open(MainActivity.class, new Intent().putExtra("selcetChange", "mine"));
        click(main.findViewById(R.id.rela_mine_complete));
        Activity list = open(CustMineActivity.class, next(CustMineActivity.class));
        // The 已完成 entry opens the list with state 99.
        assertEquals("99", ShopTest.request(LIST).p("state"));
        ShopTest.waitFor(() -> ShopTest.shows(list, "全屋定制衣柜"));
    }

    @Test
    public void buyerDetailShowsProgressGoodsPaymentsAndStepFilesThenAccepts() {
        ShopTest.signIn("user");
        Activity detail = open(CustOrderDetailsActivity.class, new Intent().putExtra("ordersn", "CO202601030003"));
        assertEquals("CO202601030003", ShopTest.request(DETAIL).p("ordersn"));
        ShopTest.waitFor(() -> ShopTest.shows(detail, "全屋定制衣柜"));
        assertTrue(ShopTest.shows(detail, "CO202601030003"));
        assertTrue(ShopTest.shows(detail, "6800"));
        // what the merchant filled in for the measure and installation steps
        assertTrue(ShopTest.shows(detail, "已上门量尺") || ShopTest.shows(detail, "王师傅"));
        assertTrue(ShopTest.shows(detail, "安装完成") || ShopTest.shows(detail, "李师傅"));

        // the acceptance step is the buyer's: 确认验收, pick 满意, confirm
        click(detail.findViewById(R.id.lin_order_check));
        View popup = latestPopup().getContentView();
        click(ShopTest.byText(popup, "满意"));
        click(popup.findViewById(R.id.lin_check));
        Req accepted = ShopTest.request("/lmall/apps/customizedOrder/acceptance");
        assertEquals("CO202601030003", accepted.p("ordersn"));
        // After acceptance, the order's state in Store is 99.
        assertEquals("99", order("CO202601030003").get("state").getAsString());
    }

    // ---- the payment centre, transfer, pay by another, the payer's page ----

    @Test
    public void payCentreAlipayAnswersUnpaidThenTransferShowsTheAccount() {
        ShopTest.signIn("user");
        Activity list = open(CustMineActivity.class, new Intent().putExtra("select", 0));
        // scrollTo returns a boolean, so it works as a wait condition; the rows are scrolled again
        // on each poll until the row with 去付款 has been laid out.
        ShopTest.waitFor(() -> scrollTo(list, "去付款"));
        clickLabel(list, "去付款");
        Intent toCentre = next(PayCenterActivity.class);
        Activity centre = open(PayCenterActivity.class, toCentre);

        click(ShopTest.byText(centre, "支付宝"));
        click(ShopTest.byText(centre, "确认付款"));
        // Alipay first fetches the payment parameters for the order, and the order string then
        // handed to PayTask must name the order.
        assertEquals("CO202601020002", ShopTest.request("/lmall/apps/customizedOrder/getPayParams").p("ordersn"));
        ShopTest.waitFor(() -> !PayTask.ORDERS.isEmpty());
        assertTrue(PayTask.ORDERS.get(0).contains("CO202601020002"));
        ShopTest.waitFor(() -> "支付失败".equals(lastToast()));
        // The failed Alipay attempt leaves the amount owed in Store at 3000.00.
        assertEquals("3000.00", order("CO202601020002").get("todo_payment_amount").getAsString());

        click(ShopTest.byText(centre, "对公转账"));
        click(ShopTest.byText(centre, "确认付款"));
        Activity transfer = open(TransferActivity.class, next(TransferActivity.class));
        ShopTest.request("/lmall/apps/customizedOrder/confirmPublicTransfer");
        ShopTest.waitFor(() -> ShopTest.shows(transfer, "6222 0000 1111 2222"));
        // A tap on the account block copies the account number to the clipboard.
        click(transfer.findViewById(R.id.lin_account_info));
        ClipboardManager cm = (ClipboardManager) transfer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("6222 0000 1111 2222"));
        JsonArray payments = order("CO202601020002").getAsJsonArray("payment");
        // Confirming a public transfer records a payment of type "offline" on the order.
        assertEquals("offline", payments.get(0).getAsJsonObject().get("payment_type").getAsString());
    }

    @Test
    public void payByAnotherShowsTheServersQrAndThePayersPageReadsTheOrder() {
        ShopTest.signIn("user");
        // The extras match what the list passes: the empty batch_code, the three payment modules
        // and the total of 3000.00.
        Activity centre = open(PayCenterActivity.class, new Intent().putExtra("ordersn", "CO202601020002")
                .putExtra("batch_code", "").putExtra("payment_module", "zftpay,offline,zfthelppay")
                .putExtra("type", "cust").putExtra("from", "list").putExtra("total_price", "3000.00"));
        click(ShopTest.byText(centre, "他人代付"));
        click(ShopTest.byText(centre, "确认付款"));
        Intent toDaiFu = next(DaiFuActivity.class);
        // Customized orders go to DaiFuActivity with order_type "2".
        assertEquals("2", toDaiFu.getStringExtra("order_type"));
        Activity daiFu = open(DaiFuActivity.class, toDaiFu);
        assertEquals("CO202601020002", ShopTest.request("/lmall/apps/order/makeOrderPayQr").p("ordersn"));
        // The QR image is set once the makeOrderPayQr reply arrives, so the test polls for a
        // drawable.
        ShopTest.waitFor(() -> ((ImageView) daiFu.findViewById(R.id.ima_daipay)).getDrawable() != null);
        assertTrue(ShopTest.shows(daiFu, "3000.00"));

        // The extra keys "orden_type" and "wf" are used exactly as TrPayActivity reads them.
        Activity payer = open(TrPayActivity.class, new Intent().putExtra("orden_type", "2")
                .putExtra("ordersn", "CO202601020002").putExtra("batch_code", "").putExtra("wf", "5"));
        ShopTest.request("/lmall/apps/order/payQrDetail");
        ShopTest.waitFor(() -> ShopTest.shows(payer, "全屋定制衣柜"));
        assertTrue(ShopTest.shows(payer, "3000.00"));

        Activity done = open(TrPaySucessActivity.class, new Intent());
        click(done.findViewById(R.id.lin_trsuccess_next));
        // The success page's next button must start some activity; the test does not check which
        // one.
        assertNotNull(shadowOf(done).getNextStartedActivity());
    }

    // ---- the merchant's customized orders and details ----

    @Test
    public void merchantConfirmsTheWorkFlowOfANewOrder() {
        ShopTest.signIn("shop");
        Activity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rela_merchant_all));
        Activity list = open(BusinessCustActivity.class, next(BusinessCustActivity.class));
        ShopTest.request(SHOP_LIST);
        // The row with the confirm action may be below the fold, so the list is scrolled until it
        // appears.
        ShopTest.waitFor(() -> scrollTo(list, "确认订制流程"));
        clickLabel(list, "确认订制流程");
        // Tapping the row loads the order's details before the confirm popup opens.
        assertEquals("CO202601010001", ShopTest.request(SHOP_DETAIL).p("ordersn"));
        View popup = latestPopup().getContentView();
        // the confirm button unlocks after its 20 s countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        click(ShopTest.byText(popup, "确认订制流程"));
        Req made = ShopTest.request("/lmall/apps/shop/customizedOrder/makeWorkFlowConfig");
        assertTrue(made.p("flow_config").contains("测量"));
        // with no template picked, the order's own steps go whole, as step objects
        JsonArray steps = JsonParser.parseString(made.p("flow_config")).getAsJsonArray();
        // The first step object sent carries id 1.
        assertEquals(1, steps.get(0).getAsJsonObject().get("id").getAsInt());
        JsonObject o = order("CO202601010001");
        assertEquals("2", o.get("state").getAsString());
        // After confirmation the order's state is "2" and step id 2 is the current step, the one
        // with state 1.
        assertEquals(2, current(o));
    }

    @Test
    public void merchantConfirmsTheWorkFlowFromTheOrderDetails() {
        ShopTest.signIn("shop");
        Activity detail = open(BusCustOrderDetailsActivity.class, new Intent().putExtra("ordersn", "CO202601010001"));
        ShopTest.request(SHOP_DETAIL);
        ShopTest.waitFor(() -> detail.findViewById(R.id.lin_order_confirm).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.lin_order_confirm));
        View popup = latestPopup().getContentView();
        // Advances past the same 20 s countdown that the confirm button has on the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        click(ShopTest.byText(popup, "确认订制流程"));
        Req made = ShopTest.request("/lmall/apps/shop/customizedOrder/makeWorkFlowConfig");
        // with no template picked, the order's own steps go whole, as step objects
        assertEquals(1, JsonParser.parseString(made.p("flow_config")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2, current(order("CO202601010001")));
    }

    @Test
    public void merchantSkipsTheCurrentStepWithAReasonAndTheBuyerSeesIt() {
        ShopTest.signIn("shop");
        Activity detail = open(BusCustOrderDetailsActivity.class, new Intent().putExtra("ordersn", "CO202601040004"));
        ShopTest.request(SHOP_DETAIL);
        ShopTest.waitFor(() -> detail.findViewById(R.id.lin_order_skip).getVisibility() == View.VISIBLE);
        // Both the skip button and the measure button are visible, so the step being skipped is
        // the measure step.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_order_measure).getVisibility());

        click(detail.findViewById(R.id.lin_order_skip));
        View popup = latestPopup().getContentView();
        // The skip popup's submit button also unlocks only after its countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        ((EditText) popup.findViewById(R.id.edi_skip_remark)).setText("客户已自行测量");
        click(ShopTest.byText(popup, "提交"));
        Req skip = ShopTest.request("/lmall/apps/shop/customizedOrder/measure");
        assertEquals("1", skip.p("skip"));
        assertEquals("客户已自行测量", skip.p("remark"));
        JsonObject o = order("CO202601040004");
        // Skipping moves the current step to id 4 and keeps the remark in skip_workflow_list.
        assertEquals(4, current(o));
        assertEquals("客户已自行测量", o.getAsJsonArray("skip_workflow_list").get(0).getAsJsonObject().get("remark").getAsString());
    }

    // ---- the merchant's step screens ----

    @Test
    public void merchantFillsTheMeasureStep() {
        ShopTest.signIn("shop");
        Activity measure = open(MeasureActivity.class, new Intent().putExtra("ordersn", "CO202601040004"));
        ShopTest.request(SHOP_DETAIL);
        // the time picker's answer lands in this text view
        ((TextView) measure.findViewById(R.id.tx_making_stime)).setText("2026-02-01 10:00:00");
        type(measure, R.id.edi_measure_num, "2");
        type(measure, R.id.edi_measure_name, "王师傅");
        type(measure, R.id.edi_measure_phone, "13900000009");
        type(measure, R.id.edi_measure_address, "浙江省杭州市西湖区文一路 88 号");
        type(measure, R.id.edi_measure_mark, "上门量尺");
        click(measure.findViewById(R.id.lin_measure_sure));
        // The measure form asks for confirmation in a popup before it sends anything.
        click(latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        Req sent = ShopTest.request("/lmall/apps/shop/customizedOrder/measure");
        assertEquals("王师傅", sent.p("measure_contact_user"));
        JsonObject o = order("CO202601040004");
        assertEquals("上门量尺", o.getAsJsonArray("measure").get(0).getAsJsonObject().get("measure_remark").getAsString());
        // After the measure is filled in, the current step id is 4.
        assertEquals(4, current(o));
    }

    @Test
    public void merchantAsksForAPaymentAndTheBuyerIsAskedToPay() {
        Activity pay = merchantPaymentForm();
        type(pay, R.id.edi_change_price, "1500");
        click(pay.findViewById(R.id.lin_payment_info_sure));
        click(latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        // The amount goes out as typed, "1500", while Store keeps it with two decimals as
        // "1500.00".
        assertEquals("1500", ShopTest.request("/lmall/apps/shop/customizedOrder/payment").p("todo_payment_amount"));
        assertEquals("1500.00", order("CO202601110011").get("todo_payment_amount").getAsString());
    }

    @Test
    public void merchantAsksForTheLastPaymentFromTheOrderDetails() {
        ShopTest.signIn("shop");
        Activity detail = open(BusCustOrderDetailsActivity.class, new Intent().putExtra("ordersn", "CO202601110011"));
        ShopTest.request(SHOP_DETAIL);
        ShopTest.waitFor(() -> detail.findViewById(R.id.lin_order_pay).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.lin_order_pay));
        Intent last = next(PaymentInforActivity.class);
        // From the details page, the last payment opens the form with payType "2", where
        // merchantPaymentForm uses "1".
        assertEquals("2", last.getStringExtra("payType"));
        Activity pay = open(PaymentInforActivity.class, last);
        // The form is prefilled with the amount owed, 4000.00, and that same string is what gets
        // sent.
        ShopTest.waitFor(() -> ShopTest.shows(pay, "4000.00"));
        click(pay.findViewById(R.id.lin_payment_info_sure));
        click(latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        assertEquals("4000.00", ShopTest.request("/lmall/apps/shop/customizedOrder/payment").p("todo_payment_amount"));
    }

    // ---- the brand's customized orders and after-sale list ----

    @Test
    public void brandSeesItsCustomizedOrdersFromItsOrderTab() {
        ShopTest.signIn("customer");
        Activity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.am_order));
        click(main.findViewById(R.id.lin_order_mine_name));
        Activity list = open(CustMineActivity.class, next(CustMineActivity.class));
        ShopTest.request(LIST);
        ShopTest.waitFor(() -> ShopTest.shows(list, "全屋定制衣柜"));
        assertTrue(ShopTest.shows(list, "示例家居旗舰店") && ShopTest.shows(list, "订制中"));
    }

    @Test
    public void brandAfterSaleListShowsItsCustomizedRecordWhichOpensAndIsCancelled() {
        ShopTest.signIn("customer");
        // The after-sale list opens with aftertype "1", and its first rows are the brand's
        // ordinary after-sale.
        Activity afterSales = open(AfterSaleListActivity.class, new Intent().putExtra("aftertype", "1"));
        // the brand's own after-sale of the data set
        ShopTest.waitFor(() -> ShopTest.shows(afterSales, "实木复合地板 橡木色"));
        // The customized tab opens BrandRefundActivity, which lists customized after-sale records.
        click(afterSales.findViewById(R.id.tx_refund_title_cust));
        Activity refunds = open(BrandRefundActivity.class, next(BrandRefundActivity.class));
        ShopTest.waitFor(() -> ShopTest.shows(refunds, "全屋定制衣柜"));
        assertTrue(ShopTest.shows(refunds, "待审核"));

        click(ShopTest.byText(refunds, "全屋定制衣柜"));
        Activity details = open(AfterSaleDetailsActivity.class, next(AfterSaleDetailsActivity.class));
        // Tapping the record opens its details with the record id 902.
        assertEquals("902", ShopTest.request("/lmall/apps/orderAss/show").p("id"));
        ShopTest.waitFor(() -> ShopTest.shows(details, "定制方案变更"));

        // The cancel is done on the refund list activity, which is still alive after the details
        // page opened on top of it.
        clickLabel(refunds, "取消申请");
        click(latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        assertEquals("902", ShopTest.request("/lmall/apps/orderAss/cancel").p("id"));
        // The cancelled after-sale record has state 8 in Store.
        assertEquals("8", Store.byId("aftersales", "902").get("state").getAsString());
    }

    // ---- rules and error paths ----

    @Test
    public void measureWithoutATimeIsRefusedOnTheScreenAndNothingIsSent() {
        ShopTest.signIn("shop");
        Activity measure = open(MeasureActivity.class, new Intent().putExtra("ordersn", "CO202601040004"));
        ShopTest.request(SHOP_DETAIL);
        // The time text view was never filled in, so the form must stop at the toast.
        click(measure.findViewById(R.id.lin_measure_sure));
        assertEquals("请选择测量时间", lastToast());
        // A null from Backend.last shows that no measure request was sent.
        assertNull(Backend.get().last("/lmall/apps/shop/customizedOrder/measure"));
    }

    @Test
    public void aPaymentAboveWhatIsOwedIsCutBackToWhatIsOwedBeforeAnythingIsSent() {
        Activity pay = merchantPaymentForm();
        // setText runs the field's TextWatcher, so the check happens while typing: 9000 is above
        // the 4000.00 owed, so the field is reset to 4000.00 and the toast appears.
        type(pay, R.id.edi_change_price, "9000");
        assertEquals("请填写正确金额", lastToast());
        assertEquals("4000.00", ((EditText) pay.findViewById(R.id.edi_change_price)).getText().toString());
        assertNull(Backend.get().last("/lmall/apps/shop/customizedOrder/payment"));
        assertEquals("0.00", order("CO202601110011").get("todo_payment_amount").getAsString());
    }

    @Test
    public void aLoneDecimalPointInThePaymentAmountStaysWhileTyping() {
        Activity pay = merchantPaymentForm();
        // Each setText goes through the TextWatcher, and neither "." nor ".5" is replaced.
        type(pay, R.id.edi_change_price, ".");
        assertEquals(".", ((EditText) pay.findViewById(R.id.edi_change_price)).getText().toString());
        type(pay, R.id.edi_change_price, ".5");
        assertEquals(".5", ((EditText) pay.findViewById(R.id.edi_change_price)).getText().toString());
    }

    // ---- helpers ----

    /** The merchant's payment form for CO202601110011, loaded (4000.00 owed). */
    private static Activity merchantPaymentForm() {
        // Opens PaymentInforActivity for CO202601110011 with payType "1", then waits until 4000.00
        // shows, so the tests that call this start from a loaded form.
        ShopTest.signIn("shop");
        Activity pay = open(PaymentInforActivity.class, new Intent().putExtra("ordersn", "CO202601110011").putExtra("payType", "1"));
        ShopTest.request(SHOP_DETAIL);
        ShopTest.waitFor(() -> ShopTest.shows(pay, "4000.00"));
        return pay;
    }

    /** Clicks like a person: the app drops taps closer than half a second apart. */
    private static void click(View v) {
        assertNotNull(v);
        try {
            // Sleeping 550 ms puts more than half a second between taps. Unlike Ui.click, this
            // helper does not advance the main looper before tapping; settle runs whatever the tap
            // queued.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        ShopTest.settle();
    }

    /**
     * setText triggers the field's text watchers just as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Scrolls the screen's lists, as a person would, until a row shows this label; true if one does. */
    private static boolean scrollTo(Activity a, String label) {
        // The whole window is searched, including the views outside the lists.
        View root = a.getWindow().getDecorView();
        if (findText(root, label) != null) return true;
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            // The adapter is read again on every pass, because the item count can change while
            // rows load. Every position of every visible list is tried, and the method returns
            // false if the label never appears.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // idle lets the RecyclerView lay out the rows at the new position before they are
                // searched.
                shadowOf(Looper.getMainLooper()).idle();
                if (findText(root, label) != null) return true;
            }
        }
        return false;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        // An invisible view hides its whole subtree, so its lists are skipped; nested lists are
        // collected depth-first.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Clicks the row button showing this label. */
    private static void clickLabel(Activity a, String label) {
        // The result of scrollTo is ignored; the scrolling only serves to bring the row on screen
        // before byText looks for it.
        scrollTo(a, label);
        click(ShopTest.byText(a, label));
    }

    private static TextView findText(View v, String text) {
        // The match must be the whole text and not a part of it. The search is depth-first,
        // returns the first match, and does not enter invisible subtrees.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void clickFirstClickable(View v) {
        // A view that has a listener is tapped at once. Otherwise only the first child that either
        // has a listener or is a ViewGroup is followed, and later siblings are not tried.
        if (v.hasOnClickListeners()) {
            click(v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.hasOnClickListeners() || c instanceof ViewGroup) {
                    clickFirstClickable(c);
                    return;
                }
            }
        }
    }

    private static PopupWindow latestPopup() {
        // The latest PopupWindow known to the application's shadow is the one the previous tap
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String lastToast() {
        // Returns null when no toast has been shown.
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    private static JsonObject order(String ordersn) {
        // Reads the live JSON record of the order in Store's "custorders", so changes made by the
        // backend can be read after a request.
        return Store.find("custorders", o -> ordersn.equals(o.get("ordersn").getAsString()));
    }

    private static int current(JsonObject o) {
        // The current step is the first one in workflow_config whose state is 1; the method
        // returns 0 when no step has that state.
        for (JsonElement e : o.getAsJsonArray("workflow_config")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("state").getAsInt() == 1) return s.get("id").getAsInt();
        }
        return 0;
    }
}
