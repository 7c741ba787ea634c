/*
 * Tests the knowledge list and article screens. The list first asks for tabs, then lists tab "1";
 * a like goes through the zan endpoint and Store keeps the count in "knowledge" and one row per
 * like in "knowledge_zans". The article page loads through show and its like button toggles.
 * Without a token a like leads to LoginActivity. The tall screen qualifier lets RecyclerView lay
 * out more rows at once, so rows can be found by their text.
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;
import standin.Store;

/** The knowledge base, as the home page opens it; likes counted by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class KnowledgeTest {

    private static final String LIST = "/lmall/apps/knowledge/list";
    private static final String ZAN = "/lmall/apps/knowledge/zan";

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
    }

    @Test
    public void tabsListArticlesAndALikeCountsOnce() {
        KnowledgeActivity k = ShopTest.open(KnowledgeActivity.class, new Intent());
        ShopTest.request("/lmall/apps/knowledge/tabList");
        assertEquals("1", ShopTest.request(LIST).p("tab_id"));
        ShopTest.waitFor(() -> ShopTest.shows(k, "乳胶漆用量计算"));
        assertTrue(ShopTest.shows(k, "选材指南"));
        assertTrue(ShopTest.shows(k, "施工工艺"));
        assertTrue(ShopTest.shows(k, "瓷砖怎么选"));

        // like "乳胶漆用量计算" (1 like so far): the stand-in counts it and the tab reloads
        View row = (View) Screens.text(k.getWindow().getDecorView(), "乳胶漆用量计算").getParent().getParent();
        // Clearing makes the next zan and list requests read the ones this tap triggers.
        Backend.get().received.clear();
        Screens.click(row.findViewById(R.id.lin_knowledge_dz));
        // Article 3 is liked, then the tab list is requested again; its count goes from 1 to 2
        // with one like row stored.
        assertEquals("3", ShopTest.request(ZAN).p("id"));
        ShopTest.request(LIST);
        assertEquals(2, Store.byId("knowledge", "3").get("zan_nums").getAsInt());
        assertEquals(1, Store.table("knowledge_zans").size());

        // an article opens its page
        Screens.click(row);
        // The article id travels as an int extra, although the zan request sends it as the string
        // "3".
        assertEquals(3, ShopTest.next(KnowledgeDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void noCategoriesShowNoContent() {
        // With the knowledge table emptied there is nothing to list, so the empty view shows and
        // the content block is hidden.
        Store.table("knowledge").clear();
        KnowledgeActivity k = ShopTest.open(KnowledgeActivity.class, new Intent());
        ShopTest.request("/lmall/apps/knowledge/tabList");
        ShopTest.waitFor(() -> k.findViewById(R.id.lin_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, k.findViewById(R.id.rela_knowledge).getVisibility());
    }

    @Test
    public void articlePageCountsTheReadAndTogglesTheLike() {
        KnowledgeDetailsActivity d = ShopTest.open(KnowledgeDetailsActivity.class, new Intent().putExtra("id", 4));
        assertEquals("4", ShopTest.request("/lmall/apps/knowledge/show").p("id"));
        ShopTest.waitFor(() -> ShopTest.shows(d, "卫生间防水做法"));
        assertTrue(ShopTest.shows(d, "2025-11-02"));
        assertTrue(ShopTest.shows(d, "阅读 261"));
        assertTrue(ShopTest.shows(d, "点赞 9"));

        // After the like the label reads "已赞 10" and the prompt to like disappears.
        Screens.click(d.findViewById(R.id.rela_dz));
        ShopTest.request(ZAN);
        ShopTest.waitFor(() -> ShopTest.shows(d, "已赞 10"));
        assertFalse(ShopTest.shows(d, "觉得有用就点个赞吧"));

        // a second tap takes the like back
        Backend.get().received.clear();
        // A second tap takes the like back: the screen shows 9 again and Store holds 9.
        Screens.click(d.findViewById(R.id.rela_dz));
        ShopTest.request(ZAN);
        ShopTest.waitFor(() -> ShopTest.shows(d, "点赞 9"));
        assertEquals(9, Store.byId("knowledge", "4").get("zan_nums").getAsInt());
    }

    @Test
    public void likingNeedsAnAccount() {
        // Only the token is removed, so the user counts as signed out while the other preferences
        // stay.
        ShopTest.prefs().edit().remove("token").commit();
        KnowledgeDetailsActivity d = ShopTest.open(KnowledgeDetailsActivity.class, new Intent().putExtra("id", 4));
        ShopTest.waitFor(() -> ShopTest.shows(d, "点赞 9"));
        Screens.click(d.findViewById(R.id.rela_dz));
        // The zan request is still sent, then LoginActivity is started and the stored count stays
        // at 9.
        ShopTest.request(ZAN);
        ShopTest.next(com.fenlenor.shop.Login.LoginActivity.class);
        assertEquals(9, Store.byId("knowledge", "4").get("zan_nums").getAsInt());
    }
}
