/*
 * Drives the goods search screen (SeachShoppingActivity) under Robolectric. Each test opens the
 * screen with intent extras, then checks the requests it sends to the search endpoint and what its
 * result list shows. setUp resets the backend, clears the shared preferences and signs in, so
 * cached names and search history never carry from one test to the next. Before an action whose
 * request is checked, tests clear Backend.get().received, so an earlier request to the same path
 * cannot answer the check. Gestures that Robolectric does not produce, the soft keyboard opening
 * and the pull-up, are reached by calling private listeners through reflection.
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Utils.SoftKeyBoardListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;
import standin.Req;
import standin.Store;

/** Search, as the category and home pages open it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Path of the search endpoint; the tests read its word, page, spu_id, address_id and sid
     * parameters.
     */
    private static final String SEARCH = "/lmall/login/apps/category/search";

    @Before
    public void setUp() {
        ShopTest.backend();
        // commit writes synchronously, so the cleared preferences are in place before signIn
        // stores anything.
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
    }

    /**
     * Opens results mode the way the category page does: type "b" and from "分类", with the word in
     * "name" and a spuId extra.
     */
    private static SeachShoppingActivity results(String word, String spuId) {
        return ShopTest.open(SeachShoppingActivity.class, new Intent().putExtra("type", "b").putExtra("from", "分类")
                .putExtra("name", word).putExtra("spuId", spuId));
    }

    /** The soft keyboard opening, as SoftKeyBoardListener reports it. */
    private static void keyboardShows(SeachShoppingActivity a) throws Exception {
        // The activity's private SoftKeyBoardListener is fetched first, then that object's private
        // callback, and keyBoardShow is called with height 600, since no real keyboard opens under
        // Robolectric.
        java.lang.reflect.Field f = SeachShoppingActivity.class.getDeclaredField("softKeyBoardListener");
        f.setAccessible(true);
        java.lang.reflect.Field l = SoftKeyBoardListener.class.getDeclaredField("listener");
        l.setAccessible(true);
        ((SoftKeyBoardListener.OnSoftKeyBoardChangeListener) l.get(f.get(a))).keyBoardShow(600);
        // Lets the UI work posted by the callback run before the caller checks the screen.
        ShopTest.settle();
    }

    @Test
    public void wordShowsGoodsAndAResultOpensItsPage() {
        SeachShoppingActivity s = results("瓷砖", "");
        Req r = ShopTest.request(SEARCH);
        assertEquals("瓷砖", r.p("word"));
        // The first search asks for page 1; the pull-up test later checks that the next request
        // asks for page 2.
        assertEquals("1", r.p("page"));
        ShopTest.waitFor(() -> ShopTest.shows(s, "通体大理石瓷砖 800x800 米白"));
        assertTrue(ShopTest.shows(s, "示例家居旗舰店"));
        // the SKU taken off sale is not found
        assertFalse(ShopTest.shows(s, "800x800 浅灰"));

        RecyclerView list = s.findViewById(R.id.recy_shopping);
        // Tapping a result opens the product page with the product id in "id" and the tapped SKU's
        // id in "sku_id".
        Screens.click(ShopTest.byText(list, "通体大理石瓷砖 800x800 米白"));
        Intent details = ShopTest.next(ShoppingDetailsActivity.class);
        assertEquals("5002", details.getStringExtra("id"));
        assertEquals("80001", details.getStringExtra("sku_id"));
    }

    @Test
    public void searchBoxSuggestsKeepsHistoryAndRecommends() throws Exception {
        // "skuName" holds a JSON array of cached product names, which the suggestion list filters
        // by the typed text; "乳胶" matches only the first of the two.
        ShopTest.prefs().edit().putString("skuName", "[\"净味乳胶漆\",\"LED吸顶灯\"]").commit();
        // Type "a" with from "首页" opens the empty search box the home page uses, not a result
        // list.
        SeachShoppingActivity s = ShopTest.open(SeachShoppingActivity.class, new Intent().putExtra("type", "a").putExtra("from", "首页"));
        EditText box = s.findViewById(R.id.edi_seach);
        box.setText("乳胶");
        ShopTest.settle();
        // the suggestion from the cached names; tapping it searches the whole name
        assertTrue(ShopTest.shows(s, "净味乳胶漆"));
        assertFalse(ShopTest.shows(s, "LED吸顶灯"));
        Screens.click(Screens.row(s.findViewById(R.id.recy_association), 0));
        assertEquals("净味乳胶漆", ShopTest.request(SEARCH).p("word"));
        ShopTest.waitFor(() -> ShopTest.shows(s, "净味乳胶漆 5L 白色"));
        // A completed search adds its word to the "history" preference.
        assertTrue(ShopTest.prefs().getString("history", "").contains("净味乳胶漆"));

        // back to the box: the history and the recommended words
        keyboardShows(s);
        // Reopening the keyboard brings back the box and fetches the recommended words, shown
        // beside the history that now holds the searched name.
        ShopTest.request("/lmall/login/apps/category/seachRecommendList");
        ShopTest.waitFor(() -> ShopTest.shows(s, "乳胶漆"));
        assertTrue(ShopTest.shows(s, "净味乳胶漆"));
        Backend.get().received.clear();
        Screens.clickText(s.findViewById(R.id.flo_commend_seach), "瓷砖");
        Req r = ShopTest.request(SEARCH);
        assertEquals("瓷砖", r.p("word"));
        // A recommended word carries its category, so the search sends spu_id as well as the word.
        assertEquals("301", r.p("spu_id"));
    }

    @Test
    public void shopsModeAndTheCityFilter() {
        SeachShoppingActivity s = results("涂料", "");
        ShopTest.waitFor(() -> ShopTest.shows(s, "防水涂料"));
        assertTrue(ShopTest.shows(s, "净味乳胶漆 5L 白色"));

        // only goods delivered to Guangzhou: the city popup, province 广东省 (after 全国 and 浙江省), city 广州市
        Screens.click(s.findViewById(R.id.lin_seach_city));
        // The city picker opens as a PopupWindow; its province and city lists are separate
        // RecyclerViews in its content view.
        PopupWindow city = Screens.popup();
        View pop = city.getContentView();
        RecyclerView provinces = pop.findViewById(R.id.recy_search_province);
        Screens.click(Screens.row(provinces, 2));
        Screens.clickText(pop.findViewById(R.id.recy_search_city), "广州市");
        Backend.get().received.clear();
        // lin_apply_refund is the popup's confirm button; it applies the picked city and searches
        // again.
        Screens.click(pop.findViewById(R.id.lin_apply_refund));
        // The picked city goes out as address_id, replacing the nationwide default.
        assertEquals("440100", ShopTest.request(SEARCH).p("address_id"));
        // 防水涂料 is not delivered to the picked city, so it leaves the list while the paint stays.
        ShopTest.waitFor(() -> !ShopTest.shows(s, "防水涂料"));
        assertTrue(ShopTest.shows(s, "净味乳胶漆 5L 白色"));

        // Hangzhou: 浙江省 follows the nationwide entry and lists its cities
        Screens.click(s.findViewById(R.id.lin_seach_city));
        // Each tap opens a new popup, so the views are read again from its content.
        View again = Screens.popup().getContentView();
        assertTrue(ShopTest.texts(Screens.row(again.findViewById(R.id.recy_search_province), 0)).contains("全国"));
        Screens.click(Screens.row(again.findViewById(R.id.recy_search_province), 1));
        Screens.clickText(again.findViewById(R.id.recy_search_city), "杭州市");
        Backend.get().received.clear();
        Screens.click(again.findViewById(R.id.lin_apply_refund));
        assertEquals("330100", ShopTest.request(SEARCH).p("address_id"));
        ShopTest.waitFor(() -> ShopTest.shows(s, "防水涂料"));

        // the shops selling what the word finds
        Screens.click(s.findViewById(R.id.lin_seach_shop));
        // Shops mode uses its own endpoint rather than the goods search.
        ShopTest.request("/lmall/login/apps/category/shopSeach");
        ShopTest.waitFor(() -> ShopTest.shows(s, "示例建材专营店"));
        assertFalse(ShopTest.shows(s, "示例家居旗舰店"));
    }

    @Test
    public void noResultsShowTheEmptyView() {
        SeachShoppingActivity s = results("不存在的商品", "");
        ShopTest.request(SEARCH);
        // The empty view, lin_no_seach, becomes visible once a search comes back with no goods.
        ShopTest.waitFor(() -> s.findViewById(R.id.lin_no_seach).getVisibility() == View.VISIBLE);
    }

    @Test
    public void shopFilterNarrowsByCategoryAndShop() {
        SeachShoppingActivity s = results("涂料", "");
        ShopTest.waitFor(() -> ShopTest.shows(s, "无纺布壁纸 米白"));
        // The shop filter popup lists shops from getShopList, requested after the results arrive.
        ShopTest.request("/lmall/login/apps/category/getShopList");

        // the categories of the results: 壁纸 only
        Screens.click(s.findViewById(R.id.lin_seach_shopsel));
        View pop = Screens.popup().getContentView();
        Screens.clickText(pop.findViewById(R.id.flo_select_shop), "壁纸");
        Backend.get().received.clear();
        Screens.click(ShopTest.byText(pop, "确定"));
        Req r = ShopTest.request(SEARCH);
        // The picked category goes out as spu_id, and only its goods remain.
        assertEquals("305", r.p("spu_id"));
        ShopTest.waitFor(() -> !ShopTest.shows(s, "防水涂料"));
        assertTrue(ShopTest.shows(s, "无纺布壁纸 米白"));

        // a shop: none of 示例家居旗舰店's goods is found
        Screens.click(s.findViewById(R.id.lin_seach_shopsel));
        View again = Screens.popup().getContentView();
        Screens.clickText(again.findViewById(R.id.recy_select_shop), "示例家居旗舰店");
        Backend.get().received.clear();
        Screens.click(ShopTest.byText(again, "确定"));
        // The picked shop goes out as "sid"; nothing matches, so the empty view shows.
        assertEquals("S10002", ShopTest.request(SEARCH).p("sid"));
        ShopTest.waitFor(() -> s.findViewById(R.id.lin_no_seach).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSecondPageOfGoodsGoesIntoTheListOnShow() throws ReflectiveOperationException {
        // twenty more sizes of the tile on sale: 21 goods, a full page and one more
        JsonArray skus = Store.byId("products", "5002").getAsJsonArray("skus");
        // Copies the first SKU twenty times with new ids and names, giving the tile 21 SKUs on
        // sale. With a page size of 20 this leaves exactly one SKU for page two.
        for (int i = 1; i <= 20; i++) {
            JsonObject sku = skus.get(0).getAsJsonObject().deepCopy();
            sku.addProperty("sku_id", String.valueOf(81000 + i));
            sku.addProperty("name", "通体大理石瓷砖 600x600 款" + i);
            skus.add(sku);
        }
        SeachShoppingActivity s = results("瓷砖", "");
        RecyclerView list = s.findViewById(R.id.recy_shopping);
        // The first page fills 20 rows, the page size the count of 21 below relies on.
        ShopTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // The adapter and layout manager are kept so that, after loading more, they can be checked
        // for identity rather than for equal content.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        RecyclerView.LayoutManager place = list.getLayoutManager();

        // the user pulls up for the second page: it is added to the list on show, which keeps its place
        SmartRefreshLayout refresh = s.findViewById(R.id.refresh_search);
        // The pull-up gesture is replaced by calling SmartRefreshLayout's private load-more
        // listener directly.
        java.lang.reflect.Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        Backend.get().received.clear();
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
        assertEquals("2", ShopTest.request(SEARCH).p("page"));
        // 20 rows from page one plus the single SKU on page two give 21.
        ShopTest.waitFor(() -> shown.getItemCount() == 21);
        ShopTest.settle();
        // assertSame shows that the second page was added to the same adapter and layout manager,
        // not to replacements, which is what keeps the list's scroll place.
        assertSame(shown, list.getAdapter());
        assertSame(place, list.getLayoutManager());
    }
}
