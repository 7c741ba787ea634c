/*
 * Checks the buyer home page inside MainActivity. setUp signs in as "user", opens MainActivity,
 * reads the home info request and waits for an enterprise name. Tests then read the
 * HomePageFragment view through page() and tap into it with the Screens helpers. They check the
 * started intents, the refresh request, and that a category icon draws the picture Store serves.
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.fragment.HomePageFragment;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;
import standin.Store;

/** The buyer's home page: home info, refresh and its links. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private MainActivity main;

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        // The wait on the enterprise text makes every test start after the home info has been
        // drawn.
        main = ShopTest.open(MainActivity.class, new Intent());
        ShopTest.request("/lmall/login/apps/home/info");
        ShopTest.waitFor(() -> ShopTest.shows(main, "示例陶瓷"));
    }

    private View page() {
        // Fetched again on each call. It assumes the current tab is HomePageFragment; any other
        // tab makes the cast throw.
        return ((HomePageFragment) Screens.tab(main)).getView();
    }

    @Test
    public void showsCategoryRowsEnterprisesAndGoods() {
        assertTrue(ShopTest.shows(main, "瓷砖"));
        assertTrue(ShopTest.shows(main, "衣柜"));
        assertTrue(ShopTest.shows(main, "完工项目 36"));
        ShopTest.waitFor(() -> ShopTest.shows(main, "通体大理石瓷砖"));
        // an icon of the category rows searches its spu
        RecyclerView head = page().findViewById(R.id.recy_home_category);
        // Row 1 of the category strip sends type "b", its name, spuId "304" and category_second_id
        // 12 to the search screen.
        Screens.click(Screens.row(head, 1).findViewById(R.id.circle_home_category));
        Intent search = ShopTest.next(SeachShoppingActivity.class);
        assertEquals("b", search.getStringExtra("type"));
        assertEquals("涂料", search.getStringExtra("name"));
        assertEquals("304", search.getStringExtra("spuId"));
        assertEquals(12, search.getIntExtra("category_second_id", 0));
        // an enterprise opens its brand page
        Screens.clickText(page(), "示例陶瓷");
        assertEquals("102", ShopTest.next(BrandDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void theIconsDrawThePicturesTheStandInServes() {
        ImageView icon = Screens.row(page().findViewById(R.id.recy_home_category), 0).findViewById(R.id.circle_home_category);
        byte[] served = Store.picture("king/tile.png");
        // The served image's top-left pixel is compared with the drawn bitmap's centre pixel, so
        // the check passes once those two colours match after loading and scaling.
        int colour = BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(0, 0);
        ShopTest.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && centre(((BitmapDrawable) icon.getDrawable()).getBitmap()) == colour);
    }

    private static int centre(Bitmap b) {
        // Integer division picks the middle pixel: a 5x5 bitmap gives (2, 2).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void pullToRefreshLoadsAgainAndTheLinksOpenTheirScreens() {
        // Clearing first makes the next home info request read the one the pull starts.
        Backend.get().received.clear();
        Screens.pullToRefresh(page().findViewById(R.id.refresh_home));
        ShopTest.request("/lmall/login/apps/home/info");

        Screens.click(page().findViewById(R.id.lin_seach));
        // The search box marks where the search came from with "首页".
        assertEquals("首页", ShopTest.next(SeachShoppingActivity.class).getStringExtra("from"));
        Screens.click(page().findViewById(R.id.ima_intelligent_quotation));
        ShopTest.next(IntelligentQuotationActivity.class);
        Screens.click(page().findViewById(R.id.ima_knowledge));
        ShopTest.next(KnowledgeActivity.class);
    }
}
