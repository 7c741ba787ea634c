/*
 * Drives the buyer's order screens end to end under Robolectric. Each test seeds orders through
 * MineSteps or the data set, opens a screen and taps through it as a user would, then checks two
 * things: the requests that reached Backend and the Store rows that changed. setUp resets the
 * backend, clears preferences, signs in as "user", empties the orders table and resets PayTask, so
 * tests that need the data set's orders call seeded() first. The private helpers at the end find
 * views the way a user sees them: the shown non-empty list, a laid-out row by its text, and an
 * action item by its label. PayTask.ORDERS collects each payment handed to the pay SDK, and the
 * payment tests count and read it.
 */
package com.fenlenor.shop.Mine;

import static com.fenlenor.shop.ShopTest.follow;
import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Mine.MineSteps.popup;
import static com.fenlenor.shop.Mine.MineSteps.tap;
import static com.fenlenor.shop.Mine.MineSteps.tapText;
import static com.fenlenor.shop.Mine.MineSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fenlenor.shop.Aftersale.AfterSaleTypesActivity;
import com.fenlenor.shop.Aftersale.ApplyRefundActivity;
import com.fenlenor.shop.Customized.TransferActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Adapter.CancelledAdapter;
import com.fenlenor.shop.Mine.Adapter.CompletedAdapter;
import com.fenlenor.shop.Mine.Adapter.ReceivedAdapter;
import com.fenlenor.shop.Mine.Adapter.ShippedAdapter;
import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.fenlenor.shop.Yunxin.util.ImUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import standin.Req;
import standin.Store;

/** The buyer's orders, refunds and the Mine tab, driven as a user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Runs before every test, so no order, preference or payment left by one test reaches the
     * next.
     */
    @Before
    public void setUp() {
        // The backend is reset first, so the table clearing below acts on the fresh store and not
        // on one that is about to be replaced.
        ShopTest.backend();
        // Clearing preferences before signIn means that whatever signIn sets is what each test
        // starts with; the logout test relies on the token being there to be emptied.
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        // Tests that seed their own orders with MineSteps then see only those orders; the data-set
        // tests put the set back through seeded().
        Store.table("orders").clear();
        // PayTask.ORDERS starts empty, so the size checks (1 after one payment, 2 after a second)
        // count only this test's payments.
        PayTask.reset();
    }

    // ---- the Mine tab ----

    @Test
    public void mineTabShowsBadgesAndFeaturedGoodsOpensItsLinksAndLogsOut() {
        // Two orders in state 1 and one in state 3, so the badges come out as 2 to pay and 1 to
        // receive, as asserted below.
        MineSteps.mallOrder("M1001", "B1001", "1", "实木餐桌", "1280.00");
        MineSteps.mallOrder("M1002", "B1002", "1", "布艺沙发", "3600.00");
        MineSteps.mallOrder("M1003", "B1003", "3", "床头柜", "680.00");
        // The "selcetChange" extra, spelled as the app reads it, opens MainActivity on its mine
        // tab.
        Activity main = open(MainActivity.class, new Intent().putExtra("selcetChange", "mine"));
        ShopTest.request("/lmall/apps/mallOrder/orderBadge");
        // The badge request is answered asynchronously, so the test polls until the pay count
        // shows 2 instead of reading it straight away.
        ShopTest.waitFor(() -> "2".equals(text(main, R.id.tx_pay_num)));
        assertEquals("1", text(main, R.id.tx_received_num));
        ShopTest.request("/mall/login/?s=App.Home.GetQualityMallList");
        // The featured goods list gets its adapter only once its request has been answered, so the
        // test waits for the adapter before laying it out and reading its rows.
        ShopTest.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recy_mine_commodity)).getAdapter() != null);
        MineSteps.layout(main.findViewById(R.id.recy_mine_commodity));
        assertTrue(ShopTest.texts(main.findViewById(R.id.recy_mine_commodity)).toString().contains("全屋定制衣柜"));

        tap(ShopTest.byText(main, "待付款"));
        // getIntExtra falls back to 0, so reading 1 shows that the to-pay entry passes select 1
        // and does not just leave the extra out.
        assertEquals(1, next(BuyOrderActivity.class).getIntExtra("select", 0));
        tap(ShopTest.byText(main, "项目工单"));
        next(ProjectOrderActivity.class);
        tap(main, R.id.ima_mine_setting);
        next(SettingActivity.class);
        tap(ShopTest.byText(main, "我是买家"));
        next(EgouTypeActivity.class);

        tap(main, R.id.lin_login_out);
        // Logging out opens LoginActivity with change "changes".
        assertEquals("changes", next(LoginActivity.class).getStringExtra("change"));
        // The default "x" tells a missing key apart from an empty one: getting "" shows the token
        // key is still stored, but emptied.
        assertEquals("", ShopTest.prefs().getString("token", "x"));
    }

    // ---- mall orders ----

    @Test
    public void mallOrdersCancelWithAReasonPayConfirmReceiptAndBuyAgain() {
        MineSteps.mallOrder("M2001", "B2001", "1", "实木餐桌", "1280.00");
        MineSteps.mallOrder("M2002", "B2002", "1", "布艺沙发", "3600.00");
        MineSteps.mallOrder("M2003", "B2003", "3", "床头柜", "680.00");
        // The list is only read after its list request has arrived, so rows come from the three
        // orders just seeded.
        BuyOrderActivity orders = open(BuyOrderActivity.class, new Intent());
        ShopTest.request("/lmall/apps/mallOrder/list");
        RecyclerView list = visibleList(orders);

        // cancel with a reason
        tapAction(rowWith(list, "实木餐桌"), "取消订单");
        // The cancel popup fetches its reasons, so the test waits for that request before working
        // with the popup.
        ShopTest.request("/lmall/apps/mallOrder/getTodoPayList");
        View reasons = popup();
        // Confirming before a reason is picked must only warn; no cancel request is expected until
        // a reason is chosen.
        tap(reasons.findViewById(R.id.lin_shopcart_delete));
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        tapText(reasons.findViewById(R.id.recy_cancle_reson), "商品选错/多选");
        tap(reasons.findViewById(R.id.lin_shopcart_delete));
        // The Req returned for the cancel path carries the order number and the chosen reason as
        // parameters.
        Req cancel = ShopTest.request("/lmall/apps/mallOrder/cancel");
        assertEquals("M2001", cancel.p("ordersn"));
        assertEquals("商品选错/多选", cancel.p("cancel_reason"));
        // Store row "M2001" moving from state 1 to 5 shows that the backend applied the cancel,
        // not just that the screen changed.
        assertEquals("5", order("M2001").get("state").getAsString());
        ShopTest.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));

        // pay: the pay SDK stand-in answers unpaid, the order waits
        ShopTest.settle();
        list = visibleList(orders);
        tapAction(rowWith(list, "布艺沙发"), "去付款");
        ShopTest.request("/lmall/apps/mallOrder/skipPay");
        // skipPay is asked first, then getPayParams for that one order number; both requests are
        // awaited in this order.
        assertEquals("M2002", ShopTest.request("/lmall/apps/mallOrder/getPayParams").p("ordersn"));
        ShopTest.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // One payment reached PayTask, with the 3600.00 amount of M2002 in it, yet the order stays
        // in state 1 because the payment answer is unpaid.
        assertEquals(1, PayTask.ORDERS.size());
        assertTrue(PayTask.ORDERS.get(0).contains("3600.00"));
        assertEquals("1", order("M2002").get("state").getAsString());

        // pay two orders placed together: the shops to pay are listed, paid as one batch
        MineSteps.mallOrder("M2004", "B2004", "1", "北欧吊灯", "450.00");
        MineSteps.mallOrder("M2005", "B2004", "1", "羊毛地毯", "990.00");
        Store.insert("pay_batches", com.google.gson.JsonParser.parseString(
                "{\"batch_code\":\"B2004\",\"ordersns\":[\"M2004\",\"M2005\"]}").getAsJsonObject());
        // The screen is opened again so its list includes the two orders just added.
        orders = open(BuyOrderActivity.class, new Intent());
        list = visibleList(orders);
        tapAction(rowWith(list, "北欧吊灯"), "去付款");
        View shops = popup();
        MineSteps.layout(shops);
        // The popup lists each shop with its own amount; on failure the message shows every text
        // found in the popup.
        assertTrue(ShopTest.texts(shops).toString(), ShopTest.texts(shops).containsAll(java.util.Arrays.asList("¥450.00", "¥990.00")));
        tap(ShopTest.byText(shops, "去付款"));
        Req batch = ShopTest.request("/lmall/apps/mallOrder/getPayParams");
        // The batch is paid by its batch code rather than by an order number.
        assertEquals("B2004", batch.p("batch_code"));
        ShopTest.waitFor(() -> PayTask.ORDERS.size() == 2);
        // The second payment covers the whole batch: 450.00 + 990.00 = 1440.00.
        assertTrue(PayTask.ORDERS.get(1).contains("1440.00"));

        // confirm receipt
        list = visibleList(orders);
        tapAction(rowWith(list, "床头柜"), "确认收货");
        // The receipt is only sent after the popup's confirm button is tapped.
        tap(ShopTest.byText(popup(), "确定"));
        assertEquals("M2003", ShopTest.request("/lmall/apps/mallOrder/receipt").p("ordersn"));
        // State 3 becomes state 4 once the backend has handled the receipt.
        assertEquals("4", order("M2003").get("state").getAsString());

        // buy again: the goods go back into the cart
        ShopTest.settle();
        list = visibleList(orders);
        tapAction(rowWith(list, "床头柜"), "再次购买");
        ShopTest.request("/lmall/apps/mall/hasSale");
        // Buying again first checks with hasSale, then puts the goods into the cart; the data sent
        // names the goods id 80001 of the seeded order.
        Req put = ShopTest.request("/mall/?s=App.ShoppingCart.Put");
        assertTrue(put.p("data").contains("80001"));
        // Afterwards MainActivity opens on its cart tab.
        assertEquals("cart", next(MainActivity.class).getStringExtra("selcetChange"));
    }

    @Test
    public void anOrderPaidAloneAfterABatchGoesToTheTransferByItsOwnNumber() {
        // Both orders share batch B2301, paid together first, so the batch code is still set when
        // the lone order is paid.
        MineSteps.mallOrder("M2301", "B2301", "1", "北欧吊灯", "450.00");
        MineSteps.mallOrder("M2302", "B2301", "1", "羊毛地毯", "990.00");
        Store.insert("pay_batches", JsonParser.parseString(
                "{\"batch_code\":\"B2301\",\"ordersns\":[\"M2301\",\"M2302\"]}").getAsJsonObject());
        // The offline payment module sends this order to the transfer screen instead of to
        // PayTask.
        MineSteps.mallOrder("M2303", "B2303", "1", "实木餐桌", "1280.00").addProperty("payment_module", "offline");
        BuyOrderActivity orders = open(BuyOrderActivity.class, new Intent());
        tapAction(rowWith(visibleList(orders), "北欧吊灯"), "去付款");
        tap(ShopTest.byText(popup(), "去付款"));
        ShopTest.waitFor(() -> PayTask.ORDERS.size() == 1);
        // Lets the batch payment finish before the next tap, so the list is in its settled state.
        ShopTest.settle();

        // then one order on its own, paid by transfer: the transfer screen gets that order's number
        tapAction(rowWith(visibleList(orders), "实木餐桌"), "去付款");
        // The transfer screen gets M2303 as its batch_code extra, the lone order's own number, and
        // not the earlier batch code B2301.
        assertEquals("M2303", next(TransferActivity.class).getStringExtra("batch_code"));
        // Backend.last returns the latest request to the path, which is the skipPay for this
        // order.
        assertEquals("M2303", Backend.get().last("/lmall/apps/mallOrder/skipPay").p("ordersn"));
    }

    @Test
    public void ordersOpenedOnAStateShowThatStatesList() {
        MineSteps.mallOrder("M2201", "B2201", "1", "实木餐桌", "1280.00");
        Activity main = open(MainActivity.class, new Intent().putExtra("selcetChange", "mine"));
        // Tapping the to-pay entry on the mine tab starts BuyOrderActivity; follow opens the
        // activity that was started.
        tap(main, R.id.rela_mine_pay);
        BuyOrderActivity orders = follow(BuyOrderActivity.class);
        RecyclerView toPay = orders.findViewById(R.id.recy_payment);
        // The pay tab's list must have an adapter with rows before its layout is checked.
        ShopTest.waitFor(() -> toPay.getAdapter() != null && toPay.getAdapter().getItemCount() > 0);
        MineSteps.layout(orders.getWindow().getDecorView());
        // A laid-out list of height 0 would hold the rows without showing them, so the height is
        // checked as well as the text.
        assertTrue("the list of the tab shown has no height", toPay.getHeight() > 0);
        assertTrue(ShopTest.texts(toPay).toString(), ShopTest.texts(toPay).toString().contains("实木餐桌"));
    }

    @Test
    public void mallOrderDetailsShowTheOrderAndItsActions() {
        // The order is in state 3 and given a logistics record, so its details show the waybill
        // number next to the goods and the address.
        JsonObject o = MineSteps.mallOrder("M2101", "B2101", "3", "实木餐桌", "1280.00");
        JsonObject sent = new JsonObject();
        sent.addProperty("d_name", "顺丰速运");
        sent.addProperty("d_tel", "95338");
        sent.addProperty("d_time", "2024-05-01 10:00:00");
        sent.addProperty("d_remark", "SF1234567890");
        o.add("logistics", sent);
        BuyOrderDetailsActivity details = open(BuyOrderDetailsActivity.class, new Intent().putExtra("ordersn", "M2101"));
        ShopTest.request("/lmall/apps/mallOrder/detail");
        // Waits for the order number to appear, which shows the detail response has been bound.
        MineSteps.waitShows(details, "M2101");
        assertTrue(ShopTest.shows(details, "实木餐桌"));
        assertTrue(ShopTest.shows(details, "SF1234567890"));
        assertTrue(ShopTest.shows(details, "文三路 100 号"));
    }

    @Test
    public void mallOrderListIsLeftWhileItReloads() {
        MineSteps.mallOrder("M2401", "B2401", "1", "实木餐桌", "1280.00");
        // launch hands back the controller, so the test can drive the activity's lifecycle while a
        // reload is in flight.
        ActivityController<BuyOrderActivity> screen = ShopTest.launch(BuyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyOrderActivity.class));
        // The first load must have shown the order before the screen is left.
        ShopTest.waitFor(() -> ShopTest.shows(screen.get(), "实木餐桌"));

        ShopTest.leaveWhileItReloads(screen);
    }

    @Test
    public void aShippedOrdersDeliveryFileIsDownloadedAndOffered() {
        // An order in state 3 whose logistics has an attachment list, given as a JSON string, with
        // one file.
        JsonObject o = MineSteps.mallOrder("M2301", "B2301", "3", "实木餐桌", "1280.00");
        JsonObject sent = new JsonObject();
        sent.addProperty("d_time", "2024-05-01 10:00:00");
        sent.addProperty("d_attach", "[{\"url\":\"deliver/waybill.pdf\",\"name\":\"waybill.pdf\",\"property\":\"native\"}]");
        o.add("logistics", sent);
        // The file is stored under bim/ plus the attachment url, because that is the path the
        // download asks for, as the last assertion checks.
        Backend.get().files.put("bim/deliver/waybill.pdf", "%PDF-1.4 waybill".getBytes(StandardCharsets.UTF_8));
        // File access is granted before the screen opens, so tapping the file downloads it and
        // opens it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        BuyOrderDetailsActivity details = open(BuyOrderDetailsActivity.class, new Intent().putExtra("ordersn", "M2301"));
        MineSteps.waitShows(details, "M2301");

        tap(MineSteps.row(details.findViewById(R.id.recy_deliver), 0).findViewById(R.id.ima_order_file_type));
        // peek leaves the started intent in place for getNextStartedActivity below to take.
        ShopTest.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a view intent whose type, application/pdf, comes from the file's name.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals("/bim/deliver/waybill.pdf", Backend.get().last("/bim/deliver/waybill.pdf").path);
    }

    @Test
    public void shopServiceChatFromTheOrderReachesTheMerchantsMessageTab() throws Exception {
        // State 2 is used here; the detail screen shows the shop service entry for this order.
        MineSteps.mallOrder("M2201", "B2201", "2", "实木餐桌", "1280.00");
        // startApp runs the app start-up before the detail screen opens.
        ShopTest.startApp();
        ActivityController<BuyOrderDetailsActivity> order = ShopTest.launch(BuyOrderDetailsActivity.class, new Intent().putExtra("ordersn", "M2201"));
        BuyOrderDetailsActivity details = order.get();
        MineSteps.waitShows(details, "M2201");
        tap(details, R.id.rela_shop_service);
        // Tapping shop service asks the consult endpoint with scode S10002 before the chat opens.
        assertEquals("S10002", ShopTest.request("/lmall/apps/im/kf/consult/").p("scode"));
        Intent open = next(ChatListActivity.class);
        // The chat is opened with the shop's service name and with params that include the order
        // number.
        assertEquals("示例家居旗舰店客服", open.getStringExtra("name"));
        assertTrue(open.getStringExtra("params").contains("M2201"));

        // the chat covers the order; the buyer writes, then sends a picture from the album
        order.pause().stop();
        ActivityController<ChatListActivity> chat = ShopTest.launch(ChatListActivity.class, open);
        // The conversation id comes from the accId extra and is used to read the message history
        // on NimServer.
        String tid = open.getStringExtra("accId");
        EditText edit = chat.get().findViewById(R.id.activity_chat_list_edit);
        edit.setText("这单什么时候发货");
        // The send action of the keyboard submits the typed text.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "货物.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG is written so the picked photo can be read and sent.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The media and storage permissions are granted so the album opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        tap(chat.get(), R.id.activity_chat_list_add);
        tap(chat.get(), R.id.activity_chat_list_icon_add_image);
        // pickPhoto answers the album request with the file written above.
        ShopTest.pickPhoto(photo);
        // Waits for the picture, sent last, under account kf2; the text sent before it must then
        // be in the same history.
        ShopTest.waitFor(() -> NimServer.history("kf2", tid, SessionTypeEnum.Team).toString().contains("货物.png"));
        assertTrue(NimServer.history("kf2", tid, SessionTypeEnum.Team).toString().contains("这单什么时候发货"));
        // The chat is destroyed before the merchant signs in, so the buyer's screen does not carry
        // over.
        chat.pause().stop().destroy();

        // the merchant starts the app: the 消息 tab lists the conversation with its two unread messages
        ShopTest.signIn("shop");
        // Starting the app as "shop" shows the merchant's side of the same conversation.
        Activity main = ShopTest.startApp();
        tap(main, R.id.am_im);
        RecyclerView sessions = main.findViewById(R.id.recy_imlist);
        ShopTest.waitFor(() -> {
            // Each poll moves the main looper on by 100 ms, so the delayed refresh is reached
            // after about eleven polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the tab refreshes its list 1.1 s on
            MineSteps.layout(sessions);
            return ShopTest.texts(sessions).contains("张三");
        });
        List<String> row = ShopTest.texts(sessions);
        // The last message, a picture, shows as the [图片] preview, and the unread count of 2 counts
        // the text and the picture.
        assertTrue(row.toString(), row.contains("[图片]"));
        // The unread count must be 2.
        assertTrue(row.toString(), row.contains("2"));
    }

    @Test
    public void aSeededOrderOpensWithItsAmountsAndTime() {
        // The data set's orders are needed here because setUp emptied the orders table.
        seeded();
        BuyOrderDetailsActivity details = open(BuyOrderDetailsActivity.class, new Intent().putExtra("ordersn", "MO202601090002"));
        ShopTest.request("/lmall/apps/mallOrder/detail");
        MineSteps.waitShows(details, "智能坐便器 标准款");
        // With no discount the detail shows ¥5198.00 as the price and ¥0.00 as the reduction.
        assertEquals("¥5198.00", text(details, R.id.tx_shop_buyprice));
        assertEquals("¥0.00", text(details, R.id.tx_shop_buyyh));
        // The shown time is compared with the stored order_time, so the test does not depend on
        // the value in the data set.
        assertEquals(order("MO202601090002").get("order_time").getAsString(), text(details, R.id.tx_buy_ordertime));
    }

    @Test
    public void aSeededUnpaidOrderCountsDownAndIsPaidFromTheMineTab() {
        seeded();
        Activity main = open(MainActivity.class, new Intent().putExtra("selcetChange", "mine"));
        tap(ShopTest.byText(main, "待付款"));
        // next returns the intent the mine tab started; opening it passes on the same select
        // extra.
        BuyOrderActivity orders = open(BuyOrderActivity.class, next(BuyOrderActivity.class));
        View row = rowWith(visibleList(orders), "通体大理石瓷砖 800x800 米白");
        // The countdown text appears only after the row's timer has ticked at least once.
        ShopTest.waitFor(() -> ShopTest.texts(row).toString().contains("后将取消订单"));
        tapAction(row, "去付款");
        ShopTest.request("/lmall/apps/mallOrder/skipPay");
        // The payment is fetched by this order's own number.
        assertEquals("MO202601100001", ShopTest.request("/lmall/apps/mallOrder/getPayParams").p("ordersn"));
        ShopTest.waitFor(() -> PayTask.ORDERS.size() == 1);
        assertTrue(PayTask.ORDERS.get(0).contains("3899.00"));
        // The order stays in state 1 because the payment answer is unpaid.
        assertEquals("1", order("MO202601100001").get("state").getAsString());
    }

    @Test
    public void anAfterSaleOfASeededOrderOffersWhatIsLeftToRefund() {
        seeded();
        // select 2 opens the orders on the tab where this order is listed with its after-sale
        // action.
        BuyOrderActivity orders = open(BuyOrderActivity.class, new Intent().putExtra("select", 2));
        tapAction(rowWith(visibleList(orders), "智能坐便器 标准款"), "申请售后");
        Intent toTypes = next(AfterSaleTypesActivity.class);
        // Nothing refunded yet, so the balance offered is the whole 5198.00.
        assertEquals("5198.00", toTypes.getStringExtra("refund_amount_balance"));
        Activity types = open(AfterSaleTypesActivity.class, toTypes);
        ShopTest.request("/lmall/apps/orderAss/orderAssStaic");
        // an order not shipped yet: refund only, every item ticked
        tap(types, R.id.but_refund);
        Activity apply = open(ApplyRefundActivity.class, next(ApplyRefundActivity.class));
        // The amount field reads the balance from the intent and marks it as fixed.
        assertEquals("最多5198.00，不可修改", text(apply, R.id.tx_apply_one));
    }

    @Test
    public void aSeededOrdersInvoiceIsAppliedForFromTheList() {
        seeded();
        BuyOrderActivity orders = open(BuyOrderActivity.class, new Intent().putExtra("select", 2));
        // The invoice action opens InvoiceApplyActivity.
        tapAction(rowWith(visibleList(orders), "智能坐便器 标准款"), "查看发票");
        InvoiceApplyActivity apply = open(InvoiceApplyActivity.class, next(InvoiceApplyActivity.class));
        // The invoice info request has to be answered before apply can be tapped.
        ShopTest.request("/lmall/apps/invoice/order/info/");
        tap(apply, R.id.lin_invoice_apply_go);
        View form = popup();
        ((TextView) form.findViewById(R.id.edi_popu_invoice_name)).setText("张三");
        // The send request carries the order number; afterwards the screen shows the invoice as
        // being issued (开票中).
        tap(form.findViewById(R.id.but_invoice));
        assertEquals("MO202601090002", ShopTest.request("/lmall/apps/invoice/order/send/").p("ordersn"));
        MineSteps.waitShows(apply, "开票中");
    }

    @Test
    public void paySuccessPageLeadsBackToTheOrders() {
        // paytype "buy" with a content text.
        PaySuccessfulActivity done = open(PaySuccessfulActivity.class,
                new Intent().putExtra("paytype", "buy").putExtra("content", "请耐心等待商家发货"));
        assertTrue(ShopTest.shows(done, "请耐心等待商家发货"));
        // Every clickable view is tried in order until one starts BuyOrderActivity.
        View toOrders = firstClickable(done, BuyOrderActivity.class);
        assertNotNull("a button leading to the orders", toOrders);
    }

    // ---- project and customized orders ----

    @Test
    public void projectOrdersCancelPayReceiveAndShowDetails() {
        // Three orders of one project in tabs 3, 5 and 1: to pay, to receive and waiting to be
        // confirmed.
        MineSteps.projectOrder("P3001", "3", "2", "定制衣柜", "6800.00");
        MineSteps.projectOrder("P3002", "5", "2", "定制橱柜", "9800.00");
        MineSteps.projectOrder("P3003", "1", "1", "实木地板", "2100.00");
        ProjectOrderActivity projects = open(ProjectOrderActivity.class, new Intent());
        ShopTest.request("/mall/?service=App.Order.ProjectOrderList");
        RecyclerView plist = projects.findViewById(R.id.recy_projectorder);
        MineSteps.layout(plist);
        assertTrue(ShopTest.texts(plist).toString().contains("西湖花园项目"));
        // The row's clickable child opens that project's orders, passing the project id 301.
        tap(MineSteps.clickableIn(rowWith(plist, "西湖花园项目")));
        Intent mineIntent = next(MineOrderActivity.class);
        assertEquals("301", mineIntent.getStringExtra("project_id"));

        MineOrderActivity orders = open(MineOrderActivity.class, mineIntent);
        ShopTest.request("/mall/?service=App.Order.OrderList");
        RecyclerView list = visibleList(orders);
        // cancel the order waiting for confirmation
        tapAction(rowWith(list, "实木地板"), "取消订单");
        // The popup shows its own cancel button; the request goes out only after it is tapped.
        tap(ShopTest.byText(popup(), "取消订单"));
        assertEquals("P3003", ShopTest.request("/mall/?service=App.Order.Cancel").p("ordersn"));
        // Tab 1 becomes 98 once the backend has handled the cancel, so the test waits for the
        // store to change.
        ShopTest.waitFor(() -> "98".equals(projectOrder("P3003").get("tab").getAsString()));

        // pay: unpaid answer, the order keeps waiting
        ShopTest.settle();
        list = visibleList(orders);
        // The pay action asks for pay params, and one payment reaches PayTask.
        tapAction(rowWith(list, "定制衣柜"), "付款");
        ShopTest.request("/mall/?service=App.Order.GetPayParams");
        ShopTest.waitFor(() -> PayTask.ORDERS.size() == 1);
        ShopTest.settle();
        // The answer is unpaid, so the order stays in tab 3.
        assertEquals("3", projectOrder("P3001").get("tab").getAsString());

        // confirm receipt
        list = visibleList(orders);
        tapAction(rowWith(list, "定制橱柜"), "确认收货");
        // The receipt goes out after the popup's confirm, and the order moves from tab 5 to 97.
        tap(ShopTest.byText(popup(), "确认收货"));
        assertEquals("P3002", ShopTest.request("/mall/?service=App.Order.Receiving").p("ordersn"));
        ShopTest.waitFor(() -> "97".equals(projectOrder("P3002").get("tab").getAsString()));

        // details with its price lines
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("ordersn", "P3001"));
        ShopTest.request("/mall/?service=App.Order.GetInfo");
        MineSteps.waitShows(details, "P3001");
        assertTrue(ShopTest.shows(details, "定制衣柜"));
        // The total shown is the 6800.00 seeded for P3001.
        assertEquals("6800.00", text(details, R.id.tx_whole_total_price));
    }

    @Test
    public void seededProjectOrdersAreListedUnderTheirProject() {
        ProjectOrderActivity projects = open(ProjectOrderActivity.class, new Intent());
        ShopTest.request("/mall/?service=App.Order.ProjectOrderList");
        RecyclerView plist = projects.findViewById(R.id.recy_projectorder);
        MineSteps.layout(plist);
        // The project row of the data set opens its orders with project id 7001.
        tap(MineSteps.clickableIn(rowWith(plist, "西湖花园精装修")));
        Intent mineIntent = next(MineOrderActivity.class);
        assertEquals("7001", mineIntent.getStringExtra("project_id"));
        MineOrderActivity orders = open(MineOrderActivity.class, mineIntent);
        ShopTest.request("/mall/?service=App.Order.OrderList");
        MineSteps.waitShows(orders, "通体大理石瓷砖 800x800 米白");
        assertTrue(ShopTest.shows(orders, "全屋定制衣柜"));
        // An item absent from this project's orders must not be shown, so the list holds only the
        // orders for this project.
        assertFalse(ShopTest.shows(orders, "LED吸顶灯"));
    }

    @Test
    public void orderSearchShowsTheMatchingOrdersAndOpensOne() {
        MineSteps.projectOrder("P3101", "3", "2", "定制衣柜", "6800.00");
        MineSteps.projectOrder("P3102", "1", "1", "实木地板", "2100.00");
        MineOrderActivity orders = open(MineOrderActivity.class, new Intent().putExtra("project_id", "301"));
        // The search button of the orders screen opens SeachOrderActivity.
        tap(ShopTest.byText(orders, "搜索"));
        SeachOrderActivity search = follow(SeachOrderActivity.class);
        type(search, R.id.edi_order_seach, "衣柜");
        tap(ShopTest.byText(search, "搜索"));
        // The keyword goes out with the list request; waiting on key_word tells this request apart
        // from the screen's earlier loads.
        ShopTest.waitFor(() -> "衣柜".equals(Backend.get().last("/mall/?service=App.Order.OrderList").p("key_word")));
        // The search keeps to the project it was opened from.
        assertEquals("301", Backend.get().last("/mall/?service=App.Order.OrderList").p("project_id"));
        RecyclerView list = visibleList(search);
        // Only the matching order is listed, so the floor order is left out.
        assertFalse(ShopTest.texts(list).toString().contains("实木地板"));
        tap(rowWith(list, "定制衣柜"));
        assertEquals("P3101", next(OrderDetailsActivity.class).getStringExtra("ordersn"));

        // no order matches: the "no result" view
        SeachOrderActivity none = open(SeachOrderActivity.class, new Intent().putExtra("project_id", "301"));
        type(none, R.id.edi_order_seach, "沙发");
        tap(ShopTest.byText(none, "搜索"));
        // An empty answer shows the no-result view.
        ShopTest.waitFor(() -> none.findViewById(R.id.lin_no_seach).getVisibility() == View.VISIBLE);
        assertEquals("沙发", Backend.get().last("/mall/?service=App.Order.OrderList").p("key_word"));
    }

    @Test
    public void anOrderListedAgainAfterANewOneShowsItsOwnTotal() {
        MineSteps.projectOrder("P3301", "3", "2", "定制衣柜", "6800.00");
        ActivityController<MineOrderActivity> screen = ShopTest.launch(MineOrderActivity.class, new Intent().putExtra("project_id", "301"));
        MineSteps.waitShows(screen.get(), "定制衣柜");

        // a newer order comes in while the buyer is away; back on the screen the list is fetched again
        MineSteps.projectOrder("P3302", "1", "1", "实木地板", "2100.00").addProperty("ctime", MineSteps.now(0));
        // Stop and restart run the screen's reload on return.
        screen.pause().stop().restart().resume();
        MineSteps.waitShows(screen.get(), "实木地板");
        View row = rowWith(visibleList(screen.get()), "实木地板");
        // The row of the new order must show its own 2100.00, not a total taken from another row.
        assertEquals("2100.00", ((TextView) row.findViewById(R.id.tx_mine_whole_price)).getText().toString());
    }

    @Test
    public void aProjectOrderRowBoundAgainToAnotherOrderShowsOnlyThatOrdersPrices() {
        Context c = RuntimeEnvironment.getApplication();
        // The four price lines of the first order; the total, discount and paid amounts make 6800
        // − 100 = 6700.
        String prices = "[{\"name\":\"total_order_price\",\"val\":\"6800.00\"},{\"name\":\"total_discount_price\",\"val\":\"100.00\"},"
                + "{\"name\":\"pay_actual_price\",\"val\":\"6700.00\"},{\"name\":\"total_actual_price\",\"val\":\"6700.00\"}]";
        // each tab's own state with prices, then an order in another state without them (a cancelled one without a price list)
        RecyclerView.Adapter<?>[] adapters = {
                new ReceivedAdapter(c, orderRows("7", prices, "1", "[]"), "0"),
                new ShippedAdapter(c, orderRows("6", prices, "1", "[]"), "0"),
                new CompletedAdapter(c, orderRows("99", prices, "1", "[]"), "0"),
                new CancelledAdapter(c, orderRows("28", prices, "29", "null"), "0")};
        // Each adapter binds its first order and then its second, as a recycled row is.
        for (RecyclerView.Adapter<?> adapter : adapters) {
            View row = bindTwice(adapter);
            // The second order has no price lines ("[]", or null for the cancelled one), so the
            // total is left empty.
            assertEquals("", ((TextView) row.findViewById(R.id.tx_mine_whole_price)).getText().toString());
            // The pay, discount and total lines must all be hidden after the rebind, whatever the
            // first order showed.
            for (int id : new int[]{R.id.lin_whole_pay_money, R.id.lin_order_discount, R.id.lin_whole_money}) {
                // The adapter's name in the message tells which one failed.
                assertEquals(adapter.getClass().getSimpleName(), View.GONE, row.findViewById(id).getVisibility());
            }
        }
        // a completed order's grey state does not stay on the next order's row
        View row = bindTwice(adapters[2]);
        assertEquals(Color.parseColor("#333333"), ((TextView) row.findViewById(R.id.tx_whole_state)).getCurrentTextColor());
    }

    @Test
    public void aSecondPageOfOrdersGoesIntoTheListOnShow() throws ReflectiveOperationException {
        // 21 orders to pay: a full page and one more, on the pay tab and in a search for them
        for (int i = 10; i <= 30; i++) MineSteps.projectOrder("P36" + i, "3", "2", "定制衣柜 " + i, "6800.00");
        // select 3 opens the to-pay tab, whose list is recy_payment.
        MineOrderActivity orders = open(MineOrderActivity.class, new Intent().putExtra("project_id", "301").putExtra("select", 3));
        secondPageGoesIntoTheListOnShow(orders.findViewById(R.id.recy_payment));
        SeachOrderActivity search = open(SeachOrderActivity.class, new Intent().putExtra("project_id", "301"));
        type(search, R.id.edi_order_seach, "衣柜");
        tap(ShopTest.byText(search, "搜索"));
        // The same check runs on the search results list.
        secondPageGoesIntoTheListOnShow(search.findViewById(R.id.recy_order_shopping));
    }

    @Test
    public void aProjectOrderTabIsLeftWhileItReloads() {
        // Two orders, in tabs 97 and 1, are used so that both tab 7 and tab 1 have a row to show.
        MineSteps.projectOrder("P3401", "97", "2", "定制衣柜", "6800.00");
        MineSteps.projectOrder("P3402", "1", "1", "实木地板", "2100.00");
        for (int tab : new int[]{7, 1}) {
            ActivityController<MineOrderActivity> screen = ShopTest.launch(MineOrderActivity.class,
                    new Intent().putExtra("project_id", "301").putExtra("select", tab));
            // The tab must have shown its order before it is left.
            MineSteps.waitShows(screen.get(), tab == 7 ? "定制衣柜" : "实木地板");

            ShopTest.leaveWhileItReloads(screen);
        }
    }

    // ---- photos and video ----

    @Test
    public void orderPhotosAreShownAndTheVideoPlays() throws IOException {
        ArrayList<String> photos = new ArrayList<>();
        photos.add("https://onlineoss.mall-platform.example/goods/a.png");
        photos.add("https://onlineoss.mall-platform.example/goods/b.png");
        // position 1 opens the second of the two photos, so the counter shows 2/2.
        OrderPhotoActivity photo = open(OrderPhotoActivity.class, new Intent().putStringArrayListExtra("photo", photos)
                .putExtra("position", 1));
        RecyclerView shown = photo.findViewById(R.id.recy_photo_details);
        MineSteps.layout(shown);
        assertTrue(ShopTest.texts(shown).toString().contains("2/2"));

        // save the photo into the camera folder: storage granted, the picture fetched from the picture host
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is served for b.png so the save has real picture data.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Backend.get().files.put("goods/b.png", png.toByteArray());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // mkdirs makes sure the folder exists, so listFiles returns the saved file rather than
        // null.
        File camera = new File(ImUtils.getInnerSDCardPath() + "DCIM/Camera");
        camera.mkdirs();
        // Row 1 is the second photo, the one fetched as /goods/b.png.
        tap(MineSteps.row(shown, 1).findViewById(R.id.item_order_photo_save));
        ShopTest.waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);
        // The save writes a non-empty .jpg, even though the file fetched is a PNG.
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals("/goods/b.png", Backend.get().last("/goods/b.png").path);

        // the order's file grid: its video plays in the player, fetched from the picture host
        Backend.get().files.put("video/measure.mp4", Files.readAllBytes(Paths.get("stubs/server/data/measure.mp4")));
        // An order in tab 4 with one design file, the video, listed in its file grid.
        MineSteps.projectOrder("P4001", "4", "2", "定制衣柜", "6800.00").add("files", JsonParser.parseString(
                "[{\"name\":\"label-2\",\"label\":\"设计文件\",\"val\":[{\"url\":\"video/measure.mp4\",\"name\":\"量尺视频.mp4\"}]}]"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("ordersn", "P4001"));
        MineSteps.waitShows(details, "量尺视频.mp4");
        tap(MineSteps.row(details.findViewById(R.id.recy_customized), 0).findViewById(R.id.ima_order_file_type));
        OrderVideoActivity video = follow(OrderVideoActivity.class);
        Player player = ((PlayerView) video.findViewById(R.id.activity_video_playback_view)).getPlayer();
        // waitLoaded waits until the player has read the video.
        ShopTest.waitLoaded(player);
        assertEquals("/video/measure.mp4", Backend.get().last("/video/measure.mp4").path);
        // The shown length of 00:02 comes from the video's metadata.
        assertTrue(ShopTest.texts(video).toString(), ShopTest.shows(video, "00:02"));
        assertTrue(player.getCurrentTracks().containsType(C.TRACK_TYPE_VIDEO));
        // Playback starts on its own, with nothing tapped.
        assertTrue(player.getPlayWhenReady());
        // The finish button closes the video screen.
        tap(video, R.id.activity_video_playback_finish);
        assertTrue(video.isFinishing());
    }

    // ---- refunds of customized orders ----

    @Test
    public void refundIsAppliedForShownInTheRecordsAndTheReturnInfoIsSent() {
        MineSteps.projectOrder("P5001", "97", "2", "定制衣柜", "6800.00");
        // aftertype 1 lists the refundable orders; its request carries type 1.
        RefundActivity refund = open(RefundActivity.class, new Intent().putExtra("aftertype", "1"));
        Req list = ShopTest.request("/mall/?s=App.AFS.AfsList");
        assertEquals("1", list.p("type"));
        MineSteps.waitShows(refund, "定制衣柜");

        // The after-sale type screen must open for the order.
        AfterSaleTypeActivity type = open(AfterSaleTypeActivity.class, new Intent().putExtra("ordersn", "P5001"));
        assertNotNull(type);

        RefundReasonActivity form = open(RefundReasonActivity.class,
                new Intent().putExtra("ordersn", "P5001").putExtra("apply_type", "1"));
        ShopTest.request("/mall/?s=App.AFS.Preview");
        MineSteps.waitShows(form, "定制衣柜");
        tap(ShopTest.byText(form, "退款原因"));
        // The reason is picked from the popup list before the form is filled.
        tapText(popup().findViewById(R.id.recy_refund_reason), "我不想要了");
        type(form, R.id.edi_refund_people, "张三");
        type(form, R.id.edi_refund_phone, "13800000001");
        type(form, R.id.edi_refund_money, "6800.00");
        tap(ShopTest.byText(form, "提交"));
        Req apply = ShopTest.request("/mall/?s=App.AFS.Apply");
        // The apply request's data holds the order number, and the backend stores an afs row with
        // the amount typed.
        assertTrue(apply.p("data").contains("P5001"));
        JsonObject afs = Store.table("afs").get(0);
        assertEquals("6800.00", afs.get("apply_amount").getAsString());
        Intent detailIntent = next(AfterSaleDetailActivity.class);
        // The detail screen is opened with the id of the new afs row.
        assertEquals(afs.get("id").getAsString(), detailIntent.getStringExtra("afs_id"));

        AfterSaleDetailActivity detail = open(AfterSaleDetailActivity.class, detailIntent);
        ShopTest.request("/mall/?s=App.AFS.Show");
        MineSteps.waitShows(detail, afs.get("afs_code").getAsString());
        assertTrue(ShopTest.shows(detail, "我不想要了"));

        // the records tab lists it
        RefundActivity records = open(RefundActivity.class, new Intent().putExtra("aftertype", "2"));
        // aftertype 2 loads the records; the test waits for a /mall/ request with type 2 before
        // reading the list.
        ShopTest.waitFor(() -> Backend.get().received.stream().anyMatch(r -> "2".equals(r.p("type")) && r.path.equals("/mall/")));
        ShopTest.waitFor(() -> ShopTest.shows(records, afs.get("afs_code").getAsString()));

        // return info after the shop agreed: the goods went back with a picture of the parcel;
        // the buyer changes the note, the picture stays
        afs.addProperty("state", "6");
        JsonObject sentBack = new JsonObject();
        sentBack.addProperty("content", "已寄回");
        sentBack.addProperty("imgs", "[\"afs/parcel1.png\"]");
        afs.add("feedback", sentBack);
        AfterSaleDetailActivity again = open(AfterSaleDetailActivity.class, detailIntent);
        ShopTest.settle();
        tap(ShopTest.byText(again, "填写退回信息"));
        FillShoppingActivity fill = follow(FillShoppingActivity.class);
        type(fill, R.id.edi_refund_reason, "顺丰 SF0001 已寄回");
        tap(ShopTest.byText(fill, "提交"));
        Req back = ShopTest.request("/mall/?s=App.AFS.ToFeedback");
        assertEquals("顺丰 SF0001 已寄回", back.p("content"));
        // The feedback sent keeps the stored picture, unchanged, while the note is replaced.
        assertEquals("[\"afs/parcel1.png\"]", back.p("imgs"));
        // Sending the return info leaves the state at 6.
        assertEquals("6", afs.get("state").getAsString());
        assertEquals("顺丰 SF0001 已寄回", afs.getAsJsonObject("feedback").get("content").getAsString());
    }

    @Test
    public void aReturnCountSteppedBackUpToTheMostIsRefundedWholeAndAClearedCountTakesNoStep() {
        // The first sub-order is given 3 pieces at 100.00, so the whole refund is 3 × 100.00 =
        // 300.00.
        JsonObject sub = MineSteps.projectOrder("P5101", "5", "2", "定制衣柜", "300.00")
                .getAsJsonArray("sub_order").get(0).getAsJsonObject();
        sub.addProperty("buy_num", "3");
        sub.addProperty("actual_sku_price", "100.00");
        RefundReasonActivity form = open(RefundReasonActivity.class,
                new Intent().putExtra("ordersn", "P5101").putExtra("apply_type", "2"));
        MineSteps.waitShows(form, "定制衣柜");
        assertEquals("300.00", text(form, R.id.edi_refund_money));
        View line = MineSteps.row(form.findViewById(R.id.recy_refund_reason), 0);
        TextView count = line.findViewById(R.id.edi_saleshop_num);
        tap(line.findViewById(R.id.lin_num_reduce));
        // One step down leaves 2 pieces: 2 × 100.00 = 200.00.
        assertEquals("200.00", text(form, R.id.edi_refund_money));
        tap(line.findViewById(R.id.lin_num_add));
        assertEquals("3", count.getText().toString());
        // One step up reaches the most, 3, and the refund is whole again at 300.00.
        assertEquals("300.00", text(form, R.id.edi_refund_money));

        // the count cleared: minus and plus leave it empty, the line keeps its three
        count.setText("");
        tap(line.findViewById(R.id.lin_num_reduce));
        tap(line.findViewById(R.id.lin_num_add));
        assertEquals("", count.getText().toString());
        type(form, R.id.edi_refund_reason, "柜门开裂");
        type(form, R.id.edi_refund_people, "张三");
        type(form, R.id.edi_refund_phone, "13800000001");
        tap(ShopTest.byText(form, "提交"));
        JsonObject sent = JsonParser.parseString(ShopTest.request("/mall/?s=App.AFS.Apply").p("data")).getAsJsonObject();
        // The request still asks for 3 pieces and 300.00, the values the line held before the
        // count was cleared.
        assertEquals("3", sent.getAsJsonArray("mall").get(0).getAsJsonObject().get("afs_num").getAsString());
        assertEquals("300.00", sent.get("apply_amount").getAsString());
    }

    // ---- helpers ----

    /** The orders of the data set, as a fresh start has them (setUp leaves none). */
    private static void seeded() {
        // The same order as setUp: the backend first, then the sign-in.
        ShopTest.backend();
        ShopTest.signIn("user");
    }

    private static JsonObject order(String ordersn) {
        // Store.find matches on ordersn, so tests read the stored row the backend changed.
        return Store.find("orders", o -> ordersn.equals(o.get("ordersn").getAsString()));
    }

    private static JsonObject projectOrder(String ordersn) {
        return Store.find("project_orders", o -> ordersn.equals(o.get("ordersn").getAsString()));
    }

    /** Two project orders as the stand-in lists them: the first in the given state with the given prices, then the second. */
    private static List<OrderTrackingBean.Data> orderRows(String state, String prices, String state2, String prices2) {
        // Each order is built as JSON and parsed by Gson into OrderTrackingBean.Data.
        List<OrderTrackingBean.Data> rows = new ArrayList<>();
        // Fixed numbers P3501 at 6800.00 and P3502 at 2100.00, with the two states and price lists
        // given.
        for (String[] o : new String[][]{{"P3501", state, "6800.00", prices}, {"P3502", state2, "2100.00", prices2}}) {
            // The price list is spliced in unquoted, so "[]" and "null" arrive as a JSON array and
            // a JSON null, not as strings.
            rows.add(new Gson().fromJson("{\"ordersn\":\"" + o[0] + "\",\"order_state\":\"" + o[1] + "\",\"order_state_word\":\"状态\","
                    + "\"total_product_price\":\"" + o[2] + "\",\"action\":[],\"sub_order\":[{\"sname\":\"示例定制品牌\"}],\"price_list\":" + o[3] + "}",
                    OrderTrackingBean.Data.class));
        }
        return rows;
    }

    /** Binds the adapter's first order and then its second on one row, as a recycled row is, and returns the row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bindTwice(RecyclerView.Adapter adapter) {
        // A FrameLayout is enough as the parent for inflating the row; viewType 0 is passed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding position 1 on the holder already bound to position 0 leaves on the row whatever
        // the second bind does not reset.
        adapter.onBindViewHolder(holder, 1);
        // The row view is returned so its texts, visibility and colours can be checked.
        return holder.itemView;
    }

    /** Pulls the list of 20 orders up for the second page: the page goes into the adapter on show, which keeps its place. */
    private static void secondPageGoesIntoTheListOnShow(RecyclerView list) throws ReflectiveOperationException {
        // The first page must hold exactly 20 orders before the load-more is started.
        ShopTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // The adapter and layout manager are kept to check later that the second page did not
        // replace them.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        RecyclerView.LayoutManager place = list.getLayoutManager();
        View refresh = list;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        // The load-more listener is taken from the private field by reflection and called
        // directly, as a pull-up would call it.
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        // Clearing the received requests makes sure the list request read next is the one from the
        // load-more.
        Backend.get().received.clear();
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore((SmartRefreshLayout) refresh);
        // The load-more asks for page 2.
        assertEquals("2", ShopTest.request("/mall/?service=App.Order.OrderList").p("page"));
        // The 21st order is added to the same adapter: 20 + 1 = 21.
        ShopTest.waitFor(() -> shown.getItemCount() == 21);
        ShopTest.settle();
        // The same adapter and layout manager objects remain, so the list keeps its scroll place.
        assertSame(shown, list.getAdapter());
        assertSame(place, list.getLayoutManager());
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The order list of the tab on screen (the visible RecyclerView with an adapter). */
    private static RecyclerView visibleList(Activity a) {
        // Pending work runs first, so a tab switch or reload has taken effect before the list is
        // searched.
        ShopTest.settle();
        RecyclerView[] found = new RecyclerView[1];
        // The one-element array carries the result out of the lambda, which can only read
        // effectively final locals.
        ShopTest.waitFor(() -> (found[0] = findList(a.getWindow().getDecorView())) != null);
        return found[0];
    }

    private static RecyclerView findList(View v) {
        // A view not shown ends the search of its whole subtree, so lists on hidden tabs are
        // skipped.
        if (!v.isShown()) return null;
        // Only a list with an adapter and at least one row counts; an empty list is passed over.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth first, in child order, so the first shown non-empty list in the tree is
            // returned.
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View rowWith(RecyclerView list, String text) {
        // Layout first, so the children are the rows on screen; rows not laid out are not
        // searched.
        MineSteps.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches when any of its texts contains the given text.
            if (ShopTest.texts(row).toString().contains(text)) return row;
        }
        // The failure message lists every text of the list.
        throw new AssertionError("no row with " + text + " in " + ShopTest.texts(list));
    }

    /** Taps an order row's action button (a flow_order_state item showing the label). */
    private static void tapAction(View row, String label) {
        // The label must equal the text exactly and be visible.
        View label0 = findByText(row, label);
        if (label0 == null) throw new AssertionError("no action " + label + " in " + ShopTest.texts(row));
        // The parent of the label is the action item, and its lin_order_state child is what takes
        // the tap.
        View item = (View) label0.getParent();
        tap(item.findViewById(R.id.lin_order_state));
    }

    private static View findByText(View v, String text) {
        // A view that is not VISIBLE (INVISIBLE or GONE) is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Text must be equal, not just contained, so a label inside a longer text does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first view of the screen whose tap opens the given screen (tapped to find out). */
    private static View firstClickable(Activity a, Class<? extends Activity> target) {
        List<View> all = new ArrayList<>();
        // Every view with a click listener is collected, parents before children.
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) {
            // Every tap stays done, so views tapped before the match may already have changed the
            // screen.
            tap(v);
            // nextOrNull returns null when the tap started nothing of the target class, and the
            // search moves on.
            if (ShopTest.nextOrNull(target) != null) return v;
        }
        return null;
    }

    private static void collect(View v, List<View> out) {
        // Only views with a click listener set are collected; children are searched either way.
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
