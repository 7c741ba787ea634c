/*
 * Robolectric tests of the brand screens for a "user" account. BrandDetailActivity asks the
 * BrandDetail route for the id in its intent and lists goods, cases and an album, and leads on to
 * ShoppingDetailsActivity, PanoramaWebActivity and BrandPhotoActivity. EnterprisesListActivity and
 * PhotoDetailsActivity are opened directly. Tests check the texts shown, the recorded request and
 * the extras of the next started activity.
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The brand page with its album and panorama, the enterprise list, the photo viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BrandTest {

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
    }

    /**
     * Opens a brand page and asserts that the detail request carried the same id, so every test
     * starts from a page that asked for that brand.
     */
    private static BrandDetailActivity brand(String id) {
        BrandDetailActivity b = ShopTest.open(BrandDetailActivity.class, new Intent().putExtra("id", id));
        assertEquals(id, ShopTest.request("/mall/login/?s=App.COBranding.BrandDetail").p("id"));
        return b;
    }

    @Test
    public void brandPageShowsGoodsCasesAndAlbumAndOpensThePanorama() {
        BrandDetailActivity b = brand("101");
        // Waits for one text from the detail answer; the remaining texts are then checked without
        // waiting.
        ShopTest.waitFor(() -> ShopTest.shows(b, "全屋定制衣柜 胡桃木"));
        assertTrue(ShopTest.shows(b, "示例家居"));
        assertTrue(ShopTest.shows(b, "智能坐便器 标准款"));
        assertTrue(ShopTest.shows(b, "滨江花园"));
        assertTrue(ShopTest.shows(b, "展厅实景"));

        // a good opens its page
        Screens.clickText(b.findViewById(R.id.recy_brand_details), "智能坐便器 标准款");
        Intent goods = ShopTest.next(ShoppingDetailsActivity.class);
        assertEquals("5003", goods.getStringExtra("id"));
        assertEquals("80011", goods.getStringExtra("sku_id"));

        // the showroom panorama
        Screens.click(b.findViewById(R.id.rela_brand_web));
        // ShopTest.follow is used because the panorama screen is inspected after it starts, not
        // just its intent.
        PanoramaWebActivity pano = ShopTest.follow(PanoramaWebActivity.class);
        assertTrue(ShopTest.shows(pano, "示例家居"));
        WebView web = pano.findViewById(R.id.web_panorama);
        // The shadow WebView records the last URL loaded, which shows the activity loaded this
        // brand's panorama address.
        assertEquals("https://pano.mall-platform.example/b101", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void albumOpensThePhotosWithTheirGoods() {
        BrandDetailActivity b = brand("101");
        ShopTest.waitFor(() -> ShopTest.shows(b, "展厅实景"));
        // The album is a list nested inside the detail list, so it is found through that outer
        // list.
        RecyclerView photos = b.findViewById(R.id.recy_brand_details).findViewById(R.id.recy_brand_album);
        Screens.click(Screens.row(photos, 0));
        Intent open = ShopTest.next(BrandPhotoActivity.class);
        assertEquals(0, open.getIntExtra("fristPosition", -1));
        // Both position extras are 0 for the first photo; the key "fristPosition" must be spelled
        // as the viewer reads it.
        assertEquals(0, open.getIntExtra("position", -1));
        // The captured intent is used to launch the viewer itself, so it gets exactly what the
        // brand page sent.
        BrandPhotoActivity album = ShopTest.open(BrandPhotoActivity.class, open);
        RecyclerView pages = album.findViewById(R.id.recy_brand_photo_details);
        assertEquals(3, pages.getAdapter().getItemCount());
        // the first photo shows the good it pictures, which opens its page
        ShopTest.waitFor(() -> ShopTest.shows(album, "全屋定制衣柜 胡桃木"));
        Screens.clickText(album.getWindow().getDecorView(), "全屋定制衣柜 胡桃木");
        // The good shown on the first photo opens its page with sku 90001.
        assertEquals("90001", ShopTest.next(ShoppingDetailsActivity.class).getStringExtra("sku_id"));
    }

    @Test
    public void leavingBeforeTheBrandArrivesDropsTheLateAnswer() {
        // Holding Backend keeps the brand detail unanswered until after the activity has been
        // destroyed.
        standin.Backend.get().hold();
        // The activity is built with a Robolectric controller and not with ShopTest.open, so
        // pause, stop and destroy can be driven by hand.
        org.robolectric.android.controller.ActivityController<BrandDetailActivity> c = org.robolectric.Robolectric.buildActivity(
                BrandDetailActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BrandDetailActivity.class).putExtra("id", "101")).setup();
        c.get().findViewById(R.id.rela_brand_back).performClick();
        c.pause().stop().destroy();
        // Releasing delivers the late answer to a destroyed activity; the test passes if that
        // delivery throws nothing and the activity stays destroyed.
        standin.Backend.get().release();
        // Confirms the detail request was really sent, so the late answer did exist.
        ShopTest.request("/mall/login/?s=App.COBranding.BrandDetail");
        assertTrue(c.get().isDestroyed());
    }

    @Test
    public void brandWithoutCoverHasNoPanoramaAndEmptySections() {
        BrandDetailActivity b = brand("104");
        ShopTest.waitFor(() -> ShopTest.shows(b, "LED吸顶灯 36W 圆形"));
        // Brand 104 has no cover, so the panorama entry is hidden and its cases section shows no
        // case.
        assertEquals(View.GONE, b.findViewById(R.id.rela_brand_web).getVisibility());
        assertFalse(ShopTest.shows(b, "滨江花园"));
    }

    @Test
    public void enterpriseListFiltersByFormatAndOpensABrand() {
        EnterprisesListActivity list = ShopTest.open(EnterprisesListActivity.class, new Intent());
        // Waits for the brand list request and for its last expected brand before checking the
        // format filter.
        ShopTest.request("/mall/login/?s=App.COBranding.GetBrandList");
        ShopTest.waitFor(() -> ShopTest.shows(list, "示例照明"));
        assertTrue(ShopTest.shows(list, "全部业态"));
        assertTrue(ShopTest.shows(list, "示例家居"));

        // Choosing the building-materials format narrows the list to that format's brands and
        // drops the others.
        Screens.clickText(list.findViewById(R.id.recy_enter_select), "建材");
        assertTrue(ShopTest.shows(list, "示例陶瓷"));
        assertTrue(ShopTest.shows(list, "示例涂料"));
        assertFalse(ShopTest.shows(list, "示例家居"));

        Screens.clickText(list.findViewById(R.id.recy_enter_brand), "示例涂料");
        // Tapping a filtered brand opens its page with id 103.
        assertEquals("103", ShopTest.next(BrandDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void photoViewerCountsPagesAndClosesOnTap() {
        ArrayList<String> photos = new ArrayList<>(Arrays.asList("goods/tile1.jpg", "goods/tile2.jpg", "goods/paint1.jpg"));
        // "position" is zero-based and the counter is one-based: position 1 with total 3 shows
        // "2/3".
        PhotoDetailsActivity p = ShopTest.open(PhotoDetailsActivity.class, new Intent().putExtra("position", 1)
                .putExtra("total", 3).putStringArrayListExtra("Abbreviation", photos));
        assertTrue(ShopTest.shows(p, "2/3"));
        RecyclerView pages = p.findViewById(R.id.recy_photo_details);
        assertEquals(3, pages.getAdapter().getItemCount());
        Screens.click(Screens.row(pages, 1).findViewById(R.id.ima_photo_details));
        // A tap on the photo itself finishes the viewer.
        assertTrue(p.isFinishing());
    }
}
