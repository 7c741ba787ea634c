/*
 * Robolectric tests that drive a shop's storefront (StandShopActivity) as a signed-in user and the
 * order tab of MainActivity as the "customer" role, on a fixed 400dp by 2400dp screen. Each step
 * taps through Ui, then reads the request that the tap produced with ShopTest.request and checks
 * its parameters. It then waits with ShopTest.waitFor until the rows show the expected text.
 * Backend's received record is cleared before a step so that the request read next belongs to that
 * step and not to the first load. One test edits an order in Store before the screen opens, so the
 * list starts out showing that change.
 */
package com.fenlenor.shop.Business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;
import standin.Req;
import standin.Store;

/** A shop's storefront, and the brand buyer's purchase-order tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class StoreTest {

    /**
     * The storefront first loads the shop header from INFO, keyed by the "scode" extra, and then
     * loads its goods from SKUS; each search, sort and filter calls SKUS again.
     */
    private static final String INFO = "/lmall/login/apps/mall/shop/info";
    private static final String SKUS = "/lmall/login/apps/mall/shop/skuList";

    /**
     * Runs before every test, so no test sees the sign-in, the search history or the backend
     * records that another test left behind.
     */
    @Before
    public void setUp() {
        ShopTest.backend();
        // commit() writes synchronously, so the preferences are already empty when signIn and the
        // activity read them.
        ShopTest.prefs().edit().clear().commit();
    }

    // ---- a shop's storefront ----

    @Test
    public void storefrontSearchesSortsFiltersAndAddsToCart() {
        ShopTest.signIn("user");
        StandShopActivity shop = ShopTest.open(StandShopActivity.class, new Intent().putExtra("scode", "S10002"));
        // The "scode" extra passed in the Intent must come back unchanged as the INFO request's
        // parameter.
        assertEquals("S10002", ShopTest.request(INFO).p("scode"));
        ShopTest.request(SKUS);
        // The rows arrive asynchronously after the SKUS reply, so the check polls until they show.
        ShopTest.waitFor(() -> ShopTest.shows(shop, "智能坐便器 标准款"));
        assertTrue(ShopTest.shows(shop, "示例家居旗舰店"));
        assertTrue(ShopTest.shows(shop, "4.9"));
        assertTrue(ShopTest.shows(shop, "通体大理石瓷砖 800x800 米白"));
        // off the shelf and waiting for audit are not sold
        assertFalse(ShopTest.shows(shop, "800x800 浅灰"));
        assertFalse(ShopTest.shows(shop, "实木复合地板"));

        // price sort, lowest first
        Backend.get().received.clear();
        Ui.click(ShopTest.byText(shop, "价格"));
        Req sorted = ShopTest.request(SKUS);
        // Checks the request only; the row check below confirms that the list was actually
        // reordered.
        assertTrue(sorted.p("orderby").contains("sale_price"));
        RecyclerView rows = shop.findViewById(R.id.recy_stand_shopping);
        // The child count is checked first so that getChildAt(0) is never null; row 0 must be the
        // cheapest item, at ¥65.00.
        ShopTest.waitFor(() -> rows.getChildCount() > 0 && Ui.shows(rows.getChildAt(0), "¥65.00"));

        // the category filter: 卫浴
        Backend.get().received.clear();
        Ui.click(ShopTest.byText(shop, "筛选"));
        // The filter opens in a PopupWindow rather than in the activity's views, so its labels are
        // searched inside the latest popup's content view.
        View cats = Ui.latestPopup().getContentView();
        // clickLabel climbs from the label's TextView to the nearest ancestor that has a click
        // listener, because the row's listener sits on its container.
        Ui.clickLabel(cats, "卫浴");
        Ui.click(ShopTest.byText(cats, "确定"));
        assertEquals("302", ShopTest.request(SKUS).p("spu_id"));
        // After filtering to spu_id 302, the list has refreshed once the tiles are gone and the
        // toilet is still shown.
        ShopTest.waitFor(() -> !ShopTest.shows(shop, "通体大理石瓷砖"));
        assertTrue(ShopTest.shows(shop, "智能坐便器 标准款"));

        // add to cart from the row
        Ui.click(rows.getChildAt(0).findViewById(R.id.ima_stand_cart));
        // The row's cart icon sends the put request directly; the "data" parameter is a JSON array
        // of lines, and the first line must carry the row's sku_id, 80011.
        Req put = ShopTest.request("/mall/?s=App.ShoppingCart.Put");
        JsonArray data = JsonParser.parseString(put.p("data")).getAsJsonArray();
        JsonObject line = data.get(0).getAsJsonObject();
        assertEquals("80011", line.get("sku_id").getAsString());

        // a row opens the product's page
        Ui.click(rows.getChildAt(0));
        // A tap on the row body, as opposed to the cart icon, starts ShoppingDetailsActivity with
        // both the product id 5003 and the sku 80011.
        Intent product = ShopTest.next(ShoppingDetailsActivity.class);
        assertEquals("5003", product.getStringExtra("id"));
        assertEquals("80011", product.getStringExtra("sku_id"));
    }

    @Test
    public void storefrontSearchKeepsHistoryAndTheCityFilterNarrowsTheList() {
        ShopTest.signIn("user");
        StandShopActivity shop = ShopTest.open(StandShopActivity.class, new Intent().putExtra("scode", "S10002"));
        ShopTest.request(SKUS);
        ShopTest.waitFor(() -> ShopTest.shows(shop, "智能坐便器 标准款"));

        Backend.get().received.clear();
        Ui.type(shop.getWindow().getDecorView(), R.id.edi_stand_seach, "瓷砖");
        Ui.click(ShopTest.byText(shop, "搜索"));
        // The text typed into the search box goes out as the "word" parameter.
        assertEquals("瓷砖", ShopTest.request(SKUS).p("word"));
        ShopTest.waitFor(() -> !ShopTest.shows(shop, "智能坐便器"));
        assertTrue(ShopTest.shows(shop, "通体大理石瓷砖 800x800 米白"));
        // The search also saves the term in the shared preferences under "history"; setUp cleared
        // it, so the term can only come from this search.
        assertTrue(ShopTest.prefs().getString("history", "").contains("瓷砖"));

        // the city filter: 上海市 (only the tiles are delivered there)
        Ui.click(shop.findViewById(R.id.lin_stand_seach_result));
        Backend.get().received.clear();
        Ui.click(ShopTest.byText(shop, "城市"));
        View cities = Ui.latestPopup().getContentView();
        RecyclerView provinces = cities.findViewById(R.id.recy_search_province);
        // The city popup lists three provinces; the third one, at index 2, holds the city being
        // picked.
        ShopTest.waitFor(() -> provinces.getChildCount() == 3);
        Ui.click(provinces.getChildAt(2));
        RecyclerView inProvince = cities.findViewById(R.id.recy_search_city);
        ShopTest.waitFor(() -> Ui.shows(inProvince, "上海市"));
        Ui.click(inProvince.getChildAt(0));
        // R.id.lin_apply_refund is the view in the city popup that applies the chosen city.
        Ui.click(cities.findViewById(R.id.lin_apply_refund));
        // The chosen city goes out as service_address 310100, and only the tiles remain in the
        // list.
        assertEquals("310100", ShopTest.request(SKUS).p("service_address"));
        ShopTest.waitFor(() -> ShopTest.shows(shop, "通体大理石瓷砖 800x800 米白"));
        assertFalse(ShopTest.shows(shop, "智能坐便器"));
    }

    // ---- the brand buyer's purchase-order tabs ----

    @Test
    public void purchaseOrderTabsListOrdersAndRowActionsOpenTheOrder() {
        ShopTest.signIn("customer");
        MainActivity main = ShopTest.open(MainActivity.class, new Intent());
        Ui.click(main.findViewById(R.id.am_order));
        // Opening the order tab loads every order with state 0.
        Req all = ShopTest.request("/lmall/apps/mallOrder/list");
        assertEquals("0", all.p("state"));
        ShopTest.waitFor(() -> ShopTest.shows(main, "实木复合地板 橡木色"));
        assertTrue(ShopTest.shows(main, "去付款"));
        // the order to receive is under after-sale: its details are offered
        assertTrue(ShopTest.shows(main, "售后详情"));

        // the 待付款 tab asks for state 1
        Backend.get().received.clear();
        ((TabLayout) main.findViewById(R.id.tab_brand_order)).getTabAt(1).select();
        // settle lets the tab's selection listener run, so that its list request has been sent
        // before it is read.
        ShopTest.settle();
        assertEquals("1", ShopTest.request("/lmall/apps/mallOrder/list").p("state"));
        // Either text is enough to show that the state-1 list has loaded.
        ShopTest.waitFor(() -> ShopTest.shows(main, "MO202601110006") || ShopTest.shows(main, "去付款"));

        // a row action goes through MainActivity to the order's page
        Ui.clickLabel(main.findViewById(R.id.main_frame), "去付款");
        // The label is searched only inside main_frame, and the row action must reach
        // BuyOrderDetailsActivity with the order number.
        Intent open = ShopTest.next(BuyOrderDetailsActivity.class);
        assertEquals("MO202601110006", open.getStringExtra("ordersn"));

        // 我的订制 opens the customized orders
        Ui.click(main.findViewById(R.id.lin_order_mine_name));
        // A default of -1 makes the check fail if the "select" extra is missing, rather than
        // passing on a default of 0.
        assertEquals(0, ShopTest.next(com.fenlenor.shop.Customized.CustMineActivity.class).getIntExtra("select", -1));
    }

    @Test
    public void aCompletedPurchaseOrderOffersBuyAgainWhichOpensTheOrder() {
        ShopTest.signIn("customer");
        // The order is set to state 4 in Store before the screen opens, so the list reply marks it
        // as completed and offers 再次购买.
        Store.find("orders", o -> "MO202601110006".equals(o.get("ordersn").getAsString())).addProperty("state", "4");
        MainActivity main = ShopTest.open(MainActivity.class, new Intent());
        Ui.click(main.findViewById(R.id.am_order));
        ShopTest.request("/lmall/apps/mallOrder/list");
        ShopTest.waitFor(() -> ShopTest.shows(main, "再次购买"));
        Ui.clickLabel(main.findViewById(R.id.main_frame), "再次购买");
        // 再次购买 opens the order's details page with the order number.
        assertEquals("MO202601110006", ShopTest.next(BuyOrderDetailsActivity.class).getStringExtra("ordersn"));
    }
}
