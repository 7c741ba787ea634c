/*
 * Drives the merchant's screens under Robolectric on a fixed tall screen and checks each one
 * against a recorded backend and its data store: the home and mine tabs, the product centre and a
 * product's details, standard orders with price changes and shipping, installation records and the
 * quote inventory. Each test opens an activity, waits for the request it should send, reads the
 * views, then looks up the changed rows through the sku, order and custOrder helpers. Every test
 * starts from setUp's reset and sign-in as "shop". Before an action whose path was already called,
 * a test clears the received requests so the lookup that follows sees only the new request.
 */
package com.fenlenor.shop.Business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.EgRuleDetailsActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Backend;
import standin.Req;
import standin.Store;

/** The merchant (SHOPTYPE 1) of shop S10002 — home and mine tabs, products, standard orders, installation and inventory. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MerchantTest {

    /**
     * Prefix shared by the shop's API paths; each request check appends a path such as
     * "shop/mall/list" to it.
     */
    private static final String L = "/lmall/apps/";

    /**
     * Resets the backend, clears preferences, then signs in. Signing in last means clearing the
     * preferences cannot undo anything the sign-in sets.
     */
    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("shop");
    }

    // ---- the merchant's home and mine tabs ----

    @Test
    public void homeTabShowsOrderCountsAndItsShortcutsOpenTheLists() {
        // Opened with an empty intent, so the home tab is what shows.
        MainActivity main = ShopTest.open(MainActivity.class, new Intent());
        ShopTest.request(L + "shop/home/statisticOrder");
        // the shop's orders (stubs/server/data/orders.json): two 待付款, one 待发货, two 待收货; one customized order to confirm
        ShopTest.waitFor(() -> main.findViewById(R.id.lin_pay_circle).getVisibility() == View.VISIBLE);
        // The order counts come from the statistics request awaited above; the badge circle
        // becoming visible is taken as the sign that they have been filled in.
        assertEquals("2", text(main, R.id.tx_pay_num));
        assertEquals("1", text(main, R.id.tx_fh_num));
        assertEquals("2", text(main, R.id.tx_sh_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_dqr_circle).getVisibility());

        // Both shortcuts open their list on tab index 2, the to-ship orders and the products list
        // respectively.
        Ui.click(main.findViewById(R.id.rela_merchant_fh));
        assertEquals(2, ShopTest.next(StandardOrderActivity.class).getIntExtra("typeSelect", -1));
        Ui.click(main.findViewById(R.id.rela_merchant_xj));
        assertEquals(2, ShopTest.next(ProductCenterActivity.class).getIntExtra("typeSelect", -1));
    }

    @Test
    public void mineTabShowsShopStatisticsAndOpensTheRatingRules() {
        // The "selcetChange" extra set to "mine" makes the activity start on the mine tab instead
        // of home.
        MainActivity main = ShopTest.open(MainActivity.class, new Intent().putExtra("selcetChange", "mine"));
        ShopTest.request(L + "shop/home/statistic");
        // paid orders: 5198.00 (待发货) + 3250.00 and 10720.00 (待收货) + 2599.00 (已完成)
        ShopTest.waitFor(() -> text(main, R.id.tx_sj_day).startsWith("¥"));
        // The total traces to the sum of the paid orders: 5198.00 + 3250.00 + 10720.00 + 2599.00 =
        // 21767.00, shown with a thousands separator; there are four of them, hence "4" below.
        assertEquals("¥21,767.00", text(main, R.id.tx_sj_bz_day));
        assertEquals("4", text(main, R.id.tx_sj_bz_num));
        assertEquals("4.87", text(main, R.id.tx_dsr_scoring));
        assertTrue(text(main, R.id.tx_scoring).contains("128"));

        // The rating label opens the rule page for content id 122, and the rule page fetches that
        // same id from the content service.
        Ui.click(ShopTest.byText(main, "店铺动态评级"));
        Intent rule = ShopTest.next(EgRuleDetailsActivity.class);
        assertEquals("122", rule.getStringExtra("id"));
        EgRuleDetailsActivity page = ShopTest.open(EgRuleDetailsActivity.class, rule);
        assertEquals("122", ShopTest.request("/form/?s=App.Content.GetContentDetail").p("id"));
        assertTrue(ShopTest.shows(page, "店铺动态评级"));
        // The main activity is still alive behind the rule page, so its info icon can be clicked;
        // it opens the other rule, id 123.
        Ui.click(main.findViewById(R.id.ima_dsr_info));
        assertEquals("123", ShopTest.next(EgRuleDetailsActivity.class).getStringExtra("id"));
    }

    // ---- the product centre and a product's details ----

    @Test
    public void productCentreSearchesThenTakesOffShelfAndSendsForAudit() {
        // typeSelect 0 is the all-products tab, which asks the list with state "all".
        ProductCenterActivity centre = ShopTest.open(ProductCenterActivity.class, new Intent().putExtra("typeSelect", 0));
        assertEquals("all", ShopTest.request(L + "shop/mall/list").p("state"));
        View all = Ui.fragmentView(centre, com.fenlenor.shop.Business.Fragment.WholeProductFragment.class);
        // Waiting for a known product name shows the first page has been bound before the state
        // labels are checked.
        ShopTest.waitFor(() -> Ui.shows(all, "通体大理石瓷砖 800x800 浅灰"));
        assertTrue(Ui.shows(all, "售卖中"));
        assertTrue(Ui.shows(all, "已下架"));

        // search popup: categories and SPUs come from the shop's products; search by SKU id
        Ui.click(ShopTest.byText(centre, "搜索"));
        ShopTest.request(L + "shop/mall/shopSpuList");
        PopupWindow search = Ui.latestPopup();
        assertTrue(search.isShowing());
        // Cleared so that the list request checked below is the one the search sent, not the first
        // load of the same path.
        Backend.get().received.clear();
        Ui.type(search.getContentView(), R.id.edi_order_skuid, "80011");
        Ui.click(ShopTest.byText(search.getContentView(), "搜索"));
        assertEquals("80011", ShopTest.request(L + "shop/mall/list").p("sku_id"));
        // The tile product disappearing shows the list was replaced by the search result rather
        // than added to.
        ShopTest.waitFor(() -> !Ui.shows(all, "通体大理石瓷砖"));
        assertTrue(Ui.shows(all, "智能坐便器 标准款"));

        // take the on-sale product off the shelf: 操作下架, confirm
        Backend.get().received.clear();
        // Each shelf action asks for confirmation in a popup; the "sure" button in the latest
        // popup sends the request.
        Ui.clickLabel(all, "操作下架");
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        assertEquals("80011", ShopTest.request(L + "shop/mall/toHiddenSku").p("sku_id"));
        ShopTest.waitFor(() -> "下架成功".equals(Ui.lastToast()));
        // The store's sku row records the change: state 4 after taking it off the shelf, and state
        // 1 after the audit request below.
        assertEquals(4, sku("80011").get("state").getAsInt());
        // The list is reloaded after the action, and the row then offers the audit button.
        ShopTest.request(L + "shop/mall/list");
        ShopTest.waitFor(() -> Ui.shows(all, "提交审核"));

        // and send it for audit again
        Backend.get().received.clear();
        Ui.clickLabel(all, "提交审核");
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        assertEquals("80011", ShopTest.request(L + "shop/mall/applyAuditSku").p("sku_id"));
        ShopTest.waitFor(() -> "商品已提交审核".equals(Ui.lastToast()));
        assertEquals(1, sku("80011").get("state").getAsInt());
        ShopTest.request(L + "shop/mall/list");
        ShopTest.waitFor(() -> Ui.shows(all, "待审核"));
    }

    /**
     * Walks from a list row into its details, then toggles the shelf state from the details page
     * instead of from the list.
     */
    @Test
    public void productDetailsShowThePictureInventoryAndParametersAndItsShelfPopups() {
        ProductCenterActivity centre = ShopTest.open(ProductCenterActivity.class, new Intent().putExtra("typeSelect", 0));
        RecyclerView rows = centre.findViewById(R.id.recy_whole);
        ShopTest.waitFor(() -> Ui.shows(rows, "全屋定制衣柜 胡桃木"));
        Ui.clickLabel(rows, "全屋定制衣柜 胡桃木");
        Intent open = ShopTest.next(BusinessShopDetailsActivity.class);
        // The intent carries the product id and a prefixed sku id; the store lookup at the end
        // uses the bare number "90001".
        assertEquals("5001", open.getStringExtra("id"));
        assertEquals("SKU90001", open.getStringExtra("sku_id"));
        BusinessShopDetailsActivity details = ShopTest.open(BusinessShopDetailsActivity.class, open);
        ShopTest.request(L + "shop/mall/detail");
        ShopTest.waitFor(() -> ShopTest.shows(details, "全屋定制衣柜 胡桃木"));
        assertTrue(ShopTest.shows(details, "¥6800.00"));
        assertTrue(ShopTest.shows(details, "柜体"));
        assertTrue(ShopTest.shows(details, "18mm颗粒板"));
        assertTrue(ShopTest.shows(details, "E0"));
        // "1/1" is the picture counter for a product with one picture.
        assertTrue(ShopTest.shows(details, "1/1"));

        // the inventory popup shows the rows with their tax prices
        Ui.click(details.findViewById(R.id.rela_shop_details));
        // The inventory popup is dismissed before the shelf buttons are used, so the next latest
        // popup is the confirmation.
        assertTrue(Ui.shows(Ui.latestPopup().getContentView(), "768.40"));
        Ui.latestPopup().dismiss();

        // on sale: only 操作下架 is offered; confirming reloads the details as 已下架 with 提交审核
        assertEquals(View.VISIBLE, details.findViewById(R.id.rela_shopping_details).getVisibility());
        // Only one of the two shelf buttons is visible at a time; after the hide request the other
        // one appears, which is what the wait below checks.
        assertEquals(View.GONE, details.findViewById(R.id.rela_shoppings).getVisibility());
        Ui.click(details.findViewById(R.id.rela_shopping_details));
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        ShopTest.request(L + "shop/mall/toHiddenSku");
        ShopTest.waitFor(() -> details.findViewById(R.id.rela_shoppings).getVisibility() == View.VISIBLE);
        assertTrue(ShopTest.shows(details, "已下架"));
        Ui.click(details.findViewById(R.id.rela_shoppings));
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        ShopTest.request(L + "shop/mall/applyAuditSku");
        ShopTest.waitFor(() -> ShopTest.shows(details, "待审核"));
        // After the audit request the store's sku state is 1, the same value the list test sees.
        assertEquals(1, sku("90001").get("state").getAsInt());
    }

    // ---- standard orders ----

    @Test
    public void standardOrdersByTabSearchAndDetails() {
        StandardOrderActivity orders = ShopTest.open(StandardOrderActivity.class, new Intent().putExtra("typeSelect", 0));
        // Tab 0 asks the order list with state "0"; selecting tab 2 below sends state "2".
        assertEquals("0", ShopTest.request(L + "shop/mallOrder/list").p("state"));
        View all = Ui.fragmentView(orders, com.fenlenor.shop.Business.Fragment.WholeStandFragment.class);
        ShopTest.waitFor(() -> Ui.shows(all, "MO202601100001"));
        assertTrue(Ui.shows(all, "MO202601080003"));

        // the 待发货 tab
        Backend.get().received.clear();
        ((com.google.android.material.tabs.TabLayout) orders.findViewById(R.id.tab_stand_order)).getTabAt(2).select();
        assertEquals("2", ShopTest.request(L + "shop/mallOrder/list").p("state"));
        View toShip = Ui.fragmentView(orders, com.fenlenor.shop.Business.Fragment.shippedStandFragment.class);
        // The ship-form label only appears on orders that are waiting to be shipped.
        ShopTest.waitFor(() -> Ui.shows(toShip, "填写发货信息"));

        // search by the buyer's phone
        Ui.click(ShopTest.byText(orders, "搜索"));
        PopupWindow search = Ui.latestPopup();
        Backend.get().received.clear();
        Ui.type(search.getContentView(), R.id.edi_order_usephone, "13800000004");
        Ui.click(ShopTest.byText(search.getContentView(), "搜索"));
        Req searched = ShopTest.request(L + "shop/mallOrder/list");
        // The phone typed into the popup is sent as "umobile".
        assertEquals("13800000004", searched.p("umobile"));
        // Both conditions are required: the matching order must be present and the other one gone,
        // which proves the list was filtered rather than just reloaded.
        ShopTest.waitFor(() -> Ui.shows(all, "MO202601080003") && !Ui.shows(all, "MO202601100001"));

        // details: steps, items, the receipt countdown, delivery photos
        Ui.clickLabel(all, "MO202601080003");
        // Clicking a row starts the details screen; its detail request carries the clicked order
        // number.
        StandardOrderDetailsActivity details = ShopTest.follow(StandardOrderDetailsActivity.class);
        assertEquals("MO202601080003", ShopTest.request(L + "shop/mallOrder/detail").p("ordersn"));
        ShopTest.waitFor(() -> ShopTest.shows(details, "李四"));
        assertTrue(ShopTest.shows(details, "通体大理石瓷砖 800x800 米白"));
        assertTrue(ShopTest.shows(details, "¥3250.00"));
        assertTrue(ShopTest.shows(details, "已发物流"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rela_order_details_deliver).getVisibility());
        // One delivery photo is listed for the shipped order.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recy_deliver)).getAdapter().getItemCount());
    }

    /**
     * Works on two orders: the pending one has its price changed, and the paid one is shipped with
     * a photo.
     */
    @Test
    public void changePriceAndQuantityThenShipWithAPhoto() throws Exception {
        // 改价: the pending order's tiles from 65.00 to 60.00 each
        StandardOrderDetailsActivity details = ShopTest.open(StandardOrderDetailsActivity.class, new Intent().putExtra("ordersn", "MO202601100001"));
        // The change-order area is only shown for an order whose price can still be changed.
        ShopTest.waitFor(() -> details.findViewById(R.id.lin_order_change).getVisibility() == View.VISIBLE);
        Ui.click(ShopTest.byText(details, "修改订单"));
        ChangeShopInfoActivity change = ShopTest.follow(ChangeShopInfoActivity.class);
        RecyclerView items = change.findViewById(R.id.recy_change);
        // Two item rows must be bound before the first row's price field can be edited.
        ShopTest.waitFor(() -> items.getChildCount() == 2);
        ((EditText) items.getChildAt(0).findViewById(R.id.edi_change_price)).setText("60");
        // Setting the text directly triggers the recomputed total, and settle lets it finish
        // before the total is read.
        ShopTest.settle();
        // The replace makes the check accept either "3799.00" or "3799.0" as the shown total.
        assertEquals("3799.0", text(change, R.id.tx_change_price).replace("3799.00", "3799.0"));
        Ui.click(ShopTest.byText(change, "确认修改"));
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        Req changed = ShopTest.request(L + "shop/mallOrder/changeAmount");
        assertEquals("MO202601100001", changed.p("ordersn"));
        ShopTest.waitFor(change::isFinishing);
        // Both the actual and payment amounts in the store take the new total.
        JsonObject order = order("MO202601100001");
        assertEquals("3799.00", order.get("total_actual_amount").getAsString());
        assertEquals("3799.00", order.get("payment_amount").getAsString());

        // 发货 with a photo and a remark
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Permissions are granted before the screen opens so the photo picker can be used without
        // a prompt.
        SendShopActivity send = ShopTest.open(SendShopActivity.class, new Intent().putExtra("ordersn", "MO202601090002"));
        ShopTest.request(L + "shop/mallOrder/detail");
        ShopTest.waitFor(() -> ShopTest.shows(send, "浙江省杭州市西湖区文一路"));
        RecyclerView photos = send.findViewById(R.id.recy_send_photo);
        // The grid starts with a single add cell; clicking it and picking a file fills that cell.
        ShopTest.waitFor(() -> photos.getChildCount() > 0);
        Ui.click(photos.getChildAt(0).findViewById(R.id.ima_vouchers_show));
        Ui.pickPhoto(send, photo("box.jpg"));
        Ui.type(send.getWindow().getDecorView(), R.id.edi_send_mark, "顺丰 SF1234");
        Ui.click(ShopTest.byText(send, "确认发货"));
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        // The image upload has to happen before deliverGoods, whose "attach" parameter is a JSON
        // array with the one uploaded item.
        ShopTest.request("/bim/?service=App.Oss.UploadImage");
        Req shipped = ShopTest.request(L + "shop/mallOrder/deliverGoods");
        assertEquals("顺丰 SF1234", shipped.p("remark"));
        assertEquals(1, JsonParser.parseString(shipped.p("attach")).getAsJsonArray().size());
        ShopTest.waitFor(send::isFinishing);
        JsonObject sent = order("MO202601090002");
        // Shipping sets the order's state to "3", and the logistics record keeps the uploaded
        // path.
        assertEquals("3", sent.get("state").getAsString());
        assertTrue(sent.getAsJsonObject("logistics").get("d_attach").getAsString().contains("upload/"));
    }

    @Test
    public void aShippingPhotoThatCannotBeReadEndsTheShipmentWithAMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        SendShopActivity send = ShopTest.open(SendShopActivity.class, new Intent().putExtra("ordersn", "MO202601090002"));
        ShopTest.request(L + "shop/mallOrder/detail");
        RecyclerView photos = send.findViewById(R.id.recy_send_photo);
        ShopTest.waitFor(() -> photos.getChildCount() > 0);
        Ui.click(photos.getChildAt(0).findViewById(R.id.ima_vouchers_show));
        File box = photo("box.jpg");
        // The file is deleted after it is picked but before confirming, so the upload fails to
        // open it.
        Ui.pickPhoto(send, box);
        // the photo is gone from the phone before the upload reads it
        assertTrue(box.delete());
        Ui.type(send.getWindow().getDecorView(), R.id.edi_send_mark, "顺丰 SF1234");
        Ui.click(ShopTest.byText(send, "确认发货"));
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        // The failure reaches the user as a toast containing the exception name, and no shipping
        // request is recorded.
        ShopTest.waitFor(() -> String.valueOf(Ui.lastToast()).contains("FileNotFoundException"));
        assertNull(Backend.get().last(L + "shop/mallOrder/deliverGoods"));
    }

    @Test
    public void shippingTakesThreePhotosAndTheCellAfterThemOffersNoDelete() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        SendShopActivity send = ShopTest.open(SendShopActivity.class, new Intent().putExtra("ordersn", "MO202601090002"));
        ShopTest.request(L + "shop/mallOrder/detail");
        RecyclerView photos = send.findViewById(R.id.recy_send_photo);
        // Each picked photo adds one more cell, so step i waits for i + 1 cells before clicking
        // cell i. The loop count is copied into cells because the lambda can only capture a value
        // that is effectively final.
        for (int i = 0; i < 3; i++) {
            int cells = i + 1;
            ShopTest.waitFor(() -> photos.getChildCount() == cells);
            Ui.click(photos.getChildAt(i).findViewById(R.id.ima_vouchers_show));
            Ui.pickPhoto(send, photo("box" + i + ".jpg"));
        }
        // the three photos can each be deleted; the cell after them offers no delete
        ShopTest.waitFor(() -> photos.getChildAt(2).findViewById(R.id.ima_vouchers_delete).getVisibility() == View.VISIBLE);
        ShopTest.settle();
        assertEquals(3, deletable(photos));
    }

    // ---- installation record and a customized order's inventory ----

    @Test
    public void installationRecordIsSentWithDatePhotoAndRemark() throws Exception {
        // This test signs in as "user" rather than the merchant set up in setUp.
        ShopTest.signIn("user");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        AddInstallActivity install = ShopTest.open(AddInstallActivity.class, new Intent().putExtra("ordersn", "CO202601100010"));
        assertTrue(ShopTest.shows(install, "CO202601100010"));

        // nothing is sent without a photo
        Ui.click(ShopTest.byText(install, "提交"));
        // Submitting with no photo only shows a toast; the photo step follows.
        assertEquals("请选择安装照片", Ui.lastToast());

        RecyclerView photos = install.findViewById(R.id.recy_install_photo);
        ShopTest.waitFor(() -> photos.getChildCount() > 0);
        Ui.click(photos.getChildAt(0).findViewById(R.id.ima_vouchers_show));
        // The photo cell opens a bottom menu dialog, so the label is searched for in that dialog,
        // not in the screen.
        Ui.clickLabel(menuRoot(install), "拍照/选择照片");
        Ui.pickPhoto(install, photo("install.jpg"));

        Ui.click(ShopTest.byText(install, "选择安装时间"));
        Ui.clickLabel(menuRoot(install), "选择时间");
        // The date picker fills the time field in yyyy-MM-dd form; the sent installation_date must
        // equal that text.
        ShopTest.waitFor(() -> text(install, R.id.tx_install_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        Ui.type(install.getWindow().getDecorView(), R.id.edi_install_mark, "已安装完毕");
        Ui.click(ShopTest.byText(install, "提交"));
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        ShopTest.request("/bim/?service=App.Oss.UploadImage");
        Req sent = ShopTest.request(L + "customizedOrder/installation");
        assertEquals("CO202601100010", sent.p("ordersn"));
        assertEquals(text(install, R.id.tx_install_time), sent.p("installation_date"));
        assertEquals("已安装完毕", sent.p("remark"));
        // the photo goes as its uploaded token alone, not beside its local path
        assertTrue(sent.p("attach").matches("upload/\\d+\\.jpg"));
        // Exactly one installation record is stored for the order after the submit.
        JsonArray records = custOrder("CO202601100010").getAsJsonArray("installation");
        assertEquals(1, records.size());
    }

    @Test
    public void quoteFlowAddsRowsInPortraitAndLandscapeAndSendsTheInventoryAndAmount() {
        // the order whose next step is the quote (stand-in fixture: measuring done)
        JsonObject co = custOrder("CO202601040004");
        // Rewrites each workflow step before the screen is built: flows 1, 2 and 4 get state 2,
        // flow 3 gets 1, and any other flow 0. For example, flow 5 gets 0.
        for (JsonElement e : co.getAsJsonArray("workflow_config")) {
            JsonObject w = e.getAsJsonObject();
            int flow = w.get("flow").getAsInt();
            w.addProperty("state", flow == 1 || flow == 2 || flow == 4 ? 2 : flow == 3 ? 1 : 0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdditionalActivity.class)
                .putExtra("ordersn", "CO202601040004").putExtra("state", "1");
        // The controller is kept, unlike with ShopTest.open, so the test can drive the
        // configuration changes below.
        ActivityController<AdditionalActivity> screen = Robolectric.buildActivity(AdditionalActivity.class, intent).setup();
        AdditionalActivity add = screen.get();
        ShopTest.request(L + "shop/customizedOrder/detail");
        ShopTest.settle();

        // a new row through the add popup
        Ui.click(add.findViewById(R.id.lin_add_order));
        View row = Ui.latestPopup().getContentView();
        Ui.type(row, R.id.edi_custorder_name, "衣柜柜体");
        Ui.type(row, R.id.edi_custorder_params, "18mm颗粒板");
        Ui.type(row, R.id.edi_custorder_unit, "平方米");
        Ui.type(row, R.id.edi_custorder_price, "700");
        Ui.type(row, R.id.edi_customized_num, "6");
        Ui.click(ShopTest.byText(row, "提交"));
        // The row typed in the popup is 700 × 6 = 4200.00.
        ShopTest.waitFor(() -> ShopTest.shows(add, "衣柜柜体"));

        // landscape fill-in: the screen turns, a second row is typed into the table, saving turns it back
        Ui.click(add.findViewById(R.id.lin_landscape));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, add.getRequestedOrientation());
        // Requesting an orientation does not rotate the screen here, so the test sets the
        // qualifier and applies the change itself; the landscape layout is only used after that.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        ShopTest.settle();
        assertEquals(View.VISIBLE, add.findViewById(R.id.rela_horizontal).getVisibility());
        Ui.click(add.findViewById(R.id.lin_horizontal_add_order));
        RecyclerView table = add.findViewById(R.id.recy_horizontal_add_additional);
        // Adding in landscape creates a second, empty line in the table, at index 1.
        ShopTest.waitFor(() -> table.getChildCount() == 2);
        View line = table.getChildAt(1);
        Ui.type(line, R.id.edi_change_name, "五金");
        Ui.type(line, R.id.edi_custorder_params, "阻尼铰链");
        Ui.type(line, R.id.edi_custorder_unit, "套");
        Ui.type(line, R.id.edi_change_price, "100");
        Ui.type(line, R.id.edi_customized_num, "2");
        Ui.click(add.findViewById(R.id.lin_horizontal_additional_next));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, add.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        ShopTest.settle();
        assertEquals(View.VISIBLE, add.findViewById(R.id.rela_vertical).getVisibility());
        // The total is 700 × 6 + 100 × 2 = 4200 + 200 = 4400.00, covering the rows from both
        // orientations.
        assertEquals("¥4400.00", text(add, R.id.tx_modify_buyprice));

        Ui.click(add.findViewById(R.id.lin_additional_next));
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        Req quoted = ShopTest.request(L + "shop/customizedOrder/quoted");
        assertEquals("CO202601040004", quoted.p("ordersn"));
        // The amount is parsed as a double, so it is compared with a small tolerance.
        assertEquals(4400.0, Double.parseDouble(quoted.p("amount")), 0.001);
        JsonArray inventory = JsonParser.parseString(quoted.p("inventory")).getAsJsonArray();
        assertEquals(2, inventory.size());
        assertEquals("衣柜柜体", inventory.get(0).getAsJsonObject().get("name").getAsString());
        // The inventory keeps the order the rows were added in: the portrait row first, then the
        // landscape row.
        assertEquals("五金", inventory.get(1).getAsJsonObject().get("name").getAsString());
        ShopTest.waitFor(add::isFinishing);
        assertEquals("添加清单成功", Ui.lastToast());
        assertEquals("4400.00", custOrder("CO202601040004").get("total_amount").getAsString());
    }

    // ---- rules and error paths ----

    @Test
    public void ordersAndProductsRules() {
        // shipping needs a photo or a remark; nothing is sent without
        SendShopActivity send = ShopTest.open(SendShopActivity.class, new Intent().putExtra("ordersn", "MO202601090002"));
        // With neither a photo nor a remark, a toast is shown and no shipping request is recorded.
        Ui.click(ShopTest.byText(send, "确认发货"));
        assertEquals("请填写发货照片或发货备注", Ui.lastToast());
        assertNull(Backend.get().last(L + "shop/mallOrder/deliverGoods"));

        // a paid order can't have its price changed, and the stand-in says why
        ShopTest.backend();
        ShopTest.signIn("shop");
        ChangeShopInfoActivity change = ShopTest.open(ChangeShopInfoActivity.class, new Intent().putExtra("ordersn", "MO202601090002"));
        RecyclerView items = change.findViewById(R.id.recy_change);
        // The paid order has one item row, which must be bound before confirming.
        ShopTest.waitFor(() -> items.getChildCount() == 1);
        Ui.click(ShopTest.byText(change, "确认修改"));
        Ui.click(Ui.latestPopup().getContentView().findViewById(R.id.lin_launch_sure));
        ShopTest.request(L + "shop/mallOrder/changeAmount");
        // The backend's refusal reaches the user as a toast, and the order's stored total stays at
        // 5198.00.
        ShopTest.waitFor(() -> "只有待付款订单可以改价".equals(Ui.lastToast()));
        assertEquals("5198.00", order("MO202601090002").get("total_actual_amount").getAsString());

        // the product search refuses a price range upside down
        ProductCenterActivity centre = ShopTest.open(ProductCenterActivity.class, new Intent().putExtra("typeSelect", 0));
        Ui.click(ShopTest.byText(centre, "搜索"));
        ShopTest.request(L + "shop/mall/shopSpuList");
        View search = Ui.latestPopup().getContentView();
        // A low price of 100 and a high of 10 is refused on the screen with a toast.
        Ui.type(search, R.id.edi_order_price_low, "100");
        Ui.type(search, R.id.edi_order_price_height, "10");
        Ui.click(ShopTest.byText(search, "搜索"));
        assertEquals("最高售价必须大于最低售价", Ui.lastToast());
    }

    // ---- helpers ----

    private static String text(Activity a, int id) {
        // Casts the found view to TextView, so the id has to name a text view on the activity.
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Scans every product's skus in order and returns the first sku whose id matches; an unknown
     * id throws an AssertionError, which fails the test with the id in its message.
     */
    private static JsonObject sku(String skuId) {
        for (JsonObject p : Store.table("products")) {
            for (JsonElement e : p.getAsJsonArray("skus")) {
                JsonObject s = e.getAsJsonObject();
                if (skuId.equals(s.get("sku_id").getAsString())) return s;
            }
        }
        throw new AssertionError("no sku " + skuId);
    }

    private static JsonObject order(String ordersn) {
        // Returns the stored order whose ordersn matches, using the same match as custOrder but on
        // the "orders" table.
        return Store.find("orders", o -> ordersn.equals(o.get("ordersn").getAsString()));
    }

    private static JsonObject custOrder(String ordersn) {
        return Store.find("custorders", o -> ordersn.equals(o.get("ordersn").getAsString()));
    }

    /** A small picture file, as the gallery would hold it. */
    private static File photo(String name) throws java.io.IOException {
        // Written into the app's cache directory; a name that is reused overwrites the earlier
        // file.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Try-with-resources closes the stream before the file is returned, so the four bytes are
        // on disk when the picker reads them.
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return jpg;
    }

    /** How many cells of the photo grid show their delete icon. */
    private static int deletable(RecyclerView photos) {
        // Every cell must contain the delete icon view, including the trailing add cell.
        int n = 0;
        for (int i = 0; i < photos.getChildCount(); i++) {
            if (photos.getChildAt(i).findViewById(R.id.ima_vouchers_delete).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** The view of the dialog on top (the bottom menu, the date picker), else the screen. */
    private static View menuRoot(Activity a) {
        // Falls back to the screen when there is no dialog or the latest one was already
        // dismissed, so labels can be found either way.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }
}
