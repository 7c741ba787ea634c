/*
 * Checks layers shared across screens through real activities: a click on the login screen
 * recorded in the local statistics database with its page, the popup that offers a login password
 * after a first password login, and reading a reply keyed by status in BaseHttpCallBack. Each test
 * starts from a fresh backend; the long login flow opens and destroys its own controllers, while
 * the shorter tests leave one activity in the field for tearDown.
 */
package com.fenlenor.shop.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.SetLoginPassActivity;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Point.StatisticsDataHelper;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Utils.MD5Util;
import com.google.gson.JsonElement;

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

import standin.Backend;

/** The shared layer seen from the screens: page/click statistics and the first-login password popup. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

    /**
     * Holds the single activity a test leaves running; flows that open several screens destroy
     * them themselves.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        ShopTest.backend();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * The click row must carry the link's label as click_event, the login module and page, a
     * version string beginning "Tjeg/2.12.1" and a non-negative stay time.
     */
    @Test
    public void clickOnLoginScreen_isRecordedWithItsPage() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        controller = c;
        ShopTest.settle();
        c.get().findViewById(R.id.rela_register).performClick();
        // All rows are scanned because the table may hold rows for other events; found keeps the
        // test from passing when no row matches, and the try block closes the cursor even when an
        // assertion fails.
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
    public void passwordLoginFromTheLauncher_offersALoginPassword_andTheOneSetLogsInNextTime() {
        // Clearing every preference brings back the first-start privacy popup and leaves no user
        // signed in.
        ShopTest.prefs().edit().clear().commit();
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityController<LaunchActivity> splash = ShopTest.launch(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LaunchActivity.class));
        ShopTest.request("/bim/version/?s=Tj.App.CheckVersion");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lin_launch_sure).performClick();
        splash.get().findViewById(R.id.lin_lauch_close).performClick();
        MainActivity home = ShopTest.open(MainActivity.class, ShopTest.next(MainActivity.class));
        // The splash is destroyed once main is open; afterwards each screen is destroyed as the
        // flow moves past it.
        splash.pause().stop().destroy();
        // the Mine tab asks for a login; the login screen returns to a new main screen and closes
        home.findViewById(R.id.am_mine).performClick();
        home.findViewById(R.id.home_login).performClick();
        ActivityController<LoginActivity> login = ShopTest.launch(LoginActivity.class, ShopTest.next(LoginActivity.class));
        passwordLogin(login.get(), "abc12345");
        MainActivity back = ShopTest.open(MainActivity.class, ShopTest.next(MainActivity.class));
        assertTrue(login.get().isFinishing());
        login.pause().stop().destroy();
        // The head popup is looked for on the new main screen after 600 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        PopupWindow head = back.getPopupWindowHead();
        assertTrue(head != null && head.isShowing());
        head.getContentView().findViewById(R.id.lin_set_password).performClick();
        SetLoginPassActivity set = ShopTest.open(SetLoginPassActivity.class, ShopTest.next(SetLoginPassActivity.class));
        ((EditText) set.findViewById(R.id.edi_setpass)).setText("abc123456");
        ((EditText) set.findViewById(R.id.edi_setpass_two)).setText("abc123456");
        set.findViewById(R.id.lin_change_password).performClick();
        // The new password is sent as its MD5 hash, computed here with the app's own helper.
        assertEquals(MD5Util.encrypt("abc123456"), ShopTest.request("/mall/?s=Enterprise.User.SetPasswd").p("passwd"));
        ShopTest.waitFor(set::isFinishing);
        // firsthead becomes "2" once a password is set, and the head popup is dismissed.
        assertEquals("2", ShopTest.prefs().getString("firsthead", ""));
        assertFalse(head.isShowing());

        // next time the password set there logs in
        LoginActivity again = ShopTest.open(LoginActivity.class, new Intent());
        passwordLogin(again, "abc123456");
        ShopTest.next(MainActivity.class);
        assertEquals(MD5Util.encrypt("abc123456"), Backend.get().last("/?s=User.Auth.PasswordLogin").p("password"));
    }

    /**
     * A user who was already signed in gets no head popup, even when a HeadEvent with "1" is
     * posted and 600 ms pass.
     */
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

    @Test
    public void replyKeyedByStatus_isReadLikeOneKeyedByRet() {
        // A one-element array so the anonymous callback can record an error message; it stays null
        // on success.
        String[] failed = new String[1];
        BaseHttpCallBack<String> callBack = new BaseHttpCallBack<String>() {
            @Override public String convert(JsonElement data) { return data.getAsString(); }
            @Override public void onSucess(String s) { }
            @Override public void error(String msg, int code) { failed[0] = msg + code; }
        };
        // A reply keyed by "status" 200 instead of "ret" converts its data "ok" and counts as
        // success without calling error.
        assertEquals("ok", callBack.onConvert("{\"status\":200,\"msg\":\"\",\"data\":\"ok\"}"));
        assertTrue(callBack.isCodeSuccess());
        assertEquals(null, failed[0]);
    }

    /** Logs in the buyer 13800000001 with a password, as typed on the login screen. */
    private static void passwordLogin(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.act_login_name)).setText("13800000001");
        // Moving focus off the name field, as a person would, before filling the password.
        login.findViewById(R.id.act_login_name).clearFocus();
        ((EditText) login.findViewById(R.id.act_login_pass)).setText(password);
        ((CheckBox) login.findViewById(R.id.act_login_policy_check)).setChecked(true);
        // Settling runs the work queued by typing and checking the policy box before the login
        // tap.
        ShopTest.settle();
        login.findViewById(R.id.act_login_but).performClick();
    }
}
