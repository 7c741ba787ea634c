/*
 * Robolectric tests of the home tab that MainActivity shows to an account signed in as "customer".
 * In this tab BrandHomeFragment asks for the goods list at GOODS with an address_id and lists the
 * goods the backend answers for that address. Each test seeds address rows through address(),
 * opens MainActivity, reads the request that Backend recorded and then waits for row texts to
 * appear. Address changes are made by calling the fragment's onActivityResult directly with the
 * extras the address picker would return. setUp resets the backend and preferences and signs in
 * again before every test, so no test leaves stored state for the next.
 */
package com.fenlenor.shop.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.fragment.BrandHomeFragment;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;
import standin.Req;
import standin.Store;

/** The brand role's home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BrandHomeTest {

    /**
     * The tests look up the recorded goods request by this path so they can read which address_id
     * it carried.
     */
    private static final String GOODS = "/lmall/apps/mall/mallListOfcustomer";

    @Before
    public void setUp() {
        ShopTest.backend();
        // Preferences are cleared after the backend reset and before signIn, so the only
        // preference state a test starts with is what signIn writes.
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("customer");
    }

    /**
     * Builds an address row for the Store table "addresses" and returns the inserted row. The
     * province fields are derived from cityId: "440100" gives province_id "440000" (first two
     * digits plus "0000"). A "44" prefix picks the first province name; any other prefix picks the
     * second. isDefault "1" marks the address the tab uses first.
     */
    private static JsonObject address(String id, String cityId, String cityName, String isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("uid", "3");
        a.addProperty("name", "王五");
        a.addProperty("mobile", "13800000003");
        a.addProperty("province_id", cityId.substring(0, 2) + "0000");
        a.addProperty("province_name", cityId.startsWith("44") ? "广东省" : "浙江省");
        a.addProperty("city_id", cityId);
        a.addProperty("city_name", cityName);
        a.addProperty("area_name", "");
        a.addProperty("address", "中山路 1 号");
        a.addProperty("is_default", isDefault);
        return Store.insert("addresses", a);
    }

    @Test
    public void goodsDeliverableToTheDefaultAddressAndAChangeOfAddress() {
        // Only 901 is marked default, so the first goods request must carry 901 and not 902.
        address("901", "440100", "广州市", "1");
        address("902", "330100", "杭州市", "0");
        MainActivity main = ShopTest.open(MainActivity.class, new Intent());
        assertTrue(Screens.tab(main) instanceof BrandHomeFragment);
        // The goods request is read from what Backend received, which shows the fragment sent the
        // default address's id.
        Req goods = ShopTest.request(GOODS);
        assertEquals("901", goods.p("address_id"));
        // The goods answer arrives asynchronously, so the test polls until the first good is shown
        // before checking the rest of the screen.
        ShopTest.waitFor(() -> ShopTest.shows(main, "净味乳胶漆 5L 白色"));
        assertTrue(ShopTest.shows(main, "广东省广州市中山路 1 号"));
        // The lamp is only deliverable to the second city, so it must be missing while the default
        // address is in use.
        assertFalse(ShopTest.shows(main, "LED吸顶灯 36W 圆形"));

        // a good opens its page for the brand buyer, with the address
        Fragment home = Screens.tab(main);
        RecyclerView list = home.getView().findViewById(R.id.recy_brand);
        Screens.click(Screens.row(list, 0));
        // The details screen is started for a result, so it is read from the shadow's
        // started-for-result queue and not from ShopTest.next.
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("brand", details.getStringExtra("usertype"));
        assertEquals("901", details.getStringExtra("address_id"));

        // change of address: the address list answers Hangzhou
        Screens.click(home.getView().findViewById(R.id.lin_brand_adress));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AdressMangerActivity.class.getName(), pick.getComponent().getClassName());
        // The role extra "brand_home" tells the address list which screen asked for the pick.
        assertEquals("brand_home", pick.getStringExtra("role"));
        // Clearing the received requests means the next GOODS lookup can only match the request
        // sent after the address change.
        Backend.get().received.clear();
        // The picker's answer is delivered straight to the fragment with request code 10003,
        // carrying the new address text and id 902.
        home.onActivityResult(10003, Activity.RESULT_OK,
                new Intent().putExtra("adress", "浙江省杭州市中山路 1 号").putExtra("address_id", "902"));
        assertEquals("902", ShopTest.request(GOODS).p("address_id"));
        ShopTest.waitFor(() -> ShopTest.shows(main, "LED吸顶灯 36W 圆形"));
        assertTrue(ShopTest.shows(main, "浙江省杭州市中山路 1 号"));
    }

    @Test
    public void aChangeOfAddressTakesTheOldGoodsOffTheListBeforeTheNewOnesArrive() {
        address("901", "440100", "广州市", "1");
        MainActivity main = ShopTest.open(MainActivity.class, new Intent());
        ShopTest.waitFor(() -> ShopTest.shows(main, "净味乳胶漆 5L 白色"));
        Fragment home = Screens.tab(main);
        RecyclerView list = home.getView().findViewById(R.id.recy_brand);

        // the goods of the new address are on their way: the next frame shows none of the old ones to tap
        Backend.get().hold();
        try {
            home.onActivityResult(10003, Activity.RESULT_OK,
                    new Intent().putExtra("adress", "浙江省杭州市中山路 1 号").putExtra("address_id", "902"));
            ShopTest.settle();
            View decor = main.getWindow().getDecorView();
            // The decor view is measured and laid out by hand so the RecyclerView rebinds its
            // rows; without this, shows() could still read the old children.
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getWidth(), decor.getHeight());
            assertFalse(ShopTest.shows(main, "净味乳胶漆 5L 白色"));
        } finally {
            Backend.get().release();
        }
        ShopTest.waitFor(() -> ShopTest.shows(main, "LED吸顶灯 36W 圆形"));
        // After release, row 0 is a good for the new address, and its details intent must carry
        // 902.
        Screens.click(Screens.row(list, 0));
        assertEquals("902", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("address_id"));
    }

    @Test
    public void noAddressListsEverythingAndNothingDeliverableShowsTheEmptyView() {
        // With no saved address, the goods request still goes out and lists every good, including
        // the lamp.
        MainActivity main = ShopTest.open(MainActivity.class, new Intent());
        ShopTest.request(GOODS);
        ShopTest.waitFor(() -> ShopTest.shows(main, "LED吸顶灯 36W 圆形"));

        address("903", "110100", "北京市", "1");
        // A second MainActivity is opened so a fresh fragment loads with the new Beijing default
        // address, for which nothing is deliverable and lin_no_content becomes visible.
        MainActivity other = ShopTest.open(MainActivity.class, new Intent());
        ShopTest.waitFor(() -> Screens.tab(other).getView().findViewById(R.id.lin_no_content).getVisibility() == View.VISIBLE);
    }
}
