/*
 * Robolectric tests of the category tab, reached through MainActivity with "selcetChange" set to
 * "cate". setUp waits for the category list request and the first first-level name before each
 * test. The left list picks a first-level category, and the tab then shows that category's groups
 * and items. An item or the search bar opens SeachShoppingActivity, with type "b" or "a".
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.fragment.CategoryFragment;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tab, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private MainActivity main;

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        main = ShopTest.open(MainActivity.class, new Intent().putExtra("selcetChange", "cate"));
        ShopTest.request("/lmall/login/apps/category/getList");
        // Waiting for the first category name ensures the tree has been bound before any test
        // looks at it.
        ShopTest.waitFor(() -> ShopTest.shows(main, "基础建材"));
    }

    private View tab() {
        return ((CategoryFragment) Screens.tab(main)).getView();
    }

    @Test
    public void showsTheTreeAndMovesBetweenFirstLevels() {
        assertTrue(ShopTest.shows(main, "卫浴灯具"));
        assertTrue(ShopTest.shows(main, "定制家具"));
        // the first category's groups and items
        assertTrue(ShopTest.shows(main, "地面材料"));
        assertTrue(ShopTest.shows(main, "瓷砖"));
        assertTrue(ShopTest.shows(main, "涂料"));
        // The lamp item belongs to the second first-level category, so it stays hidden until that
        // category is chosen.
        assertFalse(ShopTest.shows(main, "吸顶灯"));

        // tapping the second first-level category shows its groups
        RecyclerView left = tab().findViewById(R.id.recy_category);
        Screens.click(Screens.row(left, 1));
        assertTrue(ShopTest.shows(main, "灯具照明"));
        assertTrue(ShopTest.shows(main, "吸顶灯"));
        assertFalse(ShopTest.shows(main, "地面材料"));
    }

    @Test
    public void anItemAndTheSearchBarOpenTheSearch() {
        // an item searches its spu
        View item = Screens.text(tab(), "涂料");
        // The item's image shares a parent with its name text, so it is found through that parent.
        View image = ((View) item.getParent()).findViewById(R.id.ima_category_list);
        Screens.click(image);
        Intent search = ShopTest.next(SeachShoppingActivity.class);
        assertEquals("b", search.getStringExtra("type"));
        assertEquals("涂料", search.getStringExtra("name"));
        // An item search passes type "b", the item name and its spuId.
        assertEquals("304", search.getStringExtra("spuId"));

        // the search bar opens the search box
        Screens.click(tab().findViewById(R.id.lin_seach));
        Intent box = ShopTest.next(SeachShoppingActivity.class);
        assertEquals("a", box.getStringExtra("type"));
        // The search bar passes type "a" and the source screen in "from".
        assertEquals("分类", box.getStringExtra("from"));
    }
}
