/*
 * Drives the splash activity under Robolectric against the test backend and checks each branch of
 * its start-up: the version check, privacy consent on a first start, the role fetch for a
 * signed-in user, the update popups and the countdown to the main screen. Every test starts from a
 * fresh backend in setUp and launches through launch(), which returns only once the version
 * request has been seen. Nothing timed runs on its own, so tests step the main looper with idle()
 * and then read the application's latest popup and the activity's next started intent. tearDown
 * destroys whatever controller the field still holds.
 */
package com.fenlenor.shop.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Backend;
import standin.Store;

/** The splash screen, started from the launcher: version check, privacy consent, role fetch, countdown. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Request paths matched against what the backend received: VERSION goes out on every launch,
     * while AUTH is the role fetch, expected only for a known user once no update choice is
     * pending.
     */
    private static final String VERSION = "/bim/version/?s=Tj.App.CheckVersion";
    private static final String AUTH = "/lmall/apps/user/authInfo";

    /**
     * Overwritten by each launch so tearDown takes down the latest activity; a test that destroys
     * its own must null it, or tearDown destroys it twice.
     */
    private ActivityController<LaunchActivity> controller;

    @Before
    public void setUp() {
        ShopTest.backend();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * A null link gives a launcher MAIN intent; a non-null link replaces that with an ACTION_VIEW
     * intent carrying only the link, so a deep-linked start has no launcher category.
     */
    private LaunchActivity launch(Uri link) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (link != null) intent = new Intent(Intent.ACTION_VIEW, link);
        intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        controller = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        // Waiting for the version request here puts every test past the version check before it
        // starts counting looper time.
        ShopTest.request(VERSION);
        return controller.get();
    }

    /**
     * Advances the paused main looper by ms of virtual time, running delayed work such as the
     * popup delay and the countdown ticks; the sums of these calls are what the tests' timings add
     * up to.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The latest popup of the whole application, which may already be dismissed, so tests check
     * isShowing rather than null alone.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Consumes the next started intent, so a second call returns null unless another start
     * happened; the role test relies on this to prove the main screen starts once.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Worked timing after consent: idle(10) shows the count at 3, a further 1000 ms shows 2, and a
     * further 2100 ms (3110 ms in all) finds the main screen started and the splash finishing.
     */
    @Test
    public void firstStart_agreeToPrivacy_countsDownToMain() {
        LaunchActivity a = launch(null);
        assertEquals("app", Backend.get().last(VERSION).p("device_source"));
        idle(800);
        PopupWindow privacy = popup();
        assertNotNull("privacy popup shown on first start", privacy);
        assertTrue(privacy.isShowing());
        TextView text = privacy.getContentView().findViewById(R.id.tx_lauch);
        assertTrue(text.getText().toString().contains("《示例商城平台隐私政策》"));

        privacy.getContentView().findViewById(R.id.lin_launch_sure).performClick();
        assertFalse(privacy.isShowing());
        // FIRSTSTART becomes "1" only on consent; the refuse test shows it stays empty, and other
        // tests preset it to skip the popup.
        assertEquals("1", ShopTest.prefs().getString("FIRSTSTART", ""));
        idle(10);
        TextView close = a.findViewById(R.id.tx_lauch_close);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_lauch_close).getVisibility());
        assertEquals("关闭 3", close.getText().toString());
        idle(1000);
        assertEquals("关闭 2", close.getText().toString());
        idle(2100);
        Intent next = started(a);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // the first start does not fetch the roles
        assertNull(Backend.get().last(AUTH));
    }

    /**
     * Refusing consent finishes the splash without writing FIRSTSTART, so the next start asks
     * again.
     */
    @Test
    public void firstStart_refusePrivacy_closesApp() {
        LaunchActivity a = launch(null);
        idle(800);
        popup().getContentView().findViewById(R.id.lin_launch_cancle).performClick();
        assertTrue(a.isFinishing());
        assertEquals("", ShopTest.prefs().getString("FIRSTSTART", ""));
    }

    @Test
    public void signedIn_rolesStoredPerDefaultAuth() {
        // Each row is role, expected SHOPTYPE, expected nickname and expected IM account, null for
        // the brand, which has no IM account.
        String[][] cases = {{"user", "2", "张三", "u1"}, {"shop", "1", "示例家居旗舰店", "kf2"}, {"customer", "3", "示例定制品牌", null}};
        for (String[] c : cases) {
            // Each pass resets the backend and signs in afresh, so one role's records cannot leak
            // into the next pass.
            ShopTest.backend();
            JsonObject user = ShopTest.signIn(c[0]);
            // SHOPTYPE is blanked before launching, so the asserted value can only have been
            // written by this launch's role fetch.
            ShopTest.prefs().edit().putString("SHOPTYPE", "").commit();
            LaunchActivity a = launch(null);
            ShopTest.request(AUTH);
            // The role fetch sends the signed-in token, "test-" plus the role name, as its
            // authorization header.
            assertEquals("test-" + c[0], Backend.get().last(AUTH).headers.get("authorization"));
            assertEquals(c[0], c[1], ShopTest.prefs().getString("SHOPTYPE", ""));
            assertEquals(c[2], ShopTest.prefs().getString("nickname", ""));
            // The expected head picture is PictureURL joined to the signed-in record's avatar, or
            // to its logo when the record has no avatar.
            String pic = user.has("avatar") ? user.get("avatar").getAsString() : user.get("logo").getAsString();
            assertEquals(BaseUrl.PictureURL + pic, ShopTest.prefs().getString("head", ""));
            assertTrue(ShopTest.prefs().getString("auths", "").contains(c[0]));
            // Only the shop role also stores a default of "1" and its shop code through
            // KvDataUtil.
            if (c[0].equals("shop")) {
                assertEquals("1", KvDataUtil.GetDefault());
                assertEquals(user.get("scode").getAsString(), KvDataUtil.GetSJScode());
            }
            // the IM client signs in as the role's IM account (a brand has none); no privacy popup for a
            // known user; the countdown starts a second after that
            if (c[3] != null) ShopTest.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
            assertEquals(c[3], NimServer.app().getAccount());
            // Timing: 1100 ms shows the count at 3, 3100 ms more (4200 in all) finds the main
            // screen started, and 5000 ms after that nothing else has been started.
            idle(1100);
            assertEquals("关闭 3", ((TextView) a.findViewById(R.id.tx_lauch_close)).getText().toString());
            idle(3100);
            assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
            idle(5000);
            assertNull("the main screen starts once", started(a));
            // Nulled so tearDown does not destroy this pass's activity a second time.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * With consent already given and a token the backend does not know, the role fetch still
     * happens, SHOPTYPE falls back to "2" (the buyer value in the role table) and main starts at
     * 4200 ms, the same 1100 plus 3100 as above.
     */
    @Test
    public void unknownToken_fallsBackToBuyerAndStillStarts() {
        ShopTest.prefs().edit().putString("FIRSTSTART", "1").putString("token", "nobody").commit();
        LaunchActivity a = launch(null);
        ShopTest.request(AUTH);
        assertEquals("2", ShopTest.prefs().getString("SHOPTYPE", ""));
        idle(4200);
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void noVersionInfo_stillStarts() {
        // The predicate accepts every record, so no version record is left and the check comes
        // back empty.
        Store.remove("app_version", v -> true);
        ShopTest.signIn("user");
        LaunchActivity a = launch(null);
        ShopTest.request(AUTH);
        ShopTest.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        idle(4200);
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /**
     * Raising the stored version to 2200 makes the app see a newer build; the popup shows the
     * stored content text, a close icon and the update choice row.
     */
    @Test
    public void newerVersion_showsUpdatePopup_andUpdateDownloads() throws InterruptedException {
        JsonObject v = Store.byId("app_version", "emandroid");
        v.addProperty("version", "2200");
        v.addProperty("content", "新功能上线");
        ShopTest.signIn("user");
        LaunchActivity a = launch(null);
        ShopTest.settle(); // no role fetch while the choice is open
        // The update popup is looked for after 1400 ms of looper time; the privacy tests wait 800
        // ms for theirs.
        idle(1400);
        PopupWindow update = popup();
        assertTrue(update.isShowing());
        View content = update.getContentView();
        assertEquals("新功能上线", ((TextView) content.findViewById(R.id.tx_update_info)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.ima_update_close).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.lin_select_update).getVisibility());

        // without the storage permission the update stops with a message
        content.findViewById(R.id.lin_update_new).performClick();
        assertEquals("权限获取失败", ShadowToast.getTextOfLatestToast());
        // with it the download starts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        Thread.sleep(600); // taps closer than 0.5 s count once
        content.findViewById(R.id.lin_update_new).performClick();
        // The label switching to the in-progress text shows the download began, while the splash
        // stays open behind it.
        assertEquals("正在更新", ((TextView) content.findViewById(R.id.tx_update)).getText().toString());
        assertFalse(a.isFinishing());
    }

    /**
     * While the update choice is open, 5000 ms of looper time start nothing, finish nothing and
     * fetch no roles. Closing the popup resumes the normal path: role fetch, IM login and then the
     * 4200 ms countdown to main.
     */
    @Test
    public void newerVersion_waitsForTheChoice_thenClosingCountsDownToMain() {
        JsonObject v = Store.byId("app_version", "emandroid");
        v.addProperty("version", "2200");
        ShopTest.signIn("user");
        LaunchActivity a = launch(null);
        ShopTest.settle();
        idle(1400);
        PopupWindow update = popup();
        idle(5000);
        assertTrue(update.isShowing());
        assertNull("no countdown to the main screen while the choice is open", started(a));
        assertFalse(a.isFinishing());
        assertNull(Backend.get().last(AUTH));

        update.getContentView().findViewById(R.id.ima_update_close).performClick();
        assertFalse(update.isShowing());
        ShopTest.request(AUTH);
        ShopTest.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        idle(4200);
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /**
     * With force equal to the new version, the close icon is gone and only the update row shows,
     * so there is no way past the popup: 5000 ms later there is still no role fetch and no started
     * screen.
     */
    @Test
    public void forcedVersion_showsUpdateOnly_andStops() {
        JsonObject v = Store.byId("app_version", "emandroid");
        v.addProperty("version", "2200");
        v.addProperty("force", "2200");
        ShopTest.signIn("user");
        LaunchActivity a = launch(null);
        ShopTest.settle();
        idle(1400);
        View content = popup().getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.ima_update_close).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.lin_update).getVisibility());
        idle(5000);
        assertNull("no role fetch and no countdown", Backend.get().last(AUTH));
        assertNull(started(a));
    }

    /**
     * The deep link's product_id 9 and sku_id 5 reach the main intent as extras "id" and "sku_id";
     * tapping the close control at 1100 ms skips the rest of the countdown and finishes the
     * splash.
     */
    @Test
    public void skip_opensDeepLinkedProduct() {
        ShopTest.signIn("user");
        LaunchActivity a = launch(Uri.parse("shopapp://open?product_id=9&sku_id=5"));
        ShopTest.request(AUTH);
        idle(1100);
        a.findViewById(R.id.lin_lauch_close).performClick();
        Intent next = started(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("id"));
        assertEquals("5", next.getStringExtra("sku_id"));
        assertTrue(a.isFinishing());
    }
}
