package com.fenlenor.shop.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.PopupWindow;

import com.fenlenor.shop.Home.SetLoginPassActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsDataHelper;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Jobs of the shared layer seen from the screens: page/click statistics and the first-login password popup. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

    private ActivityController<?> controller;

    @Before
    public void setUp() {
        ShopTest.backend();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void clickOnLoginScreen_isRecordedWithItsPage() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        controller = c;
        ShopTest.settle();
        c.get().findViewById(R.id.rela_register).performClick();
        try (Cursor cur = StatisticsDataHelper.getInstance(RuntimeEnvironment.getApplication()).getAllData()) {
            boolean found = false;
            while (cur.moveToNext()) {
                if ("注册账号".equals(cur.getString(cur.getColumnIndex("click_event")))) {
                    found = true;
                    assertEquals("登录", cur.getString(cur.getColumnIndex("current_module")));
                    assertEquals("登录页", cur.getString(cur.getColumnIndex("current_page")));
                    assertTrue(cur.getString(cur.getColumnIndex("tj_version")).startsWith("Tjeg/2.12.1"));
                    assertTrue(cur.getLong(cur.getColumnIndex("duration_of_stay")) >= 0);
                }
            }
            assertTrue("click row in mypoint", found);
        }
    }

    @Test
    public void firstLogin_passwordPopup_leadsToSetPassword_andClosesOnDone() {
        ShopTest.signIn("user");
        ShopTest.prefs().edit().putString("firsthead", "1").commit();
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class).setup();
        controller = c;
        ShopTest.settle();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EventBus.getDefault().post(new HeadEvent("1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        PopupWindow head = c.get().getPopupWindowHead();
        assertNotSame(before, head);
        assertSame(head, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(head.isShowing());
        head.getContentView().findViewById(R.id.lin_set_password).performClick();
        android.content.Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(SetLoginPassActivity.class.getName(), next.getComponent().getClassName());
        // the new password is set at the stand-in, and the screen's HeadEvent "3" closes the popup
        SetLoginPassActivity set = Robolectric.buildActivity(SetLoginPassActivity.class, next).setup().get();
        ((android.widget.EditText) set.findViewById(R.id.edi_setpass)).setText("abc123456");
        ((android.widget.EditText) set.findViewById(R.id.edi_setpass_two)).setText("abc123456");
        set.findViewById(R.id.lin_change_password).performClick();
        standin.Req sent = ShopTest.request("/mall/?s=Enterprise.User.SetPasswd");
        assertEquals(com.fenlenor.shop.Utils.MD5Util.encrypt("abc123456"), sent.p("passwd"));
        ShopTest.waitFor(set::isFinishing);
        assertEquals("2", ShopTest.prefs().getString("firsthead", ""));
        assertFalse(head.isShowing());
    }

    @Test
    public void passwordPopup_onlyForFirstLogin() {
        ShopTest.signIn("user");
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class).setup();
        controller = c;
        ShopTest.settle();
        EventBus.getDefault().post(new HeadEvent("1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(null, c.get().getPopupWindowHead());
    }
}
