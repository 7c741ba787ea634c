/*
 * Drives the buyer's account screens under Robolectric, from settings, addresses and invoices to
 * password and phone changes, cancellation, roles, the questionnaire and uploads of the avatar and
 * report pictures. setUp resets the backend, clears the preferences and signs in with role "user",
 * and user() reads back row 1 of the users table as that buyer. Each test taps through screens
 * with the MineSteps helpers, waits for the request it expects with ShopTest.request, then checks
 * the Store rows the backend changed, the preferences and which activity started next. The last
 * tests pick gallery photos and swap a backend route or the log stream to steer the upload path,
 * putting them back in finally blocks.
 */
package com.fenlenor.shop.Mine;

import static com.fenlenor.shop.ShopTest.follow;
import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Mine.MineSteps.popup;
import static com.fenlenor.shop.Mine.MineSteps.row;
import static com.fenlenor.shop.Mine.MineSteps.tap;
import static com.fenlenor.shop.Mine.MineSteps.tapText;
import static com.fenlenor.shop.Mine.MineSteps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Utils.MD5Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import standin.Req;
import standin.Store;

/** The buyer's account screens, driven as a user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Clears what earlier tests saved, signs in, then seeds the nickname preference that the
     * change-name field is expected to show.
     */
    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        ShopTest.prefs().edit().putString("nickname", "张三").commit();
    }

    /**
     * Looked up on each call, so assertions see the latest state the backend left in the row.
     */
    private static JsonObject user() {
        return Store.byId("users", "1");
    }

    // ---- the settings hub ----

    @Test
    public void settingsChangeTheNicknameShowAboutClearTheCacheAndLogOut() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lin_mine_setting).getVisibility());

        // follow yields the activity the tap started as a running activity that can be driven
        // further.
        tap(ShopTest.byText(settings, "昵称"));
        Activity name = follow(ChangeNameActivity.class);
        assertEquals("张三", ((TextView) name.findViewById(R.id.act_change_name_ed)).getText().toString());
        // A one-character name is refused with a toast; the padded name that follows must be sent
        // trimmed.
        type(name, R.id.act_change_name_ed, "王");
        tap(ShopTest.byText(name, "保存"));
        assertEquals("昵称太短", ShadowToast.getTextOfLatestToast());
        type(name, R.id.act_change_name_ed, " 王小五 ");
        tap(ShopTest.byText(name, "保存"));
        assertEquals("王小五", ShopTest.request("/bim/?service=Enterprise.User.SetNickname").p("nickname"));
        ShopTest.waitFor(name::isFinishing);
        assertEquals("王小五", user().get("nickname").getAsString());
        // The new name is stored both in the backend row and in the local nickname preference.
        assertEquals("王小五", ShopTest.prefs().getString("nickname", ""));

        tap(ShopTest.byText(settings, "关于我们"));
        Activity about = follow(AboutUsActivity.class);
        assertTrue(ShopTest.shows(about, "V2.12.1"));

        // Clearing the cache asks for confirmation in a popup; after confirming, the size label
        // reads 0.0M.
        tap(ShopTest.byText(settings, "清除缓存"));
        View confirm = popup();
        assertTrue(ShopTest.texts(confirm).contains("是否清空缓存"));
        tap(ShopTest.byText(confirm, "确定"));
        assertEquals("0.0M", ((TextView) settings.findViewById(R.id.tx_clear_size)).getText().toString());

        // Logout opens login with change "changes" and empties the token; the "x" default shows
        // the key is still there with an empty value rather than removed.
        tap(ShopTest.byText(settings, "退出登录"));
        Intent login = next(LoginActivity.class);
        assertEquals("changes", login.getStringExtra("change"));
        assertEquals("", ShopTest.prefs().getString("token", "x"));
        assertTrue(settings.isFinishing());
    }

    // ---- addresses ----

    @Test
    public void addressesAddEditDeleteAndPickOneForAnOrder() {
        // The first row shows the address already in the backend for user 1.
        AdressMangerActivity manager = open(AdressMangerActivity.class, new Intent().putExtra("role", "other"));
        RecyclerView list = manager.findViewById(R.id.recy_adress);
        assertTrue(ShopTest.texts(row(list, 0)).toString().contains("文三路 100 号"));

        // add: the region comes from the province, city and area popup
        tap(ShopTest.byText(manager, "新增收货地址"));
        // The add screen is opened with type "add".
        Intent addIntent = next(AdressAddActivity.class);
        assertEquals("add", addIntent.getStringExtra("type"));
        AdressAddActivity add = open(AdressAddActivity.class, addIntent);
        type(add, R.id.edi_adress_name, "李雷");
        type(add, R.id.edi_adress_phone, "13900001111");
        type(add, R.id.edi_adress_detailed, "江南大道 8 号");
        tap(ShopTest.byText(add, "所在地区"));
        // The region popup has three lists filled in turn: tapping a province fills the cities,
        // tapping a city fills the areas.
        View regions = popup();
        tapText(regions.findViewById(R.id.recy_adress_province), "浙江省");
        tapText(regions.findViewById(R.id.recy_adress_city), "杭州市");
        RecyclerView areas = regions.findViewById(R.id.recy_adress_area);
        // The area list is laid out by hand before its first child can be read.
        MineSteps.layout(areas);
        // the "no area" choice is put before the city's areas: the first real area stays choosable
        assertEquals("暂不选择", ShopTest.texts(areas.getChildAt(0)).get(0));
        assertTrue(ShopTest.texts(areas).contains("上城区"));
        tapText(areas, "滨江区");
        assertEquals("浙江省 杭州市 滨江区", ((TextView) add.findViewById(R.id.edi_adress_position)).getText().toString());
        // A new address is saved with id 0 and the chosen area's id, 330108 for the area tapped
        // here, and it is not made the default.
        tap(ShopTest.byText(add, "保存"));
        Req saved = ShopTest.request("/lmall/apps/address/manage");
        assertEquals("0", saved.p("id"));
        assertEquals("330108", saved.p("area_id"));
        ShopTest.waitFor(add::isFinishing);
        JsonObject added = Store.find("addresses", a -> "李雷".equals(a.get("name").getAsString()));
        assertEquals("滨江区", added.get("area_name").getAsString());
        assertEquals("0", added.get("is_default").getAsString());

        // edit the first one
        manager = open(AdressMangerActivity.class, new Intent().putExtra("role", "other"));
        list = manager.findViewById(R.id.recy_adress);
        // The list now holds two addresses, the first one and the one just added.
        assertEquals(2, list.getAdapter().getItemCount());
        tap(ShopTest.byText(row(list, 0), "编辑"));
        AdressAddActivity edit = follow(AdressAddActivity.class);
        assertEquals("张三", ((TextView) edit.findViewById(R.id.edi_adress_name)).getText().toString());
        type(edit, R.id.edi_adress_detailed, "文三路 200 号");
        tap(ShopTest.byText(edit, "保存"));
        // Editing sends the existing row's id, 501, and the backend row gets the new street text.
        assertEquals("501", ShopTest.request("/lmall/apps/address/manage").p("id"));
        ShopTest.waitFor(() -> "文三路 200 号".equals(Store.byId("addresses", "501").get("address").getAsString()));

        // delete the new one
        manager = open(AdressMangerActivity.class, new Intent().putExtra("role", "other"));
        list = manager.findViewById(R.id.recy_adress);
        // Deleting the second row needs a confirm in a popup before the destroy request is sent.
        tap(ShopTest.byText(row(list, 1), "删除"));
        tap(ShopTest.byText(popup(), "确定"));
        ShopTest.request("/lmall/apps/address/destroy");
        ShopTest.waitFor(() -> Store.where("addresses", a -> "李雷".equals(a.get("name").getAsString())).isEmpty());

        // pick one for an order: it becomes the default and goes back to the order
        JsonObject second = Store.insert("addresses", JsonParser.parseString("{\"uid\":\"1\",\"name\":\"韩梅梅\",\"mobile\":\"13700002222\","
                + "\"province_id\":\"440000\",\"province_name\":\"广东省\",\"city_id\":\"440300\",\"city_name\":\"深圳市\","
                + "\"area_id\":\"440305\",\"area_name\":\"南山区\",\"address\":\"科技园 1 号\",\"is_default\":\"0\"}").getAsJsonObject());
        // With type "order_change" a tap on a row picks that address: it is saved with is_default
        // "1", the screen finishes with RESULT_OK and address_id, and row 501 loses its default
        // flag.
        manager = open(AdressMangerActivity.class, new Intent().putExtra("role", "other").putExtra("type", "order_change"));
        list = manager.findViewById(R.id.recy_adress);
        tap(ShopTest.byText(row(list, 1), "韩梅梅"));
        assertEquals("1", ShopTest.request("/lmall/apps/address/manage").p("is_default"));
        ShopTest.waitFor(manager::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertEquals(second.get("id").getAsString(), shadowOf(manager).getResultIntent().getStringExtra("address_id"));
        assertEquals("1", second.get("is_default").getAsString());
        assertEquals("0", Store.byId("addresses", "501").get("is_default").getAsString());
    }

    // ---- invoice titles and order invoices ----

    @Test
    public void invoiceTitlesAreAddedAndAnOrderInvoiceIsAppliedForCancelledAndDownloaded() {
        InvoiceHeadActivity titles = open(InvoiceHeadActivity.class, new Intent().putExtra("type", "mine"));
        ShopTest.request("/lmall/apps/invoice/list/");
        // The title list starts empty and shows the no-content view.
        assertEquals(View.VISIBLE, titles.findViewById(R.id.lin_no_content).getVisibility());

        tap(ShopTest.byText(titles, "添加发票抬头"));
        // The first title is saved without choosing a kind, and the request carries type "1" and
        // sub_type "1".
        InvoiceHeadAddActivity personal = follow(InvoiceHeadAddActivity.class);
        type(personal, R.id.edi_invoice_name, "王小五");
        type(personal, R.id.edi_invoice_phone, "13800000001");
        tap(ShopTest.byText(personal, "保存"));
        Req sent = ShopTest.request("/lmall/apps/invoice/manage/");
        assertEquals("1", sent.p("type"));
        assertEquals("1", sent.p("sub_type"));
        ShopTest.waitFor(personal::isFinishing);

        // Opened directly with id "0"; after choosing the unit option the tax number becomes
        // required, so the first save is refused with a toast.
        InvoiceHeadAddActivity unit = open(InvoiceHeadAddActivity.class, new Intent().putExtra("id", "0").putExtra("type", "mine"));
        tap(ShopTest.byText(unit, "单位"));
        type(unit, R.id.edi_invoice_title, "示例科技有限公司");
        tap(ShopTest.byText(unit, "保存"));
        assertEquals("请填写单位税号", ShadowToast.getTextOfLatestToast());
        type(unit, R.id.edi_invoice_num, "91330100MA2B000000");
        tap(ShopTest.byText(unit, "保存"));
        ShopTest.waitFor(unit::isFinishing);
        assertEquals(2, Store.table("invoice_titles").size());

        titles = open(InvoiceHeadActivity.class, new Intent().putExtra("type", "mine"));
        // Waits for the second invoice/list request, so the list shows both titles, then lays it
        // out to read its texts.
        ShopTest.waitFor(() -> Backend.get().received.stream().filter(r -> r.path.endsWith("invoice/list/")).count() >= 2);
        ShopTest.settle();
        RecyclerView list = titles.findViewById(R.id.recy_invoice_head);
        MineSteps.layout(list);
        String shown = ShopTest.texts(list).toString();
        assertTrue(shown, shown.contains("示例科技有限公司") && shown.contains("王小五"));

        // an order invoice: apply, cancel, apply again, and the issued file
        JsonObject order = MineSteps.mallOrder("M3001", "B3001", "4", "实木餐桌", "1280.00");
        // The order gets a payment time from MineSteps.now(60) before the invoice screen loads it.
        order.addProperty("payment_time", MineSteps.now(60));
        InvoiceApplyActivity apply = open(InvoiceApplyActivity.class, new Intent().putExtra("ordersn", "M3001").putExtra("order_type", "1"));
        ShopTest.request("/lmall/apps/invoice/order/info/");
        tap(ShopTest.byText(apply, "申请开票"));
        // Applying opens a popup form; submit sends the order number and the filled title inside
        // user_invoice, and the screen then shows the in-progress state.
        View form = popup();
        ((TextView) form.findViewById(R.id.edi_popu_invoice_name)).setText("王小五");
        ((TextView) form.findViewById(R.id.edi_popu_invoice_phone)).setText("13800000001");
        tap(ShopTest.byText(form, "提交"));
        Req send = ShopTest.request("/lmall/apps/invoice/order/send/");
        assertEquals("M3001", send.p("ordersn"));
        assertTrue(send.p("user_invoice").contains("王小五"));
        MineSteps.waitShows(apply, "开票中");

        tap(ShopTest.byText(apply, "取消申请"));
        // Cancelling needs the popup's lin_launch_sure confirm; afterwards every apply row in the
        // backend carries cancelled.
        tap(popup().findViewById(R.id.lin_launch_sure));
        ShopTest.request("/lmall/apps/invoice/order/cancel/");
        ShopTest.waitFor(() -> Store.where("invoice_applies", a -> !a.has("cancelled")).isEmpty());

        // the shop issues the invoice: its files are listed and can be opened
        JsonObject issued = new JsonObject();
        issued.addProperty("uid", "1");
        issued.addProperty("ordersn", "M3001");
        issued.addProperty("order_type", "1");
        issued.addProperty("invoice_type", "4");
        issued.addProperty("state_word", "已开票");
        issued.addProperty("invoice_amount", "1280.00");
        issued.addProperty("user_invoice", "{\"title\":\"王小五\"}");
        issued.addProperty("complete_time", "2024-05-01 10:00:00");
        issued.addProperty("send_time", "2024-05-02 10:00:00");
        issued.addProperty("invoice_attach", "[{\"name\":\"发票1.pdf\",\"url\":\"invoice/a.pdf\"},"
                + "{\"name\":\"发票2.pdf\",\"url\":\"invoice/b.pdf\"}]");
        // The issued apply with two attached files is put into the table directly; the reopened
        // screen shows the issued state and its download button lists the files.
        Store.insert("invoice_applies", issued);
        assertNotNull(issued);
        InvoiceApplyActivity done = open(InvoiceApplyActivity.class, new Intent().putExtra("ordersn", "M3001").putExtra("order_type", "1"));
        MineSteps.waitShows(done, "已开票");
        tap(ShopTest.byText(done, "下载发票"));
        InvoiceLoadingActivity files = follow(InvoiceLoadingActivity.class);
        assertTrue(ShopTest.texts(files).toString(), ShopTest.shows(files, "发票2.pdf"));
    }

    @Test
    public void anAddressClearedFromASavedInvoiceTitleIsSavedEmpty() {
        // The title with a payee address is row 1 of the list; its edit button opens the form with
        // that address filled in.
        JsonObject saved = Store.insert("invoice_titles", JsonParser.parseString("{\"uid\":\"1\",\"type\":\"1\",\"sub_type\":\"2\","
                + "\"title\":\"示例科技有限公司\",\"payee_register_no\":\"91330100MA2B000000\",\"payee_address\":\"文三路100号\"}").getAsJsonObject());
        InvoiceHeadActivity titles = open(InvoiceHeadActivity.class, new Intent().putExtra("type", "mine"));
        tap(row(titles.findViewById(R.id.recy_invoice_head), 1).findViewById(R.id.tx_invoice_project_edit));
        InvoiceHeadAddActivity edit = follow(InvoiceHeadAddActivity.class);
        assertEquals("文三路100号", ((TextView) edit.findViewById(R.id.edi_invoice_adress)).getText().toString());
        // Clearing the field must send an empty payee_address, and the saved row has to end up
        // empty rather than keep the old value.
        type(edit, R.id.edi_invoice_adress, "");
        tap(edit, R.id.lin_invoice_sure);
        assertEquals("", ShopTest.request("/lmall/apps/invoice/manage/").p("payee_address"));
        ShopTest.waitFor(edit::isFinishing);
        assertEquals("", saved.get("payee_address").getAsString());
    }

    // ---- password and phone ----

    @Test
    public void passwordChangeAndPhoneChangeGoThroughTheirCodes() {
        // The password change goes through the image captcha with api "smsreset", then the reset
        // SMS; different passwords are refused first.
        Change_password_Activity pass = open(Change_password_Activity.class, new Intent().putExtra("phone", "13800000001"));
        type(pass, R.id.activity_change_password_phone, "13800000001");
        tap(ShopTest.byText(pass, "获取验证码"));
        Dialog captcha = ShadowDialog.getLatestDialog();
        ShopTest.request("/bim/login/?s=V3Tj.Captcha.GetCaptcha");
        ((TextView) captcha.findViewById(R.id.reg_graphical_code_dialog_Edittext)).setText(code("smsreset"));
        tap(captcha.findViewById(R.id.reg_graphical_code_dialog_button1));
        ShopTest.request("/bim/login/?s=Enterprise.User.SendResetSms");
        ShopTest.waitFor(() -> !captcha.isShowing());
        type(pass, R.id.activity_change_password_code, sms("reset", "13800000001"));
        type(pass, R.id.activity_change_password_password, "newpass88");
        type(pass, R.id.activity_change_password_passwordtwo, "newpass99");
        tap(ShopTest.byText(pass, "确认修改"));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(pass, R.id.activity_change_password_passwordtwo, "newpass88");
        tap(ShopTest.byText(pass, "确认修改"));
        ShopTest.request("/bim/login/?s=Enterprise.User.ResetPassword");
        // A successful reset sends the user to login, and the backend stores the MD5 of the new
        // password.
        next(LoginActivity.class);
        assertEquals(MD5Util.encrypt("newpass88"), user().get("password").getAsString());

        // phone: the old number is checked by SMS, then the new one
        Change_phone_validation_Activity check = open(Change_phone_validation_Activity.class,
                new Intent().putExtra("phone", "13800000001").putExtra("mUid", "1"));
        tap(ShopTest.byText(check, "获取验证码"));
        Dialog c1 = ShadowDialog.getLatestDialog();
        // settle lets the dialog's captcha request finish before code("resetphone") looks for its
        // row.
        ShopTest.settle();
        ((TextView) c1.findViewById(R.id.reg_graphical_code_dialog_Edittext)).setText(code("resetphone"));
        tap(c1.findViewById(R.id.reg_graphical_code_dialog_button1));
        // Waits until the backend has stored an SMS for the old phone with purpose "resetphone".
        ShopTest.waitFor(() -> !Store.where("sms", o -> "13800000001".equals(o.get("phone").getAsString())
                && "resetphone".equals(o.get("purpose").getAsString())).isEmpty());
        type(check, R.id.activity_change_phone_validation_code, sms("resetphone", "13800000001"));
        tap(ShopTest.byText(check, "下一步"));
        // Verifying the old phone's SMS opens Change_phone_Activity for the new number.
        ShopTest.request("/bim/?service=Enterprise.User.VerifyResetPhoneSms");
        Change_phone_Activity change = follow(Change_phone_Activity.class);
        type(change, R.id.activity_change_phone_phone, "13811112222");
        tap(ShopTest.byText(change, "获取验证码"));
        Dialog c2 = ShadowDialog.getLatestDialog();
        ShopTest.settle();
        ((TextView) c2.findViewById(R.id.reg_graphical_code_dialog_Edittext)).setText(code("resetphone"));
        tap(c2.findViewById(R.id.reg_graphical_code_dialog_button1));
        ShopTest.waitFor(() -> !Store.where("sms", o -> "13811112222".equals(o.get("phone").getAsString())).isEmpty());
        type(change, R.id.activity_change_phone_code, sms("resetphone", "13811112222"));
        tap(ShopTest.byText(change, "确认修改"));
        ShopTest.request("/bim/?service=Enterprise.User.ResetPhone");
        ShopTest.waitFor(() -> "13811112222".equals(user().get("phone").getAsString()));
    }

    @Test
    public void aWrongImageCodeIsRefusedAndTheDialogShowsAFreshOne() {
        Change_phone_validation_Activity check = open(Change_phone_validation_Activity.class,
                new Intent().putExtra("phone", "13800000001").putExtra("mUid", "1"));
        tap(check, R.id.activity_change_phone_validation_getcode);
        Dialog captcha = ShadowDialog.getLatestDialog();
        ShopTest.settle();
        ((TextView) captcha.findViewById(R.id.reg_graphical_code_dialog_Edittext)).setText("0000");
        tap(captcha.findViewById(R.id.reg_graphical_code_dialog_button1));
        ShopTest.request("/bim/?s=Enterprise.User.SendResetPhoneSms");
        TextView says = captcha.findViewById(R.id.reg_graphical_code_dialog_Text);
        ShopTest.waitFor(() -> "图形验证码错误".contentEquals(says.getText()));
        assertTrue(captcha.isShowing());
        // Two "resetphone" captchas exist afterwards, the first and the fresh one fetched after
        // the refusal, and no SMS was stored.
        assertEquals(2, Store.where("captchas", o -> "resetphone".equals(o.get("api").getAsString())).size());
        assertTrue(Store.table("sms").isEmpty());

        // the fresh code goes through
        ((TextView) captcha.findViewById(R.id.reg_graphical_code_dialog_Edittext)).setText(code("resetphone"));
        tap(captcha.findViewById(R.id.reg_graphical_code_dialog_button1));
        ShopTest.waitFor(() -> !Store.table("sms").isEmpty());
    }

    // ---- cancellation, message settings, role, archive, qualifications, report ----

    @Test
    public void cancellationNoticeThenConfirmEndsTheSession() {
        // The auths preference lists only the "user" role before the cancellation screen opens.
        ShopTest.prefs().edit().putString("auths", "[\"user\"]").commit();
        CancelLationActivity cancel = open(CancelLationActivity.class, new Intent());
        ShopTest.request("/lmall/login/apps/protocol/notices");
        // an order still open: the account stays
        Store.remove("orders", o -> !"1".equals(o.get("uid").getAsString()) || !"1".equals(o.get("state").getAsString()));
        tap(ShopTest.byText(cancel, "继续注销"));
        tap(ShopTest.byText(popup(), "确定注销"));
        ShopTest.request("/bim/?s=Enterprise.User.Remove");
        ShopTest.waitFor(() -> "您还有未完成的订单，暂不能注销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user().has("cancelled"));
        // The refused cancellation leaves the user row without cancelled and the test token still
        // valid.
        assertNotNull(Store.userByToken("test-user"));

        // Orders and recorded requests are cleared, so the following request check cannot be met
        // by the first attempt's Remove.
        Store.table("orders").clear();
        Backend.get().received.clear();
        cancel = open(CancelLationActivity.class, new Intent());
        tap(ShopTest.byText(cancel, "继续注销"));
        tap(ShopTest.byText(popup(), "确定注销"));
        ShopTest.request("/bim/?s=Enterprise.User.Remove");
        // A cancellation the backend accepts sends the user to login, empties the token and marks
        // the user row cancelled.
        next(LoginActivity.class);
        assertEquals("", ShopTest.prefs().getString("token", "x"));
        assertTrue(user().has("cancelled"));
    }

    @Test
    public void messageSettingsRoleSwitchQualificationsAndAReport() {
        // The ring setting is read first; the tap must flip it in the request, in the backend's
        // msg_config and in KvDataUtil alike.
        boolean ringing = com.fenlenor.shop.Utils.KvDataUtil.GetRing();
        SettingMessageActivity messages = open(SettingMessageActivity.class, new Intent());
        tap(messages, R.id.ima_ringing);
        Req config = ShopTest.request("/lmall/apps/im/setConfig");
        assertEquals(String.valueOf(!ringing), config.p("msg_tips_type_bell"));
        assertEquals(!ringing, user().getAsJsonObject("msg_config").get("msg_tips_type_bell").getAsBoolean());
        assertEquals(!ringing, com.fenlenor.shop.Utils.KvDataUtil.GetRing());

        // Giving user 1 a second role lets the role screen switch to it: "customer" is sent, and
        // after authInfo SHOPTYPE becomes "3".
        Store.byId("users", "1").add("auths", JsonParser.parseString("[\"user\",\"customer\"]"));
        EgouTypeActivity roles = open(EgouTypeActivity.class, new Intent());
        tap(ShopTest.byText(roles, "我是品牌方"));
        tap(ShopTest.byText(roles, "确定"));
        assertEquals("customer", ShopTest.request("/lmall/apps/user/changeAuth").p("auth"));
        ShopTest.request("/lmall/apps/user/authInfo");
        ShopTest.waitFor(() -> "3".equals(ShopTest.prefs().getString("SHOPTYPE", "")));

        QualificationActivity quali = open(QualificationActivity.class, new Intent());
        tap(ShopTest.byText(quali, "营业执照"));
        LicenseDataActivity license = follow(LicenseDataActivity.class);
        // The license image opens QualiPhotoActivity with quaType "2".
        tap(license, R.id.ima_license);
        assertEquals("2", next(QualiPhotoActivity.class).getStringExtra("quaType"));

        reportActivity report = open(reportActivity.class, new Intent());
        fillReport(report, "虚假宣传", "商品描述与实物不符");
        tap(ShopTest.byText(report, "提交"));
        ShopTest.request("/bim/?service=Tj.Report.Create");
        // The report's title is stored in the reports table and the success screen follows.
        assertEquals("虚假宣传", Store.table("reports").get(0).get("report_title").getAsString());
        next(reportSucceedActivity.class);
    }

    @Test
    public void archiveQuestionnaireIsShownChangedAndSaved() {
        // The saved questionnaire is shown first; row 0 already holds an answer.
        MineFilesLoginActivity files = open(MineFilesLoginActivity.class, new Intent());
        ShopTest.request("/lmall/login/apps/questionnaire/info");
        RecyclerView list = files.findViewById(R.id.recy_files_login);
        MineSteps.waitShows(files, "客户类型");
        assertTrue(ShopTest.texts(row(list, 0)).toString(), ShopTest.texts(row(list, 0)).contains("装修公司"));
        // Picking another answer in the popup updates row 0 at once, and saving stores it in the
        // user's questionnaire.
        tap(row(list, 0).findViewById(R.id.rela_files));
        View choices = popup();
        tapText(choices.findViewById(R.id.recy_filelogin), "设计师");
        tap(choices.findViewById(R.id.lin_filelogin_sure));
        assertTrue(ShopTest.texts(row(list, 0)).contains("设计师"));
        tap(ShopTest.byText(files, "保存"));
        ShopTest.request("/lmall/login/apps/questionnaire/save");
        ShopTest.waitFor(() -> "设计师".equals(user().getAsJsonObject("questionnaire").get("customer_type").getAsString()));
    }

    // ---- the avatar and a report with pictures, picked in the gallery ----

    @Test
    public void avatarPickedInTheGalleryIsUploadedAndSavedForTheShopAndTheChat() {
        // Media permissions are granted first so the gallery picker can open.
        grantMedia();
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(ShopTest.byText(settings, "头像"));
        // pickPhoto returns the bytes it handed the app; the avatar parameter is the upload key,
        // and the backend's files must hold those same bytes under it.
        byte[] photo = MineSteps.pickPhoto("face.jpg");
        String token = ShopTest.request("/mall/?s=Enterprise.User.SetAvatar").p("avatar");
        assertArrayEquals(photo, Backend.get().files.get(token));
        assertEquals(token, user().get("avatar").getAsString());
        // The chat profile is given the picture URL built from BaseUrl.PictureURL and the key.
        assertEquals(BaseUrl.PictureURL + token, ShopTest.request("/lmall/apps/im/updateUser").p("icon"));
        ShopTest.waitFor(() -> "头像修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void reportPicturesGoToTheObjectStoreAndAreNamedInTheReport() {
        grantMedia();
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(ShopTest.byText(settings, "违规举报"));
        reportActivity report = follow(reportActivity.class);
        // Tapping the first cell opens the picker; after one picture the grid holds two cells.
        tap(row(report.findViewById(R.id.activity_report_recycler), 0).findViewById(R.id.ima_vouchers_show));
        byte[] photo = MineSteps.pickPhoto("shelf.jpg");
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.activity_report_recycler)).getAdapter().getItemCount());
        fillReport(report, "假冒商品", "货架照片与店铺所售不符");
        tap(ShopTest.byText(report, "提交"));
        // Pictures are uploaded with credentials from accredit/guest before the report is created.
        ShopTest.request("/api/oss/accredit/guest");
        Req sent = ShopTest.request("/bim/?service=Tj.Report.Create");
        String key = JsonParser.parseString(sent.p("report_files")).getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        // Each picture's key starts with "report/" and ends with ".jpg"; the report stores the
        // same report_files JSON that was sent.
        assertTrue(key, key.startsWith("report/") && key.endsWith(".jpg"));
        assertArrayEquals(photo, Backend.get().files.get(key));
        assertEquals(sent.p("report_files"), Store.table("reports").get(0).get("report_files").getAsString());
        next(reportSucceedActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportWhoseUploadCredentialsAreRefusedClosesItsDialog() throws Exception {
        grantMedia();
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(ShopTest.byText(settings, "违规举报"));
        reportActivity report = follow(reportActivity.class);
        tap(row(report.findViewById(R.id.activity_report_recycler), 0).findViewById(R.id.ima_vouchers_show));
        MineSteps.pickPhoto("shelf.jpg");
        fillReport(report, "假冒商品", "货架照片");
        // The real accredit handler is read from Backend's private routes map so it can be put
        // back afterwards.
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Backend.Handler accredit = ((Map<String, Backend.Handler>) routes.get(Backend.get())).get("/api/oss/accredit/guest");
        // While the credentials route fails with 500, submitting must close the progress dialog
        // and never send the report.
        Backend.get().on("/api/oss/accredit/guest", r -> Backend.fail(500, "凭证服务不可用"));
        try {
            tap(ShopTest.byText(report, "提交"));
            ShopTest.request("/api/oss/accredit/guest");
            ShopTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Putting the handler back in finally keeps the failing route out of later tests even
            // when an assertion fails.
            Backend.get().on("/api/oss/accredit/guest", accredit);
        }
        assertNull(Backend.get().last("/bim/?service=Tj.Report.Create"));
    }

    @Test
    public void reportWhosePicturesFinishUploadingTogetherIsSent() {
        grantMedia();
        SettingActivity settings = open(SettingActivity.class, new Intent());
        tap(settings, R.id.activity_setting_report);
        reportActivity report = follow(reportActivity.class);
        RecyclerView grid = report.findViewById(R.id.activity_report_recycler);
        // Fills five cells one picture at a time; the looper moves 1 s after each pick so the
        // picker can open again.
        for (int i = 0; i < 5; i++) {
            tap(row(grid, i).findViewById(R.id.ima_vouchers_show));
            MineSteps.pickPhoto("shelf" + i + ".jpg");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker opens once in 0.6 s
        }
        fillReport(report, "假冒商品", "货架照片");
        PrintStream log = ShadowLog.stream;
        // together(5) holds each upload's success line until all five have arrived, making the
        // uploads finish together; log capture is switched off while the stream is swapped.
        ShadowLog.stream = together(5);
        ShadowLog.setCaptureLogsEnabled(false);
        try {
            tap(report, R.id.activity_report_button);
            Req sent = ShopTest.request("/bim/?service=Tj.Report.Create");
            // All five picture keys must reach the report even when the uploads finish at one
            // instant.
            assertEquals(5, JsonParser.parseString(sent.p("report_files")).getAsJsonArray().size());
        } finally {
            // The original log stream and capture setting are put back even when the test fails.
            ShadowLog.stream = log;
            ShadowLog.setCaptureLogsEnabled(true);
        }
    }

    // ---- helpers ----

    private static void fillReport(reportActivity report, String title, String content) {
        // Fills every report field with the given title and content.
        type(report, R.id.activity_report_name, "张三");
        type(report, R.id.activity_report_phone, "13800000001");
        type(report, R.id.activity_report_email, "a@example.com");
        type(report, R.id.activity_report_title, title);
        type(report, R.id.activity_report_content, content);
    }

    private static void grantMedia() {
        // Grants the newer media permissions and the older storage one together, so whichever the
        // app asks for is already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static String code(String api) {
        // Takes the last unused code for the api in the order Store.where returns them; with none
        // it throws.
        List<JsonObject> rows = Store.where("captchas", o -> api.equals(o.get("api").getAsString()) && !o.get("used").getAsBoolean());
        return rows.get(rows.size() - 1).get("code").getAsString();
    }

    private static String sms(String purpose, String phone) {
        // Takes the last SMS row for the purpose and phone; used codes are not filtered out.
        List<JsonObject> rows = Store.where("sms", o -> purpose.equals(o.get("purpose").getAsString())
                && phone.equals(o.get("phone").getAsString()));
        return rows.get(rows.size() - 1).get("code").getAsString();
    }

    /**
     * A log that holds each upload's success line (logged on the upload library's thread just before the app counts
     * the upload) until all the uploads have reached it, then lets them all go on at one instant.
     */
    private static PrintStream together(int uploads) {
        // arrived counts the success lines seen; go stays 0 until the last one arrives and then
        // holds the release instant in System.nanoTime units.
        AtomicInteger arrived = new AtomicInteger();
        AtomicLong go = new AtomicLong();
        return new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                // Lines without "UploadSuccess" are dropped at once and never wait.
                if (!line.contains("UploadSuccess")) return;
                // The thread that makes the count reach uploads sets the release 1 ms ahead, so
                // the waiting threads all see go before that instant; with 5 uploads the first
                // four wait and the fifth sets it.
                if (arrived.incrementAndGet() == uploads) go.set(System.nanoTime() + 1_000_000);
                // Each thread waits at most 5 s for go; if too few lines arrive, go stays 0, the
                // second loop ends at once and the thread goes on.
                long end = System.nanoTime() + 5_000_000_000L;
                while (go.get() == 0 && System.nanoTime() < end) Thread.onSpinWait();
                while (System.nanoTime() < go.get()) Thread.onSpinWait();
            }
        };
    }
}
