/*
 * Tests the recommendation screen as the cart opens it, with spu 304, a recommendation type and a
 * unit. Each test opens the screen, checks that it asked for the list with that spu and type, then
 * checks which goods it shows. For substitutes, the test also taps a row's cart icon and follows
 * the put-to-cart request into the cart store and the toast, then taps a row to open its product
 * details. setUp must run first: it starts the backend, wipes stored preferences and signs a user
 * in before any screen opens.
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Req;
import standin.Store;

/** Related and substitute goods, as the cart opens them, with add-to-cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RecommendTest {

    /**
     * The list endpoint that every opening of the screen must call; open() checks this request
     * before any test goes on.
     */
    private static final String LIST = "/lmall/apps/mall/spuRelatedSkuList";

    /**
     * Order matters: the backend comes first, and preferences are cleared before signIn, so
     * settings left by an earlier test cannot reach the screen.
     */
    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
    }

    /**
     * Returns only after checking the list request, which carries spu_id 304 and the given retype.
     * The unit goes only into the intent and is not checked in the request.
     */
    private static ShopRecommendActiviyty open(String retype, String unit) {
        ShopRecommendActiviyty a = ShopTest.open(ShopRecommendActiviyty.class,
                new Intent().putExtra("spu_id", "304").putExtra("retype", retype).putExtra("unit", unit));
        Req r = ShopTest.request(LIST);
        assertEquals("304", r.p("spu_id"));
        assertEquals(retype, r.p("spu_related_type"));
        return a;
    }

    @Test
    public void substitutesOfTheSameSpuAndUnitAddToTheCart() {
        // Type "2" with unit 桶 asks for substitutes: the 20kg coating and the 18L paint must show,
        // and the wallpaper of the related list must not.
        ShopRecommendActiviyty a = open("2", "桶");
        ShopTest.waitFor(() -> ShopTest.shows(a, "柔韧型防水涂料 20kg"));
        assertTrue(ShopTest.shows(a, "替代品推荐"));
        assertTrue(ShopTest.shows(a, "净味乳胶漆 18L 白色"));
        assertFalse(ShopTest.shows(a, "无纺布壁纸 米白"));

        // Row 0 is the first substitute; tapping its cart icon must put sku 80031 into the cart.
        RecyclerView list = a.findViewById(R.id.recy_recommend);
        Screens.click(Screens.row(list, 0).findViewById(R.id.ima_shop_recommend_cart));
        Req put = ShopTest.request("/mall/?s=App.ShoppingCart.Put");
        // The data parameter is a JSON array of cart lines; only its first element is read.
        JsonObject line = JsonParser.parseString(put.p("data")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("5005", line.get("id").getAsString());
        assertEquals("80031", line.get("sku_id").getAsString());
        // Finding the sku in the cart store shows that the put went through, not only that it was
        // sent.
        assertNotNull(Store.find("cart", r -> "80031".equals(r.get("sku_id").getAsString())));
        assertEquals("加入购物车成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // a row opens the product
        Screens.click(Screens.row(list, 1));
        // The details intent carries row 1's sku, 80032, so the rows keep the list order 80031,
        // then 80032.
        Intent details = ShopTest.next(ShoppingDetailsActivity.class);
        assertEquals("80032", details.getStringExtra("sku_id"));
    }

    @Test
    public void relatedGoodsAreOtherSpusOfTheCategory() {
        // Type "1" with an empty unit asks for related goods of other spus.
        ShopRecommendActiviyty a = open("1", "");
        ShopTest.waitFor(() -> ShopTest.shows(a, "无纺布壁纸 米白"));
        assertTrue(ShopTest.shows(a, "相关推荐"));
        // The 5L paint is a variant of the same spu, so it must not appear among related goods.
        assertFalse(ShopTest.shows(a, "净味乳胶漆 5L 白色"));
    }
}
