package com.fenlenor.shop.Mine;

import static com.fenlenor.shop.Mine.MineSteps.follow;
import static com.fenlenor.shop.Mine.MineSteps.next;
import static com.fenlenor.shop.Mine.MineSteps.open;
import static com.fenlenor.shop.Mine.MineSteps.popup;
import static com.fenlenor.shop.Mine.MineSteps.row;
import static com.fenlenor.shop.Mine.MineSteps.tap;
import static com.fenlenor.shop.Mine.MineSteps.tapLabel;
import static com.fenlenor.shop.Mine.MineSteps.tapText;
import static com.fenlenor.shop.Mine.MineSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.fenlenor.shop.Utils.MD5Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import standin.Req;
import standin.Store;

/** The buyer's account screens (issue 12), driven as a user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        ShopTest.prefs().edit().putString("nickname", "张三").commit();
    }

    private static JsonObject user() {
        return Store.byId("users", "1");
    }

    // ---- job 1: the settings hub ----

    @Test
    public void settingsChangeTheNicknameShowAboutClearTheCacheAndLogOut() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lin_mine_setting).getVisibility());

        tap(settings, R.id.rela_name);
        Activity name = follow(ChangeNameActivity.class);
        assertEquals("张三", ((TextView) name.findViewById(R.id.act_change_name_ed)).getText().toString());
        type(name, R.id.act_change_name_ed, "王");
        tap(name, R.id.act_change_name_button);
        assertEquals("昵称太短", ShadowToast.getTextOfLatestToast());
        type(name, R.id.act_change_name_ed, " 王小五 ");
        tap(name, R.id.act_change_name_button);
        assertEquals("王小五", ShopTest.request("/bim/?s=Enterprise.User.SetNickname").p("nickname"));
        ShopTest.waitFor(name::isFinishing);
        assertEquals("王小五", user().get("nickname").getAsString());
        assertEquals("王小五", ShopTest.prefs().getString("nickname", ""));

        tap(settings, R.id.rela_app_info);
        Activity about = follow(AboutUsActivity.class);
        assertTrue(ShopTest.shows(about, "V2.12.1"));

        tap(settings, R.id.rela_clear);
        View confirm = popup();
        assertTrue(ShopTest.texts(confirm).contains("是否清空缓存"));
        tap(confirm.findViewById(R.id.lin_shopcart_delete));
        assertEquals("0.0M", ((TextView) settings.findViewById(R.id.tx_clear_size)).getText().toString());

        tap(settings, R.id.lin_login_out);
        Intent login = next(LoginActivity.class);
        assertEquals("changes", login.getStringExtra("change"));
        assertEquals("", ShopTest.prefs().getString("token", "x"));
        assertTrue(settings.isFinishing());
    }

    // ---- job 2: addresses ----

    @Test
    public void addressesAddEditDeleteAndPickOneForAnOrder() {
        AdressMangerActivity manager = open(AdressMangerActivity.class, new Intent().putExtra("role", "other"));
        RecyclerView list = manager.findViewById(R.id.recy_adress);
        assertTrue(ShopTest.texts(row(list, 0)).toString().contains("文三路 100 号"));

        // add: the region comes from the province, city and area popup
        tap(manager, R.id.lin_adress_add_two);
        Intent addIntent = next(AdressAddActivity.class);
        assertEquals("add", addIntent.getStringExtra("type"));
        AdressAddActivity add = open(AdressAddActivity.class, addIntent);
        type(add, R.id.edi_adress_name, "李雷");
        type(add, R.id.edi_adress_phone, "13900001111");
        type(add, R.id.edi_adress_detailed, "江南大道 8 号");
        tap(add, R.id.rela_adress_position);
        View regions = popup();
        tapText(regions.findViewById(R.id.recy_adress_province), "浙江省");
        tapText(regions.findViewById(R.id.recy_adress_city), "杭州市");
        RecyclerView areas = regions.findViewById(R.id.recy_adress_area);
        MineSteps.layout(areas);
        // the "no area" choice is put before the city's areas: the first real area stays choosable
        assertEquals("暂不选择", ShopTest.texts(areas.getChildAt(0)).get(0));
        assertTrue(ShopTest.texts(areas).contains("上城区"));
        tapText(areas, "滨江区");
        assertEquals("浙江省 杭州市 滨江区", ((TextView) add.findViewById(R.id.edi_adress_position)).getText().toString());
        tap(add, R.id.line_adress_preservation);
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
        assertEquals(2, list.getAdapter().getItemCount());
        tap(row(list, 0).findViewById(R.id.tx_adress_manger));
        AdressAddActivity edit = follow(AdressAddActivity.class);
        assertEquals("张三", ((TextView) edit.findViewById(R.id.edi_adress_name)).getText().toString());
        type(edit, R.id.edi_adress_detailed, "文三路 200 号");
        tap(edit, R.id.line_adress_preservation);
        assertEquals("501", ShopTest.request("/lmall/apps/address/manage").p("id"));
        ShopTest.waitFor(() -> "文三路 200 号".equals(Store.byId("addresses", "501").get("address").getAsString()));

        // delete the new one
        manager = open(AdressMangerActivity.class, new Intent().putExtra("role", "other"));
        list = manager.findViewById(R.id.recy_adress);
        tap(row(list, 1).findViewById(R.id.tx_adress_delete));
        tap(popup().findViewById(R.id.lin_adress_ok));
        ShopTest.request("/lmall/apps/address/destroy");
        ShopTest.waitFor(() -> Store.where("addresses", a -> "李雷".equals(a.get("name").getAsString())).isEmpty());

        // pick one for an order: it becomes the default and goes back to the order
        JsonObject second = Store.insert("addresses", JsonParser.parseString("{\"uid\":\"1\",\"name\":\"韩梅梅\",\"mobile\":\"13700002222\","
                + "\"province_id\":\"440000\",\"province_name\":\"广东省\",\"city_id\":\"440300\",\"city_name\":\"深圳市\","
                + "\"area_id\":\"440305\",\"area_name\":\"南山区\",\"address\":\"科技园 1 号\",\"is_default\":\"0\"}").getAsJsonObject());
        manager = open(AdressMangerActivity.class, new Intent().putExtra("role", "other").putExtra("type", "order_change"));
        list = manager.findViewById(R.id.recy_adress);
        tap(row(list, 1).findViewById(R.id.rela_adress_manger));
        assertEquals("1", ShopTest.request("/lmall/apps/address/manage").p("is_default"));
        ShopTest.waitFor(manager::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertEquals(second.get("id").getAsString(), shadowOf(manager).getResultIntent().getStringExtra("address_id"));
        assertEquals("1", second.get("is_default").getAsString());
        assertEquals("0", Store.byId("addresses", "501").get("is_default").getAsString());
    }
}
