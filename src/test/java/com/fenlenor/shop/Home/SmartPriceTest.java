/*
 * Walks the quote flow for one paint SKU, from IntelligentQuotationActivity through
 * IntelligentSystemActivity to SmartPriceComparisonActivity, then checks the comparison table.
 * Each test starts from a reset backend, cleared preferences, a signed-in user and an empty cart.
 * openComparison does the shared navigation and asserts the extras passed along the way. Later
 * checks read the last makeDetail request (its quote_type, tax_rate and orderby) or count those
 * requests. Waits poll these because the table reloads only after the tapped control's request is
 * answered.
 */
package com.fenlenor.shop.Home;

import static com.fenlenor.shop.Home.CartSteps.cart;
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Req;
import standin.Store;

/** The price comparison of a quote card, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmartPriceTest {

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        // A predicate that accepts every row empties the cart, so cart() later counts only the
        // lines this test adds.
        Store.remove("cart", r -> true);
    }

    /** The comparison of the 5L paint, opened from its quote card. */
    private static SmartPriceComparisonActivity openComparison() {
        // Category row 2, then the 涂料 subcategory, then the "5L 白色" type tag build a one-item
        // quote; next takes the intent the confirm button started.
        IntelligentQuotationActivity quotation = QuoteTest.openQuotation();
        tap(row((RecyclerView) quotation.findViewById(R.id.recy_intelligent_category), 2));
        tap(rowShowing(quotation.findViewById(R.id.recy_twointelligent_category), "涂料"));
        tap(quotation, R.id.but_intelligent_next);
        tapTag(quotation.findViewById(R.id.recy_intelligent_type), "5L 白色");
        tap(quotation, R.id.lin_intelligent_sure);
        IntelligentSystemActivity system = open(IntelligentSystemActivity.class, next(IntelligentSystemActivity.class));
        // The system list has no row to tap until the quote make request is answered.
        ShopTest.request("/lmall/apps/quote/make");
        // Lets row animations end so row 0 and its parity button are laid out before the tap.
        finishAnimations();
        tap(row((RecyclerView) system.findViewById(R.id.recy_intell_system), 0), R.id.item_intelligent_system_parity);
        Intent intent = next(SmartPriceComparisonActivity.class);
        assertEquals("304", intent.getStringExtra("spu_id"));
        assertEquals("1", intent.getStringExtra("type"));
        // "vals" carries the SKU picked on the quote, and makeDetail sends it on unchanged.
        assertEquals("80031", intent.getStringExtra("vals"));
        assertEquals("0", intent.getStringExtra("address_id"));
        assertEquals("墙面材料/涂料", intent.getStringExtra("productType"));
        SmartPriceComparisonActivity comparison = open(SmartPriceComparisonActivity.class, intent);
        ShopTest.request("/lmall/apps/quote/makeDetail");
        finishAnimations();
        return comparison;
    }

    /** The prices of the table's columns, left to right. */
    private static List<String> columnPrices(SmartPriceComparisonActivity comparison) {
        // Laying out the title list binds every column before the price views are collected.
        RecyclerView titles = comparison.findViewById(R.id.activity_smart_price_comparison_Recycler_title);
        CartSteps.layout(titles);
        List<String> prices = new ArrayList<>();
        for (View price : CartSteps.all(titles, R.id.adapter_price_comparison_title_price)) prices.add(((TextView) price).getText().toString());
        return prices;
    }

    /**
     * orderby is a JSON array of column/direction objects, one per active sort key, in the order
     * the keys were switched on. For example, price then sales then level gives sale_price,
     * sale_num, level at indexes 0 to 2.
     */
    private static JsonArray orderby() {
        return JsonParser.parseString(standin.Backend.get().last("/lmall/apps/quote/makeDetail").p("orderby")).getAsJsonArray();
    }

    @Test
    public void theSkuTableIsSortedFilteredAndAddsToTheCart() {
        SmartPriceComparisonActivity comparison = openComparison();
        Req first = standin.Backend.get().last("/lmall/apps/quote/makeDetail");
        // The first detail request is an exact match (quote_type 1) sorted by sale_price
        // ascending.
        assertEquals("1", first.p("quote_type"));
        assertEquals("80031", first.p("vals"));
        assertEquals("sale_price", orderby().get(0).getAsJsonObject().get("column").getAsString());
        assertEquals("asc", orderby().get(0).getAsJsonObject().get("direction").getAsString());
        assertEquals("墙面材料/涂料", text(comparison.getWindow().getDecorView(), R.id.activity_smart_price_comparison_product_type));
        assertEquals("¥299.00", text(comparison.getWindow().getDecorView(), R.id.activity_smart_price_comparison_estimated_price));
        // An exact match on the 5L SKU yields a single column, priced at the estimate shown above
        // it.
        assertEquals(List.of("¥299.00"), columnPrices(comparison));
        RecyclerView left = comparison.findViewById(R.id.activity_smart_price_comparison_Recycler_left);
        CartSteps.layout(left);
        List<String> labels = ShopTest.texts(left);
        assertTrue(labels.toString(), labels.containsAll(List.of("具体要求", "商品描述", "含税单价", "除税单价", "供货周期(天)", "店铺等级", "销量")));
        RecyclerView table = comparison.findViewById(R.id.activity_smart_price_comparison_Recycler);
        CartSteps.layout(table);
        assertTrue(ShopTest.texts(table).toString(), ShopTest.texts(table).contains("净味乳胶漆 5L 白色"));

        // the filter popup: no tax rate chosen yet
        tap(comparison, R.id.activity_smart_price_comparison_handoff);
        View filter = popup();
        assertEquals("请选择商品单位和税率", text(filter, R.id.popupw_handoff_show_standard_unit_title));
        assertEquals("桶", text(filter, R.id.popupw_handoff_show_standard_unit_tv));
        // Confirming with no tax rate picked is refused with a toast.
        tap(filter, R.id.popupw_handoff_show_standard_button);
        assertEquals("请选择税率", ShadowToast.getTextOfLatestToast());
        tap(filter, R.id.popupw_handoff_show_standard_tax_rate_linear);
        assertEquals("选择税率", text(filter, R.id.popupw_handoff_show_standard_choose_title));
        tap(rowShowing(filter.findViewById(R.id.popupw_handoff_show_standard_choose_recycler), "13%"));
        tap(filter, R.id.popupw_handoff_show_standard_choose_button);
        assertEquals("13%", text(filter, R.id.popupw_handoff_show_standard_tax_rate_tv));
        // fuzzy: every model of the paint
        tap(filter, R.id.popupw_handoff_show_standard_but2);
        tap(filter, R.id.popupw_handoff_show_standard_button);
        // Fuzzy matching changes quote_type from 1 to 2; waiting on that value confirms the
        // filtered request has gone out.
        ShopTest.waitFor(() -> "2".equals(standin.Backend.get().last("/lmall/apps/quote/makeDetail").p("quote_type")));
        finishAnimations();
        // The 13% pick is sent as the fraction 0.13.
        assertEquals("0.13", standin.Backend.get().last("/lmall/apps/quote/makeDetail").p("tax_rate"));
        // Three models now appear, ascending by price as the default sort gives.
        assertEquals(List.of("¥299.00", "¥368.00", "¥899.00"), columnPrices(comparison));

        // price, highest first
        tap(comparison, R.id.activity_smart_price_comparison_price_linear);
        // A second tap on price flips its direction from asc to desc.
        ShopTest.waitFor(() -> "desc".equals(orderby().get(0).getAsJsonObject().get("direction").getAsString()));
        finishAnimations();
        assertEquals(List.of("¥899.00", "¥368.00", "¥299.00"), columnPrices(comparison));
        // sales joins the sort, and leaves it again
        int details = count("/lmall/apps/quote/makeDetail");
        tap(comparison, R.id.activity_smart_price_comparison_sales);
        ShopTest.waitFor(() -> count("/lmall/apps/quote/makeDetail") == details + 1);
        // Switching sales on appends sale_num after the price key, making two keys, and colours
        // the label #FFA200.
        assertEquals(2, orderby().size());
        assertEquals("sale_num", orderby().get(1).getAsJsonObject().get("column").getAsString());
        assertEquals(Color.parseColor("#FFA200"), ((TextView) comparison.findViewById(R.id.activity_smart_price_comparison_sales)).getCurrentTextColor());
        tap(comparison, R.id.activity_smart_price_comparison_level);
        ShopTest.waitFor(() -> count("/lmall/apps/quote/makeDetail") == details + 2);
        // Switching level on appends it as the third key, at index 2.
        assertEquals("level", orderby().get(2).getAsJsonObject().get("column").getAsString());
        tap(comparison, R.id.activity_smart_price_comparison_sales);
        ShopTest.waitFor(() -> count("/lmall/apps/quote/makeDetail") == details + 3);
        assertEquals(2, orderby().size());
        // Switching sales off removes its key and closes the gap, so level moves from index 2 to
        // index 1.
        assertEquals("level", orderby().get(1).getAsJsonObject().get("column").getAsString());
        finishAnimations();

        // the 18L paint (first column now) into the cart, at its minimum quantity
        RecyclerView titles = comparison.findViewById(R.id.activity_smart_price_comparison_Recycler_title);
        // Column 0 holds the 18L paint because the descending price sort puts the dearest model
        // first.
        tap(row(titles, 0).findViewById(R.id.adapter_price_comparison_title_button));
        // Before adding, the screen asks hasSale about the column's SKU code; only after that does
        // the cart Put request follow.
        Req hasSale = ShopTest.request("/lmall/apps/mall/hasSale");
        assertEquals("80032", hasSale.p("sku_code"));
        ShopTest.request("/mall/?s=App.ShoppingCart.Put");
        ShopTest.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> lines = cart();
        assertEquals(1, lines.size());
        assertEquals("80032", lines.get(0).get("sku_id").getAsString());
        assertEquals("5005", lines.get(0).get("product_id").getAsString());
        // The cart line records the product and SKU ids with quantity 1.
        assertEquals("1", lines.get(0).get("nums").getAsString());
    }

    @Test
    public void theSubstituteGoodsOpenFromTheComparison() {
        SmartPriceComparisonActivity comparison = openComparison();
        // The recommend icon becomes visible only after the detail has loaded, so the test waits
        // for it before tapping.
        ShopTest.waitFor(() -> comparison.findViewById(R.id.ima_shop_recommed).getVisibility() == View.VISIBLE);
        tap(comparison, R.id.ima_shop_recommed);
        Intent intent = next(ShopRecommendActiviyty.class);
        assertEquals("304", intent.getStringExtra("spu_id"));
        // "retype" 2 opens the recommend screen's substitute list for this product.
        assertEquals("2", intent.getStringExtra("retype"));
        ShopRecommendActiviyty substitutes = open(ShopRecommendActiviyty.class, intent);
        // The substitutes come from spuRelatedSkuList, which lists the 18L model of the same
        // paint.
        ShopTest.request("/lmall/apps/mall/spuRelatedSkuList");
        ShopTest.waitFor(() -> ShopTest.shows(substitutes, "净味乳胶漆 18L 白色"));
    }

    @Test
    public void aSkuTakenOffSaleIsNotAddedAndCloseLeaves() {
        SmartPriceComparisonActivity comparison = openComparison();
        // the SKU goes off sale while the table is shown
        Store.byId("products", "5005").getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("state", 4);
        // Adding is attempted after the product's first SKU state has been changed in the store.
        tap(row((RecyclerView) comparison.findViewById(R.id.activity_smart_price_comparison_Recycler_title), 0)
                .findViewById(R.id.adapter_price_comparison_title_button));
        // hasSale is still asked; its answer makes the screen show the off-sale toast instead of
        // adding.
        ShopTest.request("/lmall/apps/mall/hasSale");
        ShopTest.waitFor(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cart().isEmpty());
        // No cart Put request was made at all, not merely a rejected one.
        assertEquals(0, count("/mall/?s=App.ShoppingCart.Put"));
        // The close button finishes the activity.
        tap(comparison, R.id.activity_smart_price_comparison_finish);
        assertTrue(comparison.isFinishing());
    }
}
