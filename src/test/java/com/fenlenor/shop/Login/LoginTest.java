/*
 * Drives the login screens under Robolectric as a user would: each test opens an activity with
 * ShopTest.open, types into its views, clicks, and then checks four things. These are what reached
 * the backend (Backend.get().last or ShopTest.request), the rows in the Store tables, the values
 * in ShopTest.prefs(), and which activity ShopTest.next reports as started. setUp resets the
 * backend and empties the preferences before every test, so no token carries over. Image and SMS
 * codes are unknown beforehand, so code and sms read the newest matching row the backend recorded,
 * and must run only after the request that issued it. The list and popup helpers at the end lay a
 * RecyclerView out themselves before reading its rows.
 */
package com.fenlenor.shop.Login;

import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimServer;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import standin.Req;
import standin.Store;

/** The login part, driven as a user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Password of the seeded accounts used in the success paths; the app sends it hashed, which
     * the first test checks against md5(PASSWORD).
     */
    private static final String PASSWORD = "abc12345";

    @Before
    public void setUp() {
        // Resets the backend first; clearing the preferences next removes any saved token, so the
        // app never starts a test already signed in.
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
    }

    // ---- password login ----

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheTabItCameFor() {
        // The "change" extra tells the login screen which tab it was opened for; with "shop" the
        // main screen is expected to get "cart" under the key selcetChange.
        Activity login = open(LoginActivity.class, new Intent().putExtra("change", "shop"));
        passwordLogin(login, "13800000001", PASSWORD);

        // next yields the Intent that started MainActivity, so its extras can be read; the login
        // screen itself must be finishing.
        Intent main = next(MainActivity.class);
        assertEquals("cart", main.getStringExtra("selcetChange"));
        assertTrue(login.isFinishing());
        // The saved token has to resolve in Store to user 1, so a token the backend never issued
        // fails here.
        String token = ShopTest.prefs().getString("token", "");
        assertEquals("1", Store.userByToken(token).get("id").getAsString());
        assertEquals("2", ShopTest.prefs().getString("SHOPTYPE", ""));
        assertEquals("张三", ShopTest.prefs().getString("nickname", ""));
        assertEquals("13800000001", ShopTest.prefs().getString("phone", ""));
        // The login request must carry the MD5 of the typed password, not the plain text.
        Req sent = Backend.get().last("/?s=User.Auth.PasswordLogin");
        assertEquals(md5(PASSWORD), sent.p("password"));
        assertNotNull(Backend.get().last("/lmall/apps/user/authInfo"));
        // the IM client is signed in as the buyer's IM account before the main screen opens
        assertEquals("u1", NimServer.app().getAccount());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndThenAsksForTheImageCode() {
        Activity login = open(LoginActivity.class, new Intent());
        // Three failed logins in a row; the toast is reset after each one so the next waitFor
        // matches a new toast and not the previous one.
        for (int i = 0; i < 3; i++) {
            passwordLogin(login, "13800000001", "wrong0000");
            ShopTest.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        // A failed login must leave no token behind.
        assertTrue(ShopTest.prefs().getString("token", "").isEmpty());
        // the failed login asks again whether an image code is needed: the third failure turns it on
        ShopTest.waitFor(() -> login.findViewById(R.id.act_login_code_linear).getVisibility() == View.VISIBLE);

        // With the image-code row now shown, the next login must carry a code; code("login") takes
        // the newest unused one the backend issued for that api.
        type(login, R.id.act_login_pass, PASSWORD);
        String shown = code("login");
        type(login, R.id.act_login_code, shown);
        login.findViewById(R.id.act_login_but).performClick();
        next(MainActivity.class);
        // The typed image code is sent as the captcha parameter of the password login.
        assertEquals(shown, Backend.get().last("/?s=User.Auth.PasswordLogin").p("captcha"));
    }

    // ---- SMS login through the image-captcha dialog ----

    @Test
    public void smsLoginThroughTheCaptchaDialogWithCountdown() {
        Activity login = open(LoginActivity.class, new Intent());
        // Switches from the password form to the SMS form held in linearLayout2.
        login.findViewById(R.id.act_login_linearLayout1_Go_toTextLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.act_login_linearLayout2).getVisibility());
        type(login, R.id.act_login_linearLayout2_edittext, "13800000001");
        TextView getCode = login.findViewById(R.id.act_login_linearLayout2_Button_code);
        // Tapping get-code opens the image-captcha dialog instead of sending an SMS at once.
        getCode.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Waits for the dialog's captcha fetch; captcha_api names the SMS api that the image code
        // will unlock, here the login SMS.
        ShopTest.request("/?s=User.Auth.GetCaptcha");
        assertEquals("User.Auth.SendLoginSms", Backend.get().last("/?s=User.Auth.GetCaptcha").p("captcha_api"));
        // a wrong image code keeps the dialog open and says so
        EditText codeField = codeField(dialog);
        codeField.setText("0000");
        confirm(dialog);
        ShopTest.waitFor(() -> ShopTest.texts(dialog.getWindow().getDecorView()).contains("图形验证码错误"));
        codeField.setText(code("User.Auth.SendLoginSms"));
        confirm(dialog);
        // Once the right code is accepted the dialog closes and the button turns into a countdown
        // that refuses clicks.
        ShopTest.waitFor(() -> !dialog.isShowing());
        assertTrue(getCode.getText().toString().contains("秒后可重新获取"));
        assertFalse(getCode.isClickable());

        // The SMS code is the newest row the backend stored in its sms table for purpose "login"
        // and this phone.
        type(login, R.id.act_login_linearLayout2_edittext_code, sms("login", "13800000001"));
        ((CheckBox) login.findViewById(R.id.act_login_policy_check)).setChecked(true);
        login.findViewById(R.id.act_login_linearLayout2_button).performClick();
        next(MainActivity.class);
        assertEquals("1", Store.userByToken(ShopTest.prefs().getString("token", "")).get("id").getAsString());

        // Moves the main looper clock 61 s ahead; by then the countdown is over, the button shows
        // its first label again and can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    // ---- user registration ----

    @Test
    public void registrationChecksItsFieldsThenLogsTheNewUserIn() {
        // The first submit uses a five-character password, which breaks the 8 to 16 character
        // rule, so the screen must refuse it with a toast and send no Register request.
        Activity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.activity_registered_phone, "13900000009");
        type(register, R.id.activity_registered_code, "123456");
        type(register, R.id.activity_registered_password, "short");
        type(register, R.id.activity_registered_passwordtwo, "short");
        ((CheckBox) register.findViewById(R.id.activity_registered_check)).setChecked(true);
        register.findViewById(R.id.activity_registered_button).performClick();
        assertEquals("请输入至少含数字和字母的8-16位密码", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.get().last("/?s=User.Auth.Register"));

        // Get-code on the register screen also goes through the image-captcha dialog, tied to the
        // register SMS api.
        register.findViewById(R.id.activity_registered_getcode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShopTest.request("/?s=User.Auth.GetCaptcha");
        codeField(dialog).setText(code("User.Auth.SendRegisterSms"));
        confirm(dialog);
        ShopTest.waitFor(() -> !dialog.isShowing());

        type(register, R.id.activity_registered_code, sms("register", "13900000009"));
        type(register, R.id.activity_registered_password, "newpass123");
        // Passwords that differ are refused on the device before any request.
        type(register, R.id.activity_registered_passwordtwo, "newpass124");
        register.findViewById(R.id.activity_registered_button).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        type(register, R.id.activity_registered_passwordtwo, "newpass123");
        register.findViewById(R.id.activity_registered_button).performClick();
        next(MainActivity.class);
        JsonObject user = Store.userByToken(ShopTest.prefs().getString("token", ""));
        assertEquals("13900000009", user.get("phone").getAsString());
        // The backend stores the MD5 of the password, and a plain registration gets the role
        // "user".
        assertEquals(md5("newpass123"), user.get("password").getAsString());
        assertEquals("user", user.get("role").getAsString());
    }

    // ---- supplier registration ----

    @Test
    public void supplierRegistrationEndsOnTheSuccessPage() {
        // Supplier registration asks for its SMS code straight from its own endpoint, with no
        // image-captcha dialog.
        Activity bus = open(BusRegisterActivity.class, new Intent());
        type(bus, R.id.activity_registered_name, "王五");
        type(bus, R.id.activity_registered_phone, "13900000010");
        // debounce waits out the app's double-tap guard so the get-code tap below is not dropped
        // as a repeat.
        debounce();
        bus.findViewById(R.id.activity_registered_getcode).performClick();
        ShopTest.request("/lmall/login/supplier/merchant/sendCaptcha");
        ShopTest.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(bus, R.id.activity_registered_code, sms("supplier", "13900000010"));
        type(bus, R.id.activity_registered_password, "shop12345");
        type(bus, R.id.activity_registered_passwordtwo, "shop12345");
        ((CheckBox) bus.findViewById(R.id.activity_registered_check)).setChecked(true);
        bus.findViewById(R.id.activity_registered_button).performClick();

        // A finished supplier registration leads to BusSuccessActivity, not the main screen; the
        // new user row gets role "shop" and SHOPTYPE becomes "1".
        Intent success = next(BusSuccessActivity.class);
        JsonObject shop = Store.find("users", u -> "13900000010".equals(u.get("phone").getAsString()));
        assertEquals("shop", shop.get("role").getAsString());
        assertEquals("王五", shop.get("nickname").getAsString());
        assertEquals("1", ShopTest.prefs().getString("SHOPTYPE", ""));

        // Robolectric records started activities without launching them, so the success page is
        // built from the captured intent.
        Activity page = Robolectric.buildActivity(BusSuccessActivity.class, success).setup().get();
        // Copy puts a link to the shop site on the clipboard; the home button must start
        // MainActivity.
        page.findViewById(R.id.but_sucess_copy).performClick();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("https://shop.example/#/"));
        page.findViewById(R.id.but_sucess_home).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedSupplierCodeRequestLetsTheUserAskAgain() {
        // The phone typed here is already registered, so the backend refuses the code request; the
        // button must stay clickable, meaning no countdown started.
        Activity bus = open(BusRegisterActivity.class, new Intent());
        type(bus, R.id.activity_registered_name, "王五");
        type(bus, R.id.activity_registered_phone, "13800000001");
        debounce();
        TextView getCode = bus.findViewById(R.id.activity_registered_getcode);
        getCode.performClick();
        ShopTest.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getCode.isClickable());
    }

    // ---- forgot password ----

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        Activity login = open(LoginActivity.class, new Intent());
        // The phone typed on the login screen is handed to the forgot-password screen, which shows
        // it with spaces; replace strips them before comparing.
        type(login, R.id.act_login_name, "13800000004");
        login.findViewById(R.id.act_login_linearLayout1_Go_toforgotpassword).performClick();
        Activity forgot = open(Forgot_passwordActivity.class, next(Forgot_passwordActivity.class));
        assertEquals("13800000004", ((TextView) forgot.findViewById(R.id.activity_forgot_password_edittext)).getText().toString().replace(" ", ""));
        forgot.findViewById(R.id.activity_forgot_password_button).performClick();

        // The code screen uses a different captcha endpoint and the "smsreset" api, and its SMS is
        // stored under purpose "reset".
        Activity codeScreen = open(Forgot_passwordActivityCode.class, next(Forgot_passwordActivityCode.class));
        codeScreen.findViewById(R.id.activity_forgot_password_code_code_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShopTest.request("/bim/login/?s=V3Tj.Captcha.GetCaptcha");
        codeField(dialog).setText(code("smsreset"));
        confirm(dialog);
        ShopTest.waitFor(() -> !dialog.isShowing());
        type(codeScreen, R.id.activity_forgot_password_code_codeEdittext, sms("reset", "13800000004"));
        codeScreen.findViewById(R.id.activity_forgot_password_code_button).performClick();

        Activity setNew = open(Set_newpasswordActivity.class, next(Set_newpasswordActivity.class));
        type(setNew, R.id.activity_set_newpassword_password, "fresh2024");
        setNew.findViewById(R.id.activity_set_newpassword_button).performClick();
        // After the reset the app returns to login with FLAG_ACTIVITY_CLEAR_TOP set, which removes
        // the reset screens from the back stack.
        Intent back = next(LoginActivity.class);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Activity again = open(LoginActivity.class, back);
        passwordLogin(again, "13800000004", "fresh2024");
        // For user 4 a successful login leads to FilesLoginActivity, the first-login
        // questionnaire, rather than MainActivity.
        next(FilesLoginActivity.class);
        assertEquals("4", Store.userByToken(ShopTest.prefs().getString("token", "")).get("id").getAsString());
    }

    // ---- first-login questionnaire ----

    @Test
    public void firstLoginQuestionnaireIsAnsweredAndSaved() {
        Activity login = open(LoginActivity.class, new Intent());
        passwordLogin(login, "13800000004", PASSWORD);
        Activity files = open(FilesLoginActivity.class, next(FilesLoginActivity.class));
        // Waits for the questionnaire to load; the list must hold seven questions before any row
        // is touched.
        ShopTest.request("/lmall/login/apps/questionnaire/info");
        RecyclerView list = files.findViewById(R.id.recy_files_login);
        ShopTest.waitFor(() -> list.getAdapter().getItemCount() == 7);

        // a required question left open stops the save
        files.findViewById(R.id.lin_skip_sure).performClick();
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());

        // Rows 0, 1, 5 and 3 are answered through their popups; the save then carries single
        // answers as they are, several answers joined by commas, and the region as province-city.
        pick(files, list, 0, "设计师");              // single choice popup
        pick(files, list, 1, "批发");
        pickMany(files, list, 5, "瓷砖", "卫浴");     // multiple choice popup
        pickCity(files, list, 3, "广东省", "深圳市");  // province and city popup
        files.findViewById(R.id.lin_skip_sure).performClick();

        Req saved = ShopTest.request("/lmall/login/apps/questionnaire/save");
        assertEquals("设计师", saved.p("customer_type"));
        assertEquals("批发", saved.p("business_model"));
        assertEquals("瓷砖,卫浴", saved.p("common_material"));
        assertEquals("广东省-深圳市", saved.p("belong_city"));
        next(MainActivity.class);
        // The backend row for user 4 now holds the saved questionnaire.
        assertTrue(Store.byId("users", "4").has("questionnaire"));
    }

    // ---- agreement pages ----

    @Test
    public void agreementLinksOpenTheAgreementPage() {
        Activity login = open(LoginActivity.class, new Intent());
        // The agreement text is a single TextView with clickable spans; clickSpan fires the span
        // that covers the given title.
        clickSpan(login.findViewById(R.id.act_login_policy), "《示例商城平台隐私政策》");
        Intent web = next(AgreeWebActivity.class);
        // Each span opens AgreeWebActivity with a url whose fragment names the document.
        assertTrue(web.getStringExtra("url").endsWith("#/egPrivacyPolicy"));
        Activity page = open(AgreeWebActivity.class, web);
        assertNotNull(page.findViewById(R.id.web));

        clickSpan(login.findViewById(R.id.act_login_policy), "《示例商城平台服务协议》");
        assertTrue(next(AgreeWebActivity.class).getStringExtra("url").endsWith("#/egServiceAgreement"));
    }

    // ---- rules and error paths ----

    @Test
    public void loginRulesRefuseBadInput() {
        Activity login = open(LoginActivity.class, new Intent());
        // without the agreement ticked nothing is sent
        type(login, R.id.act_login_name, "13800000001");
        type(login, R.id.act_login_pass, PASSWORD);
        login.findViewById(R.id.act_login_but).performClick();
        assertEquals("请阅读并勾选相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.get().last("/?s=User.Auth.PasswordLogin"));
        // an unknown phone gets the server's answer
        ((CheckBox) login.findViewById(R.id.act_login_policy_check)).setChecked(true);
        // Same password and ticked agreement, but a phone the backend has no user for.
        type(login, R.id.act_login_name, "13700000000");
        login.findViewById(R.id.act_login_but).performClick();
        ShopTest.waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // a registered phone cannot be registered twice
        Activity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.activity_registered_phone, "13800000001");
        register.findViewById(R.id.activity_registered_getcode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShopTest.request("/?s=User.Auth.GetCaptcha");
        codeField(dialog).setText(code("User.Auth.SendRegisterSms"));
        confirm(dialog);
        ShopTest.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    private static void passwordLogin(Activity login, String phone, String password) {
        // Fills and submits the password form; clearing focus from the phone field triggers
        // whatever the screen does when that field loses focus, as a user moving on would.
        type(login, R.id.act_login_name, phone);
        login.findViewById(R.id.act_login_name).clearFocus();
        type(login, R.id.act_login_pass, password);
        ((CheckBox) login.findViewById(R.id.act_login_policy_check)).setChecked(true);
        // settle drains pending work before the click and again after it, so the request is sent
        // and its answer handled before the caller checks anything.
        ShopTest.settle();
        login.findViewById(R.id.act_login_but).performClick();
        ShopTest.settle();
    }

    /**
     * setText runs any TextWatcher on the field, just as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The newest unused image code the stand-in issued for an api. */
    private static String code(String api) {
        // Unused codes for the api in the order Store.where returns them; the last one is taken.
        // If none match, rows.get(-1) throws, which happens when this runs before the captcha
        // request.
        List<JsonObject> rows = Store.where("captchas", o -> api.equals(o.get("api").getAsString()) && !o.get("used").getAsBoolean());
        return rows.get(rows.size() - 1).get("code").getAsString();
    }

    /** The SMS code the stand-in "sent" to a phone. */
    private static String sms(String purpose, String phone) {
        // Unlike code, used SMS codes are not filtered out; the last row for this purpose and
        // phone is taken.
        List<JsonObject> rows = Store.where("sms", o -> purpose.equals(o.get("purpose").getAsString())
                && phone.equals(o.get("phone").getAsString()));
        return rows.get(rows.size() - 1).get("code").getAsString();
    }

    /** The captcha dialog's code field. */
    private static EditText codeField(Dialog dialog) {
        // Both captcha dialog helpers work on whichever dialog is passed, which the tests take
        // from ShadowDialog.getLatestDialog.
        return dialog.findViewById(R.id.reg_graphical_code_dialog_Edittext);
    }

    /** Taps the captcha dialog's confirm button. */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.reg_graphical_code_dialog_button1).performClick();
    }

    /**
     * Copies the text into a SpannableStringBuilder to query its spans, finds where the title
     * starts and fires the first ClickableSpan covering that first character; the title must
     * appear in the text.
     */
    private static void clickSpan(TextView tv, String text) {
        CharSequence s = tv.getText();
        SpannableStringBuilder b = new SpannableStringBuilder(s);
        int start = s.toString().indexOf(text);
        ClickableSpan[] spans = b.getSpans(start, start + 1, ClickableSpan.class);
        spans[0].onClick(tv);
    }

    /** Opens a question's single-choice popup, taps an option and confirms. */
    private static void pick(Activity files, RecyclerView list, int row, String option) {
        // debounce comes first because the row click is guarded against quick repeats; the popup
        // is the latest PopupWindow, and settle after confirming lets the list show the answer.
        debounce();
        rowView(list, row).findViewById(R.id.rela_files).performClick();
        View popup = popupContent();
        RecyclerView options = popup.findViewById(R.id.recy_filelogin);
        tapText(options, option);
        popup.findViewById(R.id.lin_filelogin_sure).performClick();
        ShopTest.settle();
    }

    /**
     * Taps every option in turn inside one popup, then confirms once.
     */
    private static void pickMany(Activity files, RecyclerView list, int row, String... picks) {
        debounce();
        rowView(list, row).findViewById(R.id.rela_files).performClick();
        View popup = popupContent();
        RecyclerView options = popup.findViewById(R.id.recy_filemore);
        for (String p : picks) tapText(options, p);
        popup.findViewById(R.id.lin_filemore_sure).performClick();
        ShopTest.settle();
    }

    /**
     * The province is tapped first so the city list is filled for it; lin_apply_refund is the
     * popup's confirm button.
     */
    private static void pickCity(Activity files, RecyclerView list, int row, String province, String city) {
        debounce();
        rowView(list, row).findViewById(R.id.rela_files).performClick();
        View popup = popupContent();
        tapText(popup.findViewById(R.id.recy_search_province), province);
        tapText(popup.findViewById(R.id.recy_search_city), city);
        popup.findViewById(R.id.lin_apply_refund).performClick();
        ShopTest.settle();
    }

    /**
     * Measures the list 1080 px wide and at most 4000 px high and lays it out so view holders get
     * bound; a row that does not fit makes findViewHolderForAdapterPosition return null.
     */
    private static View rowView(RecyclerView list, int row) {
        ShopTest.settle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /**
     * settle first so the popup opened by the preceding click exists; the latest PopupWindow of
     * the application is then read.
     */
    private static View popupContent() {
        ShopTest.settle();
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    /** Lays a list out and taps the row showing the text. */
    private static void tapText(RecyclerView list, String text) {
        // Only laid-out children are searched, so the option has to fit within 4000 px; otherwise
        // the AssertionError lists every text the list shows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ShopTest.texts(row).contains(text)) {
                View target = clickableIn(row);
                target.performClick();
                ShopTest.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + ShopTest.texts(list));
    }

    /**
     * Depth-first search for the first view with a click listener, starting with v itself; if none
     * has one, the row itself is returned so performClick still runs on it.
     */
    private static View clickableIn(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickableIn(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return v;
    }

    /** Waits out the app's double-tap guard (IsClickUtils, 500 ms). */
    private static void debounce() {
        // Sleeps 550 ms of real time, 50 ms beyond the 500 ms guard, instead of moving the looper
        // clock.
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Uses the app's own MD5Util, so the expected hash is built the same way the app builds the
     * one it sends.
     */
    private static String md5(String s) {
        return com.fenlenor.shop.Utils.MD5Util.encrypt(s);
    }
}
