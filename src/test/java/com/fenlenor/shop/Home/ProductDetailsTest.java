/*
 * Opens product details for product 5002, SKU 80001, the way a search result does. It checks the
 * price, spec, parameter and comment display, the spec popup that feeds the cart or the order
 * page, the address change for brand buyers, the tile calculator and the customer-service chat.
 * setUp prepares the backend and signs in. open() adds the product extras to whatever intent a
 * test passes, waits for the GetInfo request and then for the product name, so each test starts
 * from a loaded page. Screens drives clicks and popups, while ShopTest checks requests, store rows
 * and started activities.
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NimServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Req;
import standin.Store;

/** Product details, opened as a search result opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    /**
     * Paths the tests wait on: the product info request and the cart put.
     */
    private static final String INFO = "/mall/login/?s=App.Mall.GetInfo";
    private static final String CART = "/mall/?s=App.ShoppingCart.Put";

    /**
     * Set by open(); every test calls open() before it uses this field.
     */
    private ShoppingDetailsActivity details;

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
    }

    private void open(Intent extras) {
        // The product extras are added to the passed intent, so a test can supply its own extras,
        // such as usertype.
        details = ShopTest.open(ShoppingDetailsActivity.class, extras.putExtra("id", "5002").putExtra("sku_id", "80001"));
        Req info = ShopTest.request(INFO);
        assertEquals("5002", info.p("id"));
        // The name is drawn only after the info answer is handled, so this wait makes later checks
        // see filled views.
        ShopTest.waitFor(() -> ShopTest.shows(details, "通体大理石瓷砖 800x800 米白"));
    }

    @Test
    public void showsPriceSpecsParametersShopAndComments() {
        open(new Intent());
        assertTrue(ShopTest.shows(details, "65.00"));
        assertTrue(ShopTest.shows(details, "800x800 米白"));
        assertTrue(ShopTest.shows(details, "800x800mm"));
        assertTrue(ShopTest.shows(details, "示例家居旗舰店"));
        assertTrue(ShopTest.shows(details, "示例陶瓷"));
        // Comments come from a separate request, and 评价(2) appears only after that request is
        // answered.
        ShopTest.request("/lmall/login/apps/sku_evaluate/mallEvaluateList");
        ShopTest.waitFor(() -> ShopTest.shows(details, "评价(2)"));
        assertTrue(ShopTest.shows(details, "砖面平整，色差很小，铺出来效果很好。"));
        // the brand tag opens the brand page
        Screens.clickText(details.findViewById(R.id.flo_details_label), "示例陶瓷");
        // Clicking the brand tag starts BrandDetailActivity with the brand's id as the id extra.
        assertEquals("102", ShopTest.next(BrandDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void specPopupAddsTheChosenQuantityToTheCart() {
        open(new Intent());
        Screens.click(ShopTest.byText(details, "加入购物车"));
        PopupWindow spec = Screens.popup();
        View pop = spec.getContentView();
        assertTrue(Screens.shows(pop, "800x800 浅灰"));
        EditText num = pop.findViewById(R.id.tx_popu_num);
        // The quantity starts at 10, the minimum the next test relies on; ＋ raises it by one to
        // 11.
        assertEquals("10", num.getText().toString());
        Screens.click(ShopTest.byText(pop, "＋"));
        assertEquals("11", num.getText().toString());
        Screens.click(ShopTest.byText(pop, "确定"));
        // The Put data is a JSON array whose first line carries sku_id and nums, and the store
        // gets a cart row with the same values.
        Req put = ShopTest.request(CART);
        JsonObject line = JsonParser.parseString(put.p("data")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("80001", line.get("sku_id").getAsString());
        assertEquals("11", line.get("nums").getAsString());
        assertNotNull(Store.find("cart", r -> "80001".equals(r.get("sku_id").getAsString()) && "11".equals(r.get("nums").getAsString())));
    }

    @Test
    public void belowTheMinimumIsRefusedAndBuyingOpensTheOrder() {
        open(new Intent());
        Screens.click(ShopTest.byText(details, "立即购买"));
        View pop = Screens.popup().getContentView();
        EditText num = pop.findViewById(R.id.tx_popu_num);
        // Below the minimum, 确定 keeps the popup open and resets the field to 10.
        num.setText("3");
        Screens.click(ShopTest.byText(pop, "确定"));
        assertEquals("10", num.getText().toString());

        num.setText("20");
        Screens.click(ShopTest.byText(pop, "确定"));
        // With 20, the order page opens with ordertype shopping and a JSON data object that names
        // the SKU and buy_num.
        Intent order = ShopTest.next(OrderActivity.class);
        assertEquals("shopping", order.getStringExtra("ordertype"));
        JsonObject data = JsonParser.parseString(order.getStringExtra("data")).getAsJsonObject();
        assertEquals("80001", data.get("sku_id").getAsString());
        assertEquals("20", data.get("buy_num").getAsString());
    }

    @Test
    public void anEmptiedQuantityIsLeftAsItIsByPlus() {
        open(new Intent());
        Screens.click(ShopTest.byText(details, "加入购物车"));
        View pop = Screens.popup().getContentView();
        EditText num = pop.findViewById(R.id.tx_popu_num);
        // An empty field is left unchanged by ＋; no number is written in.
        num.setText("");
        Screens.click(ShopTest.byText(pop, "＋"));
        assertEquals("", num.getText().toString());
    }

    @Test
    public void brandBuyerChangesTheAddress() {
        // Signs in again as customer, replacing the user that setUp signed in, and opens the page
        // with usertype brand.
        ShopTest.signIn("customer");
        open(new Intent().putExtra("usertype", "brand"));
        Screens.click(ShopTest.byText(details, "选择收货地址"));
        Intent pick = ShopTest.next(AdressMangerActivity.class);
        // The picker's result carries the address text and its id, and the page shows the text
        // once it settles.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("adress", "浙江省杭州市滨江区江南大道1号").putExtra("address_id", "7"));
        ShopTest.settle();
        assertTrue(ShopTest.shows(details, "浙江省杭州市滨江区江南大道1号"));
    }

    @Test
    public void quantityCalculatorWorksOutTheTilesForAnArea() {
        open(new Intent());
        // hasCalculator is requested with the product id as mall_code, and the calculator icon
        // turns visible after the answer.
        assertEquals("5002", ShopTest.request("/lmall/login/apps/mall/hasCalculator").p("mall_code"));
        ShopTest.waitFor(() -> details.findViewById(R.id.ima_calculator).getVisibility() == View.VISIBLE);
        Screens.click(details.findViewById(R.id.ima_calculator));
        assertEquals("80001", ShopTest.request("/lmall/login/apps/mall/getCalculator").p("sku_code"));
        View pop = Screens.popup().getContentView();
        RecyclerView inputs = pop.findViewById(R.id.recy_calcular_type);
        // The popup's input rows load asynchronously, so the test waits for both before typing
        // values.
        ShopTest.waitFor(() -> inputs.getAdapter().getItemCount() == 2);
        assertTrue(Screens.shows(pop, "长(米)"));
        // 4 m x 4 m of 0.8 m tiles is 25 tiles, 27 with the 5% loss, at 65.00 each
        ((EditText) Screens.row(inputs, 0).findViewById(R.id.edi_calcular_num)).setText("4");
        ((EditText) Screens.row(inputs, 1).findViewById(R.id.edi_calcular_num)).setText("4");
        // 4 x 4 = 16 m² and each 0.8 x 0.8 tile covers 0.64 m², so 25 tiles; 25 x 1.05 = 26.25,
        // rounded up to 27; 27 x 65 = 1755.
        Screens.click(pop.findViewById(R.id.rela_calcular_start));
        assertTrue(Screens.shows(pop, "27片"));
        assertTrue(Screens.shows(pop, "1755"));
    }

    @Test
    public void calculatorAsksForEveryInput() {
        open(new Intent());
        ShopTest.waitFor(() -> details.findViewById(R.id.ima_calculator).getVisibility() == View.VISIBLE);
        Screens.click(details.findViewById(R.id.ima_calculator));
        View pop = Screens.popup().getContentView();
        RecyclerView inputs = pop.findViewById(R.id.recy_calcular_type);
        ShopTest.waitFor(() -> inputs.getAdapter().getItemCount() == 2);
        ((EditText) Screens.row(inputs, 0).findViewById(R.id.edi_calcular_num)).setText("4");
        // Only one of the two inputs is filled, so the calculation is refused with a toast and the
        // result area stays GONE.
        Screens.click(pop.findViewById(R.id.rela_calcular_start));
        assertEquals("请完善输入信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pop.findViewById(R.id.rela_calcular_stand).getVisibility());
    }

    @Test
    public void customerServiceOpensTheShopChatWithTheProductCard() {
        ShopTest.startApp();
        open(new Intent());
        Screens.click(ShopTest.byText(details, "客服"));
        // the signed-in chat service answers at once: the shop's service team is asked for, then the chat opens
        Req consult = ShopTest.request("/lmall/apps/im/kf/consult/");
        // The consult request names the user's chat account u1 and the shop code S10002.
        assertEquals("u1", consult.p("user_accid"));
        assertEquals("S10002", consult.p("scode"));
        // The chat starts only after the consult answer is handled, so the test waits for a
        // started activity.
        ShopTest.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chat = ShopTest.next(ChatListActivity.class);
        assertEquals("示例家居旗舰店客服", chat.getStringExtra("name"));
        assertEquals("sku", chat.getStringExtra("custom_type"));
        assertTrue(chat.getStringExtra("params").contains("通体大理石瓷砖 800x800 米白"));
        // The chat's accId names a group whose members include the user u1 and kf2.
        assertTrue(NimServer.members(chat.getStringExtra("accId")).containsAll(List.of("u1", "kf2")));
        assertNull("the chat opens once", shadowOf(details).getNextStartedActivity());
    }
}
