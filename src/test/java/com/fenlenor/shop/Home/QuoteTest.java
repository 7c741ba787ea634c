/*
 * Walks the quotation flow. The category screen picks either a standard SPU with its attribute
 * values or a customized template, and the quote screen then shows one card per quoted product.
 * Each card is re-quoted through /lmall/apps/quote/make when its attributes, supply city, tax
 * rate, unit or inventory parameters change. openQuotation and quotePaint reach the quote screen
 * the way the home page does; card, tilesOfAdd and lastQuote read cards, open the add popup and
 * return the latest make request. Make answers arrive asynchronously, so tests wait on the request
 * count or on a parameter of lastQuote, call finishAnimations, and fetch the card again before
 * reading it. Two tests edit catalogue rows in Store before the screens load, giving the answers a
 * second unit or a second make.
 */
package com.fenlenor.shop.Home;

import static com.fenlenor.shop.Home.CartSteps.count;
import static com.fenlenor.shop.Home.CartSteps.finishAnimations;
import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Home.CartSteps.popup;
import static com.fenlenor.shop.Home.CartSteps.row;
import static com.fenlenor.shop.Home.CartSteps.rowShowing;
import static com.fenlenor.shop.Home.CartSteps.tap;
import static com.fenlenor.shop.Home.CartSteps.tapTag;
import static com.fenlenor.shop.Home.CartSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Req;
import standin.Store;

/** Intelligent quotation and its quote cards, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
    }

    /** The quotation screen as the home page opens it, with its categories loaded. */
    static IntelligentQuotationActivity openQuotation() {
        // The home screen's quotation icon starts IntelligentQuotationActivity; the test opens
        // that intent by hand and waits for spuList, so the categories are loaded.
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.ima_intelligent_quotation);
        IntelligentQuotationActivity quotation = open(IntelligentQuotationActivity.class, next(IntelligentQuotationActivity.class));
        ShopTest.request("/lmall/apps/quote/spuList");
        return quotation;
    }

    /** Picks the paint SPU of the wall category and its "18L 白色" model, and starts the quote. */
    static Intent quotePaint(IntelligentQuotationActivity quotation) {
        // Row 2 is the wall materials in the category order the first test asserts. The quote
        // screen's intent is returned unopened, so a test can read its extras first.
        tap(row((RecyclerView) quotation.findViewById(R.id.recy_intelligent_category), 2));
        tap(rowShowing(quotation.findViewById(R.id.recy_twointelligent_category), "涂料"));
        tap(quotation, R.id.but_intelligent_next);
        tapTag(quotation.findViewById(R.id.recy_intelligent_type), "18L 白色");
        tap(quotation, R.id.lin_intelligent_sure);
        return next(IntelligentSystemActivity.class);
    }

    private static View card(Activity system, int position) {
        // Looks the row up by adapter position; the view for a position can change after a
        // re-quote, so callers fetch it again each time.
        return row((RecyclerView) system.findViewById(R.id.recy_intell_system), position);
    }

    /** Opens the add popup and goes on from its category list to the tiles' conditions. */
    private static View tilesOfAdd(Activity system) {
        tap(system, R.id.lin_system_addshop);
        View add = popup();
        // The add popup sends its own spuList request; together with the one from openQuotation,
        // the count reaches 2 once that request has gone out.
        ShopTest.waitFor(() -> count("/lmall/apps/quote/spuList") == 2);
        ShopTest.settle();
        // The first category's goods are shown by default, so 瓷砖 can be tapped without choosing a
        // category.
        tap(rowShowing(add.findViewById(R.id.recy_twointelligent_category), "瓷砖"));
        tap(add, R.id.but_intelligent_next);
        return add;
    }

    private static Req lastQuote() {
        // Returns the most recent make request; tests wait on its parameters to know that a
        // re-quote has been sent.
        return standin.Backend.get().last("/lmall/apps/quote/make");
    }

    @Test
    public void aCategoryThenAStandardSpuWithItsAttributesStartsTheQuote() {
        IntelligentQuotationActivity quotation = openQuotation();
        RecyclerView categories = quotation.findViewById(R.id.recy_intelligent_category);
        List<String> names = ShopTest.texts(categories);
        // Category order comes from the spuList answer; other tests pick rows by index, 2 for
        // walls and 4 for customized furniture.
        assertEquals(List.of("地面材料", "卫浴洁具", "墙面材料", "灯具照明", "定制家具"), names);
        // the first category's standard goods are shown; nothing is picked yet, so "next" does nothing
        RecyclerView spus = quotation.findViewById(R.id.recy_twointelligent_category);
        assertTrue(ShopTest.texts(spus).contains("瓷砖"));
        assertTrue(ShopTest.texts(spus).contains("地板"));
        // Next with nothing picked leaves the attribute panel GONE.
        tap(quotation, R.id.but_intelligent_next);
        assertEquals(View.GONE, quotation.findViewById(R.id.rela_intelligent_type).getVisibility());

        // wall materials: paint and wallpaper
        tap(row(categories, 2));
        assertTrue(ShopTest.texts(spus).contains("涂料"));
        assertTrue(ShopTest.texts(spus).contains("壁纸"));
        assertFalse(ShopTest.texts(spus).contains("瓷砖"));
        tap(rowShowing(spus, "涂料"));
        assertEquals("下一步", ((Button) quotation.findViewById(R.id.but_intelligent_next)).getText().toString());
        tap(quotation, R.id.but_intelligent_next);
        assertEquals(View.VISIBLE, quotation.findViewById(R.id.rela_intelligent_type).getVisibility());
        RecyclerView attributes = quotation.findViewById(R.id.recy_intelligent_type);
        // Binds every attribute row, so the texts include tags beyond the visible ones.
        CartSteps.layout(attributes);
        List<String> shown = ShopTest.texts(attributes);
        assertTrue(shown.toString(), shown.containsAll(List.of("规格", "5L 白色", "18L 白色", "20kg")));

        // a quote needs a condition
        tap(quotation, R.id.lin_intelligent_sure);
        assertEquals("请最少选择一个条件", ShadowToast.getTextOfLatestToast());
        tapTag(attributes, "18L 白色");
        tap(quotation, R.id.lin_intelligent_sure);
        Intent quote = next(IntelligentSystemActivity.class);
        // Type 1 marks a standard-SPU quote: id is SPU 304, require_sx is the chosen attribute
        // text, vals is SKU 80032 for 18L 白色, and unit is a JSON array whose first entry is 桶.
        assertEquals("1", quote.getStringExtra("type"));
        assertEquals(304, quote.getIntExtra("id", 0));
        assertEquals("涂料", quote.getStringExtra("spu_name"));
        assertEquals("墙面材料/涂料", quote.getStringExtra("category_source"));
        assertEquals("规格:18L 白色", quote.getStringExtra("require_sx"));
        assertEquals("80032", quote.getStringExtra("vals"));
        assertEquals("桶", JsonParser.parseString(quote.getStringExtra("unit")).getAsJsonArray().get(0).getAsJsonObject().get("attribute_val").getAsString());
    }

    @Test
    public void aCustomizedTemplatePlanStartsTheQuoteAtOnce() {
        IntelligentQuotationActivity quotation = openQuotation();
        // customized furniture has no standard goods: its templates are shown
        tap(row((RecyclerView) quotation.findViewById(R.id.recy_intelligent_category), 4));
        RecyclerView templates = quotation.findViewById(R.id.recy_twointelligent_cust);
        assertEquals(View.VISIBLE, templates.getVisibility());
        assertEquals(View.GONE, quotation.findViewById(R.id.recy_twointelligent_category).getVisibility());
        assertTrue(ShopTest.texts(templates).contains("衣柜"));
        tap(rowShowing(templates, "全屋定制衣柜"));
        // Picking a template changes the button to 开始报价 and skips the attribute step; type 2 then
        // quotes plan 5001 with templete_id 401.
        assertEquals("开始报价", ((Button) quotation.findViewById(R.id.but_intelligent_next)).getText().toString());
        tap(quotation, R.id.but_intelligent_next);
        Intent quote = next(IntelligentSystemActivity.class);
        assertEquals("2", quote.getStringExtra("type"));
        assertEquals(5001, quote.getIntExtra("id", 0));
        assertEquals(401, quote.getIntExtra("templete_id", 0));
    }

    @Test
    public void theQuoteCardFollowsItsAttributesCityTaxRateAndUnit() {
        // a second unit for paint (a test-made change of the catalogue): the waterproof coating sold by the kilogram
        JsonObject coating = Store.byId("products", "5006");
        // Both the product and its first SKU get 千克, and the unit extra then lists two entries.
        coating.addProperty("unit", "千克");
        coating.getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("unit", "千克");

        IntelligentQuotationActivity quotation = openQuotation();
        Intent intent = quotePaint(quotation);
        JsonArray units = JsonParser.parseString(intent.getStringExtra("unit")).getAsJsonArray();
        assertEquals(2, units.size());
        IntelligentSystemActivity system = open(IntelligentSystemActivity.class, intent);
        ShopTest.request("/lmall/login/apps/category/getAddressList");
        // The first make sends the first unit's id and no address_id or tax_rate, since neither
        // has been chosen yet.
        Req make = ShopTest.request("/lmall/apps/quote/make");
        assertEquals("304", make.p("spu_id"));
        assertEquals("1", make.p("type"));
        assertEquals("80032", make.p("vals"));
        assertEquals(units.get(0).getAsJsonObject().get("id").getAsString(), make.p("unit"));
        assertNull(make.p("address_id"));
        assertNull(make.p("tax_rate"));
        // Lets the card finish animating before its views are read; the same step follows every
        // later re-quote.
        finishAnimations();
        View card = card(system, 0);
        assertEquals("涂料", text(card, R.id.tx_tracking_name));
        assertEquals("墙面材料/涂料", text(card, R.id.tx_intelligent_system_type));
        assertEquals("规格:18L 白色", text(card, R.id.tx_intelligent_system_sx));
        assertEquals("智慧询采为您找到 1个 商品结果", text(card, R.id.tx_intelligent_system_title));
        // One match is found, at ¥899.00 for the 18L model.
        assertEquals("¥899.00", text(card, R.id.tx_intelligent_system_price));
        assertEquals(View.GONE, system.findViewById(R.id.rela_system_loadshow).getVisibility());

        // attributes: the 5L model instead
        int quotes = count("/lmall/apps/quote/make");
        tap(card, R.id.rela_intelligent_system_sx);
        View attributes = popup();
        tapTag(attributes, "5L 白色");
        tap(attributes, R.id.lin_require_refund);
        ShopTest.waitFor(() -> count("/lmall/apps/quote/make") == quotes + 1);
        // vals becomes 80031, the 5L SKU, priced at ¥299.00.
        assertEquals("80031", lastQuote().p("vals"));
        finishAnimations();
        card = card(system, 0);
        assertEquals("规格:5L 白色", text(card, R.id.tx_intelligent_system_sx));
        assertEquals("¥299.00", text(card, R.id.tx_intelligent_system_price));

        // supply city: Shenzhen has no such paint, Guangzhou has
        tap(card, R.id.rela_intelligent_system_city);
        View cities = popup();
        // Confirming with no city chosen answers with a toast.
        tap(cities, R.id.lin_apply_refund);
        assertEquals("请选择供货城市", ShadowToast.getTextOfLatestToast());
        tap(rowShowing(cities.findViewById(R.id.recy_search_province), "广东省"));
        tap(rowShowing(cities.findViewById(R.id.recy_search_city), "深圳市"));
        tap(cities, R.id.lin_apply_refund);
        // The chosen city's code is sent as address_id: 440300 for 深圳 and 440100 for 广州 below.
        ShopTest.waitFor(() -> "440300".equals(lastQuote().p("address_id")));
        finishAnimations();
        card = card(system, 0);
        assertEquals("广东省-深圳市", text(card, R.id.tx_intelligent_system_city));
        assertEquals("智慧询采为您找到 0个 商品结果", text(card, R.id.tx_intelligent_system_title));
        tap(card, R.id.rela_intelligent_system_city);
        cities = popup();
        tap(rowShowing(cities.findViewById(R.id.recy_search_province), "广东省"));
        tap(rowShowing(cities.findViewById(R.id.recy_search_city), "广州市"));
        tap(cities, R.id.lin_apply_refund);
        ShopTest.waitFor(() -> "440100".equals(lastQuote().p("address_id")));
        finishAnimations();
        card = card(system, 0);
        assertEquals("广东省-广州市", text(card, R.id.tx_intelligent_system_city));
        assertEquals("智慧询采为您找到 1个 商品结果", text(card, R.id.tx_intelligent_system_title));

        // tax rate: the rates the last quote found
        tap(card, R.id.lin_intelligent_system_tax_rate_linear);
        View rates = popup();
        assertEquals("商品税率", text(rates, R.id.tx_title));
        // Confirming without a rate answers with a toast; 13% is then sent as tax_rate 0.13.
        tap(rates, R.id.lin_require_refund);
        assertEquals("请选择商品税率", ShadowToast.getTextOfLatestToast());
        tap(rowShowing(rates.findViewById(R.id.recy_popu_require), "13%"));
        tap(rates, R.id.lin_require_refund);
        ShopTest.waitFor(() -> "0.13".equals(lastQuote().p("tax_rate")));
        finishAnimations();
        card = card(system, 0);
        assertEquals("13%", text(card, R.id.lin_intelligent_system_tax_rate));

        // unit: by the kilogram there is no 5L paint
        assertEquals("桶", text(card, R.id.tx_intelligent_system_ty));
        tap(card, R.id.lin_intelligent_system_sx);
        View menu = popup();
        // Picking 千克 sends the second unit's id, and under that unit no 5L paint is found.
        tap(rowShowing(menu.findViewById(R.id.recy_order_button), "千克"));
        String kilogram = units.get(1).getAsJsonObject().get("id").getAsString();
        ShopTest.waitFor(() -> kilogram.equals(lastQuote().p("unit")));
        finishAnimations();
        card = card(system, 0);
        assertEquals("千克", text(card, R.id.tx_intelligent_system_ty));
        assertEquals("智慧询采为您找到 0个 商品结果", text(card, R.id.tx_intelligent_system_title));
    }

    @Test
    public void productsAreAddedRequotedAndTheQuoteIsReset() {
        IntelligentQuotationActivity quotation = openQuotation();
        Intent intent = quotePaint(quotation);
        IntelligentSystemActivity system = open(IntelligentSystemActivity.class, intent);
        ShopTest.request("/lmall/apps/quote/make");
        finishAnimations();

        // add the tiles: the new card comes first
        View add = tilesOfAdd(system);
        // The add popup repeats the condition check of the quotation screen.
        tap(add, R.id.lin_intelligent_sure);
        assertEquals("请最少选择一个条件", ShadowToast.getTextOfLatestToast());
        tapTag(add.findViewById(R.id.recy_intelligent_type), "800x800 米白");
        tap(add, R.id.lin_intelligent_sure);
        // The new make names the tiles' SPU 301 and SKU 80001; the list grows to two cards with
        // the tiles first, and the page counter reads 1/2.
        ShopTest.waitFor(() -> "301".equals(lastQuote().p("spu_id")));
        assertEquals("80001", lastQuote().p("vals"));
        finishAnimations();
        RecyclerView cards = system.findViewById(R.id.recy_intell_system);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("瓷砖", text(card(system, 0), R.id.tx_tracking_name));
        assertEquals("¥65.00", text(card(system, 0), R.id.tx_intelligent_system_price));
        assertEquals("1/2", text(system.getWindow().getDecorView(), R.id.tx_system_page));

        // re-quote: every card again
        int quotes = count("/lmall/apps/quote/make");
        // Re-quoting sends one make per card, hence the count rises by 2.
        tap(system, R.id.lin_system_intelligent);
        ShopTest.waitFor(() -> count("/lmall/apps/quote/make") == quotes + 2);
        finishAnimations();
        assertEquals(View.GONE, system.findViewById(R.id.rela_system_loadshow).getVisibility());

        // landscape: the card shows its landscape face, and back
        tap(card(system, 0), R.id.lin_intelligent_system_screen);
        // The landscape button only requests the orientation; the test then applies the +land
        // qualifier and delivers the configuration change itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, system.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        system.onConfigurationChanged(system.getResources().getConfiguration());
        ShopTest.settle();
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, system.getResources().getConfiguration().orientation);
        // In landscape the bottom bar hides and the card shows its heng view in place of the
        // title; the back link requests portrait, and the same two steps restore the portrait
        // layout.
        assertEquals(View.GONE, system.findViewById(R.id.rela_system_bottom).getVisibility());
        assertEquals(View.VISIBLE, card(system, 0).findViewById(R.id.rela_intelligent_system_heng).getVisibility());
        assertEquals(View.GONE, card(system, 0).findViewById(R.id.tx_intelligent_system_title).getVisibility());
        tap(card(system, 0), R.id.rela_heng_back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, system.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        system.onConfigurationChanged(system.getResources().getConfiguration());
        ShopTest.settle();
        assertEquals(View.VISIBLE, system.findViewById(R.id.rela_system_bottom).getVisibility());
        assertEquals(View.VISIBLE, card(system, 0).findViewById(R.id.tx_intelligent_system_title).getVisibility());

        // reset: the quotation screen starts over
        tap(system, R.id.tx_intelligent_system_reset);
        View confirm = popup();
        assertEquals("重置后，您的智慧询采数据将清空？", text(confirm, R.id.tx_lauch));
        // Confirming the reset finishes the quote screen with result code 100.
        tap(confirm, R.id.lin_launch_sure);
        assertTrue(system.isFinishing());
        assertEquals(100, shadowOf(system).getResultCode());
        int lists = count("/lmall/apps/quote/spuList");
        // The result is delivered to the quotation screen by hand; code 100 makes it request
        // spuList again and return to the category step with the same list.
        shadowOf(quotation).receiveResult(intent, 100, null);
        ShopTest.settle();
        ShopTest.waitFor(() -> count("/lmall/apps/quote/spuList") == lists + 1);
        ShopTest.settle();
        assertEquals(View.VISIBLE, quotation.findViewById(R.id.rela_intelligent_category).getVisibility());
        assertEquals(View.GONE, quotation.findViewById(R.id.rela_intelligent_type).getVisibility());
        assertEquals(List.of("地面材料", "卫浴洁具", "墙面材料", "灯具照明", "定制家具"),
                ShopTest.texts(quotation.findViewById(R.id.recy_intelligent_category)));
    }

    @Test
    public void theSearchOfAnOlderCardChangesItsOwnAttributes() {
        IntelligentQuotationActivity quotation = openQuotation();
        IntelligentSystemActivity system = open(IntelligentSystemActivity.class, quotePaint(quotation));
        ShopTest.request("/lmall/apps/quote/make");
        finishAnimations();
        View add = tilesOfAdd(system);
        tapTag(add.findViewById(R.id.recy_intelligent_type), "800x800 米白");
        tap(add, R.id.lin_intelligent_sure);
        ShopTest.waitFor(() -> "301".equals(lastQuote().p("spu_id")));
        finishAnimations();

        // swiped to the paint card, now the last
        RecyclerView cards = system.findViewById(R.id.recy_intell_system);
        // Scrolling by twice the width moves past the tiles card to the paint card, which sits at
        // adapter position 1 because added cards come first.
        cards.scrollBy(2 * cards.getWidth(), 0);
        ShopTest.settle();
        assertEquals("2/2", text(system.getWindow().getDecorView(), R.id.tx_system_page));
        View paint = cards.findViewHolderForAdapterPosition(1).itemView;
        // its price comparison gets paint's attributes
        tap(paint, R.id.item_intelligent_system_parity);
        // Price comparison receives paint's SPU 304 and attrs that include the 5L option, although
        // this card quoted 18L.
        Intent parity = next(SmartPriceComparisonActivity.class);
        assertEquals("304", parity.getStringExtra("spu_id"));
        assertTrue(parity.getStringExtra("attrs"), parity.getStringExtra("attrs").contains("5L 白色"));
        // and its search offers paint's models
        int quotes = count("/lmall/apps/quote/make");
        tap(paint, R.id.rela_intelligent_system_sx);
        View attributes = popup();
        tapTag(attributes, "5L 白色");
        tap(attributes, R.id.lin_require_refund);
        ShopTest.waitFor(() -> count("/lmall/apps/quote/make") == quotes + 1);
        // The make for this card keeps spu_id 304; only the paint card's attribute text changes,
        // and the tiles card keeps 800x800 米白.
        assertEquals("304", lastQuote().p("spu_id"));
        assertEquals("80031", lastQuote().p("vals"));
        finishAnimations();
        assertEquals("规格:5L 白色", text(card(system, 1), R.id.tx_intelligent_system_sx));
        assertEquals("规格:800x800 米白", text(card(system, 0), R.id.tx_intelligent_system_sx));
    }

    @Test
    public void aTemplateCardQuotesItsInventoryAndItsParameters() {
        // a second make of the wardrobe (a test-made change of the catalogue): oak, with another board
        JsonObject wardrobe = Store.byId("products", "5001");
        // deepCopy lets the oak SKU change without touching the original SKU; the copy gets its
        // own ids and name, and a first inventory line with a 25mm board at 880.00.
        JsonObject oak = wardrobe.getAsJsonArray("skus").get(0).getAsJsonObject().deepCopy();
        oak.addProperty("sku_id", "90002");
        oak.addProperty("sku_id_true", "SKU90002");
        oak.addProperty("name", "全屋定制衣柜 橡木");
        JsonObject board = oak.getAsJsonArray("customized_inventory").get(0).getAsJsonObject();
        board.addProperty("params", "25mm实木多层板");
        board.addProperty("unit_price", "880.00");
        wardrobe.getAsJsonArray("skus").add(oak);

        IntelligentQuotationActivity quotation = openQuotation();
        tap(row((RecyclerView) quotation.findViewById(R.id.recy_intelligent_category), 4));
        tap(rowShowing(quotation.findViewById(R.id.recy_twointelligent_cust), "全屋定制衣柜"));
        tap(quotation, R.id.but_intelligent_next);
        IntelligentSystemActivity system = open(IntelligentSystemActivity.class, next(IntelligentSystemActivity.class));
        // The template card first loads the plan detail for plan 5001 and template 401, then
        // quotes type 2 with the inventory values as vals.
        Req plan = ShopTest.request("/lmall/login/apps/quote/customizedInventoryTempletePlanDetail");
        assertEquals("5001", plan.p("plan_id"));
        assertEquals("401", plan.p("templete_id"));
        Req make = ShopTest.request("/lmall/apps/quote/make");
        assertEquals("2", make.p("type"));
        assertEquals("900011,900012", make.p("vals"));
        finishAnimations();
        View card = card(system, 0);
        assertEquals("全屋定制衣柜", text(card, R.id.tx_tracking_name));
        assertEquals(View.VISIBLE, card.findViewById(R.id.rela_intelligent_system_cust).getVisibility());
        // Template cards show the inventory part and hide the standard requirement part; the unit
        // is 平方米.
        assertEquals(View.GONE, card.findViewById(R.id.rela_intelligent_system_must).getVisibility());
        assertEquals("平方米", text(card, R.id.tx_intelligent_system_ty));
        // cabinet 680 x 8 x 1.05 + hardware 120 x 12
        assertEquals("¥7152.00", text(card, R.id.tx_intelligent_system_price));
        RecyclerView inventory = card.findViewById(R.id.recy_normal_recy_normal);
        View cabinet = rowShowing(inventory, "柜体");
        assertEquals("规格:18mm颗粒板", text(cabinet, R.id.tx_system_material_paramater));
        // The 5% loss is the 1.05 factor in the price.
        assertEquals("5%", text(cabinet, R.id.item_system_normal_attrition));

        // the cabinet's board is a parameter with a choice
        tap(ShopTest.byText(cabinet, "规格:18mm颗粒板"));
        View parameters = popup();
        tapTag(parameters, "25mm实木多层板");
        tap(parameters, R.id.lin_require_refund);
        // Choosing the 25mm board replaces the cabinet's value in vals, while 900012 for the
        // hardware stays.
        ShopTest.waitFor(() -> "900021,900012".equals(lastQuote().p("vals")));
        finishAnimations();
        card = card(system, 0);
        // cabinet 880 x 8 x 1.05 + hardware 120 x 12
        assertEquals("¥8832.00", text(card, R.id.tx_intelligent_system_price));
        assertEquals("规格:25mm实木多层板",
                text(rowShowing(card.findViewById(R.id.recy_normal_recy_normal), "柜体"), R.id.tx_system_material_paramater));
    }
}
