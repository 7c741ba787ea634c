/*
 * Checks MainActivity's bottom tabs for the roles "user", "shop" and "customer", and the tab each
 * opens with. It also covers the selcetChange extra that picks the starting tab, and the id and
 * sku_id extras that open a product or brand screen. Another test covers the login prompt when
 * signed out, and one the click statistics that StatisticsDataHelper stores. setUp only starts the
 * backend and clears preferences; each test signs in itself, or stays signed out. Screens.tab
 * gives the fragment now shown, which is how tab switches are checked.
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.fenlenor.shop.Home.fragment.BidFragment;
import com.fenlenor.shop.Home.fragment.BrandHomeFragment;
import com.fenlenor.shop.Home.fragment.CategoryFragment;
import com.fenlenor.shop.Home.fragment.HomePageFragment;
import com.fenlenor.shop.Home.fragment.MerchantFragment;
import com.fenlenor.shop.Home.fragment.MineSJFragment;
import com.fenlenor.shop.Home.fragment.OrderFragment;
import com.fenlenor.shop.Home.fragment.ShoppingFragment;
import com.fenlenor.shop.Point.StatisticsDataHelper;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: the tab set of each role, switching tabs, and the selcetChange extra. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
    }

    private static boolean shown(MainActivity a, int id) {
        // The id must exist in the layout, otherwise findViewById returns null and this throws.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void buyerGetsHomeCategoryPurchaseCartAndMine() {
        ShopTest.signIn("user");
        MainActivity a = ShopTest.open(MainActivity.class, new Intent());
        // A buyer sees five tabs and none of the merchant or brand ones, and starts on
        // HomePageFragment.
        assertTrue(shown(a, R.id.am_home_page) && shown(a, R.id.am_category) && shown(a, R.id.am_purchase)
                && shown(a, R.id.am_shopping) && shown(a, R.id.am_mine));
        assertTrue(!shown(a, R.id.am_brand) && !shown(a, R.id.am_bid) && !shown(a, R.id.am_shop_mine) && !shown(a, R.id.am_order));
        assertTrue(Screens.tab(a) instanceof HomePageFragment);

        Screens.click(a.findViewById(R.id.am_category));
        assertTrue(Screens.tab(a) instanceof CategoryFragment);
        Screens.click(a.findViewById(R.id.am_shopping));
        assertTrue(Screens.tab(a) instanceof ShoppingFragment);
    }

    @Test
    public void merchantGetsMerchantHomeBidsMessagesAndShopMine() {
        ShopTest.signIn("shop");
        MainActivity a = ShopTest.open(MainActivity.class, new Intent());
        // A merchant also sees am_home_page, but it holds MerchantFragment instead of the buyer
        // home.
        assertTrue(shown(a, R.id.am_home_page) && shown(a, R.id.am_im) && shown(a, R.id.am_bid) && shown(a, R.id.am_shop_mine));
        assertTrue(!shown(a, R.id.am_category) && !shown(a, R.id.am_shopping) && !shown(a, R.id.am_mine));
        assertTrue(Screens.tab(a) instanceof MerchantFragment);
        Screens.click(a.findViewById(R.id.am_bid));
        assertTrue(Screens.tab(a) instanceof BidFragment);
    }

    @Test
    public void brandGetsBrandHomeMessagesOrdersAndMine() {
        ShopTest.signIn("customer");
        MainActivity a = ShopTest.open(MainActivity.class, new Intent());
        // A "customer" account starts on BrandHomeFragment and has no buyer home or bid tab.
        assertTrue(shown(a, R.id.am_brand) && shown(a, R.id.am_im) && shown(a, R.id.am_order) && shown(a, R.id.am_mine));
        assertTrue(!shown(a, R.id.am_home_page) && !shown(a, R.id.am_category) && !shown(a, R.id.am_bid));
        assertTrue(Screens.tab(a) instanceof BrandHomeFragment);
        Screens.click(a.findViewById(R.id.am_order));
        assertTrue(Screens.tab(a) instanceof OrderFragment);
    }

    @Test
    public void selcetChangeChoosesTheTab() {
        ShopTest.signIn("user");
        // "cate" checks the category radio button and shows CategoryFragment; "cart" gives
        // ShoppingFragment.
        MainActivity a = ShopTest.open(MainActivity.class, new Intent().putExtra("selcetChange", "cate"));
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.am_category)).isChecked());
        assertTrue(Screens.tab(a) instanceof CategoryFragment);

        MainActivity cart = ShopTest.open(MainActivity.class, new Intent().putExtra("selcetChange", "cart"));
        assertTrue(Screens.tab(cart) instanceof ShoppingFragment);

        // "mine" is the merchant's own mine tab for a merchant
        ShopTest.signIn("shop");
        // The same "mine" value opens MineSJFragment for a merchant.
        MainActivity shop = ShopTest.open(MainActivity.class, new Intent().putExtra("selcetChange", "mine"));
        assertTrue(Screens.tab(shop) instanceof MineSJFragment);
    }

    @Test
    public void deepLinkOpensTheProductOrTheBrand() {
        ShopTest.signIn("user");
        // An id with a sku_id opens the product details; an id alone opens the brand page.
        MainActivity a = ShopTest.open(MainActivity.class, new Intent().putExtra("id", "5002").putExtra("sku_id", "80001"));
        Intent product = ShopTest.next(ShoppingDetailsActivity.class);
        assertEquals("5002", product.getStringExtra("id"));
        assertEquals("80001", product.getStringExtra("sku_id"));

        MainActivity b = ShopTest.open(MainActivity.class, new Intent().putExtra("id", "101"));
        assertEquals("101", ShopTest.next(BrandDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void signedOutUserSeesTheLoginPromptOnAccountTabs() {
        // Without a token, SHOPTYPE "2" still gives the buyer tabs starting on HomePageFragment.
        ShopTest.prefs().edit().putString("SHOPTYPE", "2").commit();
        MainActivity a = ShopTest.open(MainActivity.class, new Intent());
        assertTrue(Screens.tab(a) instanceof HomePageFragment);
        Screens.click(a.findViewById(R.id.am_mine));
        // The mine tab shows the login prompt, whose button starts LoginActivity.
        assertTrue(shown(a, R.id.lin_no_login));
        Screens.click(a.findViewById(R.id.home_login));
        ShopTest.next(com.fenlenor.shop.Login.LoginActivity.class);
    }

    @Test
    public void homeAndCartClicksAreRecordedWithTheirTabsPages() {
        ShopTest.signIn("user");
        // One cart line is stored before MainActivity opens.
        CartSteps.cartLine("5003", "80011", 1, false);
        MainActivity a = ShopTest.open(MainActivity.class, new Intent());
        Screens.click(a.findViewById(R.id.lin_seach));
        Screens.click(a.findViewById(R.id.am_shopping));
        Screens.click(a.findViewById(R.id.rela_shopping_edit));
        Screens.click(a.findViewById(R.id.am_home_page));
        Screens.click(a.findViewById(R.id.lin_seach));

        // The statistics table is not cleared in setUp, so only the newest records are checked.
        // Both searches were tapped on the home tab, before and after visiting the cart, so both
        // read "首页/首页"; the edit tap records the cart.
        List<String> search = recorded("搜索");
        assertEquals(Arrays.asList("首页/首页", "首页/首页"), search.subList(search.size() - 2, search.size()));
        List<String> edit = recorded("编辑");
        assertEquals("购物车/购物车", edit.get(edit.size() - 1));
    }

    /** module/page of each recorded click with this event, oldest first. */
    private static List<String> recorded(String click) {
        List<String> out = new ArrayList<>();
        // The cursor over every stored record is closed by try-with-resources even if a read
        // throws.
        try (Cursor cur = StatisticsDataHelper.getInstance(RuntimeEnvironment.getApplication()).getAllData()) {
            while (cur.moveToNext()) {
                if (click.equals(cur.getString(cur.getColumnIndex("click_event")))) {
                    out.add(cur.getString(cur.getColumnIndex("current_module")) + "/" + cur.getString(cur.getColumnIndex("current_page")));
                }
            }
        }
        return out;
    }
}
