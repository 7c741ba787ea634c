/*
 * Drives the order confirmation page, opened as the cart's checkout opens it, through to placing
 * the order and the payment step that follows, using Robolectric and the backend that
 * ShopTest.backend() sets up. setUp signs in, resets PayTask, records the order numbers already in
 * the store and adds two checked cart lines, so each test starts from the same 3249.00 cart.
 * confirmFromCart opens the page and waits for its confirm request. Tests then tap views under
 * root, read the Req the app sent, and check the rows Store holds. orders() counts only the orders
 * placed during the running test.
 */
package com.fenlenor.shop.Home;

import static com.fenlenor.shop.Home.CartSteps.all;
import static com.fenlenor.shop.Home.CartSteps.cart;
import static com.fenlenor.shop.Home.CartSteps.cartLine;
import static com.fenlenor.shop.Home.CartSteps.forgetStarted;
import static com.fenlenor.shop.Home.CartSteps.inRowShowing;
import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Home.CartSteps.popup;
import static com.fenlenor.shop.Home.CartSteps.tap;
import static com.fenlenor.shop.Home.CartSteps.text;
import static com.fenlenor.shop.Home.CartSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenlenor.shop.Customized.PayCenterActivity;
import com.fenlenor.shop.Customized.TransferActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Req;
import standin.Store;

/** Order confirmation and the payment step, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Decor view of the page that confirmFromCart opened; the view helpers search below it, across
     * every shop block.
     */
    private View root;
    /**
     * Order numbers that existed before the test ran; JUnit makes a new instance per test, so this
     * set only holds what the current setUp saw.
     */
    private final java.util.Set<String> before = new java.util.HashSet<>();

    @Before
    public void setUp() {
        ShopTest.backend();
        // Clears saved preferences before signing in, so nothing from an earlier test's session
        // carries over.
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        // The direct-payment test expects exactly one entry in PayTask.ORDERS, so the list is
        // reset before each test.
        PayTask.reset();
        // The snapshot is taken before any cart line is added; orders() leaves out these numbers.
        Store.table("orders").forEach(o -> before.add(o.get("ordersn").getAsString()));
        cartLine("5002", "80001", 10, true);   // 10 tiles at 65.00
        cartLine("5003", "80011", 1, true);    // 1 toilet at 2599.00
    }

    /** The order page as the cart's checkout opens it. */
    private OrderActivity confirmFromCart() {
        // The extras ordertype=cart and iscart=1 are the ones the cart's checkout passes;
        // ShopTest.request then waits for the CorderConfirm request, so views read afterwards show
        // its answer.
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("ordertype", "cart").putExtra("iscart", "1"));
        ShopTest.request("/mall/?s=App.Order.CorderConfirm");
        root = order.getWindow().getDecorView();
        return order;
    }

    /** The orders this test placed. */
    private List<JsonObject> orders() {
        // Keeps only rows with uid "1" whose ordersn is not in the snapshot that setUp took.
        return Store.where("orders", o -> "1".equals(o.get("uid").getAsString()) && !before.contains(o.get("ordersn").getAsString()));
    }

    @Test
    public void confirmationTakesRemarksSampleAndInvoiceAndPlacesTheOrder() {
        OrderActivity order = confirmFromCart();
        assertEquals("张三", text(root, R.id.tx_order_peoname));
        assertEquals("13800000001", text(root, R.id.tx_order_peophone));
        assertTrue(text(root, R.id.tx_order_adress).contains("文三路 100 号"));
        assertTrue(ShopTest.shows(order, "通体大理石瓷砖 800x800 米白"));
        assertTrue(ShopTest.shows(order, "智能坐便器 标准款"));
        // 10 tiles at 65.00 make 650.00, and the toilet adds 2599.00, giving 3249.00.
        assertEquals("3249.00", text(root, R.id.tx_shop_price_all));

        // remark, sample and an electronic personal invoice for the shop's block
        ((TextView) all(root, R.id.edi_order_remarks).get(0)).setText("周末送货");
        // Index 0 picks the first shop block, which is the only one because both lines come from
        // one shop; the tap shows its sample-change area.
        tap(all(root, R.id.rela_order_sample).get(0));
        assertEquals(View.VISIBLE, all(root, R.id.lin_order_change_sample).get(0).getVisibility());
        // The invoice choice is found by its default label; the popup takes a personal name, and
        // 提交 writes 电子(张三) back into the block.
        tap(ShopTest.byText(root, "本次不开具发票"));
        View invoice = popup();
        type(invoice, R.id.edi_popu_invoice_name, "张三");
        tap(ShopTest.byText(invoice, "提交"));
        assertEquals("电子(张三)", ((TextView) all(root, R.id.tx_invoice).get(0)).getText().toString());

        // lin_select_num submits the order. PlaceOrder carries address_id 501, is_cart 1 and a
        // JSON data array with one entry per line; the first entry holds the block's remark and
        // sample flag.
        tap(root, R.id.lin_select_num);
        Req placed = ShopTest.request("/lmall/apps/mallOrder/PlaceOrder");
        assertEquals("501", placed.p("address_id"));
        assertEquals("1", placed.p("is_cart"));
        JsonArray lines = JsonParser.parseString(placed.p("data")).getAsJsonArray();
        assertEquals(2, lines.size());
        assertTrue(placed.p("user_invoice").contains("张三"));
        JsonObject first = lines.get(0).getAsJsonObject();
        assertEquals("周末送货", first.get("remark").getAsString());
        assertTrue(first.get("order_sample").getAsBoolean());

        // one shop, one address: one order, waiting for payment, and the cart is emptied
        ShopTest.waitFor(() -> orders().size() == 1);
        JsonObject o = orders().get(0);
        assertEquals("1", o.get("state").getAsString());
        assertEquals("3249.00", o.get("payment_amount").getAsString());
        assertEquals("11", o.get("buy_num").getAsString());
        assertEquals("周末送货", o.get("remark").getAsString());
        assertTrue(cart().isEmpty());
    }

    @Test
    public void itemsGoToANewAddressPickedWithTheProvinceAndCityPopup() {
        confirmFromCart();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rela_more_adress).getVisibility());
        tap(root, R.id.rela_more_adress);
        View change = popup();
        // Opens the address list for the toilet's row only, so exactly one line should end up with
        // the new address, which the moved count checks below.
        tap(inRowShowing(change, "智能坐便器 标准款", R.id.lin_change_adress));
        ShopTest.request("/lmall/apps/address/getList");
        View list = popup();
        tap(all(list, R.id.lin_change_adress_add).get(0));
        View add = popup();
        type(add, R.id.edi_adress_name, "李四");
        type(add, R.id.edi_adress_phone, "13900000002");
        type(add, R.id.edi_adress_detailed, "江南大道 88 号");
        // the region: province, city and area in the picker popup
        tap(ShopTest.byText(add, "选择所在地区"));
        View region = popup();
        tap(inRowShowing(region, "浙江省", R.id.lin_adress_select));
        tap(inRowShowing(region, "杭州市", R.id.lin_adress_select));
        tap(inRowShowing(region, "滨江区", R.id.lin_adress_select));
        assertEquals("浙江省杭州市滨江区", text(add, R.id.tx_adress_position));
        tap(add, R.id.lin_adressadd);
        Req saved = ShopTest.request("/lmall/apps/address/manage");
        assertEquals("李四", saved.p("name"));
        // area_id is the id of the last region level picked, the district.
        assertEquals("330108", saved.p("area_id"));
        // The backend assigns the new address's id, so the test waits for the row and reads the id
        // to tell which lines moved.
        ShopTest.waitFor(() -> Store.where("addresses", a -> "李四".equals(a.get("name").getAsString())).size() == 1);
        String newId = Store.where("addresses", a -> "李四".equals(a.get("name").getAsString())).get(0).get("id").getAsString();

        // pick the new address in the list, confirm it, then confirm the change
        ShopTest.settle();
        tap(ShopTest.byText(list, "李四"));
        tap(list, R.id.lin_adresslist);
        // the popup's own confirm button (its rows reuse the id for their "change" link)
        List<View> links = all(change, R.id.lin_change_adress);
        tap(links.get(links.size() - 1));
        tap(root, R.id.lin_select_num);
        Req placed = ShopTest.request("/lmall/apps/mallOrder/PlaceOrder");
        JsonArray lines = JsonParser.parseString(placed.p("data")).getAsJsonArray();
        // Counts the data entries whose address_id is the new id; only the toilet's entry should
        // match.
        int moved = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (newId.equals(lines.get(i).getAsJsonObject().get("address_id").getAsString())) moved++;
        }
        assertEquals(1, moved);
        // Two addresses split the cart into two orders, one of them addressed to 李四.
        ShopTest.waitFor(() -> orders().size() == 2);
        assertTrue(orders().stream().anyMatch(o -> "李四".equals(o.get("r_name").getAsString())));
    }

    @Test
    public void payingDirectlyGoesThroughThePayStandInWhichAnswersUnpaid() {
        confirmFromCart();
        forgetStarted();
        tap(root, R.id.lin_select_num);
        ShopTest.request("/lmall/apps/mallOrder/PlaceOrder");
        // After PlaceOrder the app requests getPayParams for the new order number, then hands the
        // result to PayTask; the waits follow that order.
        Req pay = ShopTest.request("/lmall/apps/mallOrder/getPayParams");
        String ordersn = orders().get(0).get("ordersn").getAsString();
        assertEquals(ordersn, pay.p("ordersn"));
        // The toast arrives after PayTask answers; getTextOfLatestToast returns null until a toast
        // is shown, hence the null check.
        ShopTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("支付失败"));
        // Exactly one pay string reached PayTask, and it names the order number and the 3249.00
        // total.
        assertEquals(1, PayTask.ORDERS.size());
        assertTrue(PayTask.ORDERS.get(0).contains("out_trade_no=" + ordersn));
        assertTrue(PayTask.ORDERS.get(0).contains("total_amount=3249.00"));
        // a buyer goes to the order list, where the order waits for payment
        next(BuyOrderActivity.class);
        assertEquals("1", orders().get(0).get("state").getAsString());
        // an unpaid answer is not followed by a payment query
        assertEquals(null, Backend().last("/lmall/apps/mallOrder/queryPay"));
    }

    @Test
    public void aShopOfferingTransferToo_opensThePayCentre() {
        // With two methods in payment_module, submitting opens PayCenterActivity with the order
        // number, the module list and the total.
        Store.find("shops", s -> "S10002".equals(s.get("scode").getAsString())).addProperty("payment_module", "zftpay,offline");
        confirmFromCart();
        forgetStarted();
        tap(root, R.id.lin_select_num);
        ShopTest.request("/lmall/apps/mallOrder/PlaceOrder");
        Intent centre = next(PayCenterActivity.class);
        assertEquals(orders().get(0).get("ordersn").getAsString(), centre.getStringExtra("ordersn"));
        assertEquals("zftpay,offline", centre.getStringExtra("payment_module"));
        assertEquals("3249.00", centre.getStringExtra("total_price"));
    }

    @Test
    public void aShopTakingOnlyTransfers_opensTheTransferPage() {
        // With only offline, TransferActivity opens with the order number as batch_code and state
        // 1, and no getPayParams request is made.
        Store.find("shops", s -> "S10002".equals(s.get("scode").getAsString())).addProperty("payment_module", "offline");
        confirmFromCart();
        forgetStarted();
        tap(root, R.id.lin_select_num);
        ShopTest.request("/lmall/apps/mallOrder/PlaceOrder");
        Intent transfer = next(TransferActivity.class);
        assertEquals(orders().get(0).get("ordersn").getAsString(), transfer.getStringExtra("batch_code"));
        assertEquals(1, transfer.getIntExtra("state", -1));
        assertEquals(null, Backend().last("/lmall/apps/mallOrder/getPayParams"));
    }

    @Test
    public void aLineGoneOffTheShelfBeforeSubmittingReloadsTheOrder() {
        OrderActivity order = confirmFromCart();
        JsonObject toilet = Store.find("products", p -> "5003".equals(p.get("id").getAsString()))
                .getAsJsonArray("skus").get(0).getAsJsonObject();
        // Setting the toilet's first SKU to state 4 after the page has loaded takes it off sale
        // between confirmation and submit.
        toilet.addProperty("state", 4);
        // Clears the recorded requests, so the CorderConfirm awaited after the toast is the reload
        // and not the first load.
        Backend().received.clear();
        tap(root, R.id.lin_select_num);
        ShopTest.request("/lmall/apps/mallOrder/PlaceOrder");
        ShopTest.waitFor(() -> "有商品失效，请重新下单".equals(ShadowToast.getTextOfLatestToast()));
        // the page asks for the order again and now shows only what is on sale
        ShopTest.request("/mall/?s=App.Order.CorderConfirm");
        // No order is created, and the reloaded page keeps only the tiles: 10 x 65.00 = 650.00.
        assertTrue(orders().isEmpty());
        assertFalse(ShopTest.shows(order, "智能坐便器 标准款"));
        assertEquals("650.00", text(root, R.id.tx_shop_price_all));
    }

    @Test
    public void addingAnAddressChecksNameAndPhoneFirst() {
        confirmFromCart();
        tap(root, R.id.rela_more_adress);
        View change = popup();
        tap(inRowShowing(change, "智能坐便器 标准款", R.id.lin_change_adress));
        ShopTest.request("/lmall/apps/address/getList");
        tap(all(popup(), R.id.lin_change_adress_add).get(0));
        View add = popup();
        // Saving with empty fields shows one toast per missing item, in order: name, then a phone
        // number such as 12345 that is refused, then the region; manage is never requested.
        tap(add, R.id.lin_adressadd);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edi_adress_name, "李四");
        type(add, R.id.edi_adress_phone, "12345");
        tap(add, R.id.lin_adressadd);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edi_adress_phone, "13900000002");
        tap(add, R.id.lin_adressadd);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend().last("/lmall/apps/address/manage"));
    }

    @Test
    public void anAddressAddedForAGroupComesBackToTheOrder() {
        OrderActivity order = confirmFromCart();
        // AddAdress is called directly for group 0 and opens AdressAddActivity with type
        // order_add; the result is fed back under request code 10002 with the address extras.
        order.AddAdress(0, "李四", "13900000002", "浙江省杭州市滨江区", "江南大道 88 号");
        Intent add = next(com.fenlenor.shop.Mine.AdressAddActivity.class);
        assertEquals("order_add", add.getStringExtra("type"));
        org.robolectric.Shadows.shadowOf(order).receiveResult(add, 10002, new Intent().putExtra("orderAdressName", "李四")
                .putExtra("orderAdressPhone", "13900000002").putExtra("orderAdressPosition", "浙江省杭州市滨江区")
                .putExtra("orderAdressDetailed", "江南大道 88 号").putExtra("address_id", "502"));
        ShopTest.settle();
        // After the result the page stays open and still lists the toilet.
        assertFalse(order.isFinishing());
        assertTrue(ShopTest.shows(order, "智能坐便器 标准款"));
    }

    /**
     * Helper with a capitalised name, so the tests read as Backend().last(...) and
     * Backend().received; it returns standin.Backend.get().
     */
    private static standin.Backend Backend() {
        return standin.Backend.get();
    }
}
