/*
 * Covers the project tab and a project's material list: picking materials, changing their
 * quantities and sending them to the cart with their project id. openFirstProject opens the main
 * screen on the project tab and waits for the project list. It then taps the first project, opens
 * ProjectDetailsActivity with the intent that tap produced, and waits for the project's material
 * order request. setUp empties the cart in the store, so the cart checks count only the lines a
 * test adds.
 */
package com.fenlenor.shop.Home;

import static com.fenlenor.shop.Home.CartSteps.cart;
import static com.fenlenor.shop.Home.CartSteps.inRowShowing;
import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Home.CartSteps.popup;
import static com.fenlenor.shop.Home.CartSteps.row;
import static com.fenlenor.shop.Home.CartSteps.tap;
import static com.fenlenor.shop.Home.CartSteps.text;
import static com.fenlenor.shop.Home.CartSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Req;
import standin.Store;

/** The project tab and a project's material list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        Store.remove("cart", r -> true);
    }

    private static ProjectDetailsActivity openFirstProject() {
        // With selcetChange set to project, am_purchase is the checked tab.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("selcetChange", "project"));
        assertTrue(((RadioButton) main.findViewById(R.id.am_purchase)).isChecked());
        ShopTest.request("/mall/?s=App.Project.GetList");
        assertTrue(ShopTest.shows(main, "西湖花园精装修"));
        assertTrue(ShopTest.shows(main, "滨江办公室改造"));
        tap(row((RecyclerView) main.findViewById(R.id.recy_projectlist), 0));
        // The started intent is checked and then opened by hand, because Robolectric does not
        // launch started activities on its own.
        Intent details = next(ProjectDetailsActivity.class);
        assertEquals("P1001", details.getStringExtra("global_id"));
        assertEquals("西湖花园精装修", details.getStringExtra("proName"));
        ProjectDetailsActivity project = open(ProjectDetailsActivity.class, details);
        ShopTest.request("/bim/?s=Task.Material.GetMaterialOrder");
        return project;
    }

    @Test
    public void projectMaterialsAreSelectedCountedAndAddedToTheCart() {
        ProjectDetailsActivity project = openFirstProject();
        View root = project.getWindow().getDecorView();
        CartSteps.all(root, R.id.recy_project_details); // lays the whole list out, as scrolling would
        assertTrue(ShopTest.shows(project, "西湖花园精装修"));
        assertTrue(ShopTest.shows(project, "通体大理石瓷砖 800x800 米白"));
        assertTrue(ShopTest.shows(project, "智能坐便器 标准款"));
        // The count in the checkout label follows the number of picked rows and starts at 0.
        assertEquals("去购物车结算 (0)", text(root, R.id.tx_select_num));

        // nothing picked yet
        tap(ShopTest.byText(root, "去购物车结算 (0)"));
        // With nothing picked, checkout answers with a toast.
        assertEquals("请勾选商品", ShadowToast.getTextOfLatestToast());

        // pick the tiles; what is left of the plan (500) is the quantity, changed to 120
        tap(inRowShowing(root, "通体大理石瓷砖 800x800 米白", R.id.lin_shopinfo_Select));
        assertEquals("去购物车结算 (1)", text(root, R.id.tx_select_num));
        assertEquals("500", ((android.widget.TextView) inRowShowing(root, "通体大理石瓷砖 800x800 米白", R.id.tx_popu_num)).getText().toString());
        // Tapping the quantity opens a number popup; lin_shopbuy_num confirms 120, and settle lets
        // the row redraw.
        tap(inRowShowing(root, "通体大理石瓷砖 800x800 米白", R.id.tx_popu_num));
        View numbers = popup();
        type(numbers, R.id.edi_popu_num, "120");
        tap(numbers, R.id.lin_shopbuy_num);
        ShopTest.settle();

        tap(ShopTest.byText(root, "去购物车结算 (1)"));
        Req put = ShopTest.request("/mall/?s=App.ShoppingCart.Put");
        JsonArray lines = JsonParser.parseString(put.p("data")).getAsJsonArray();
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0).getAsJsonObject();
        assertEquals("80001", line.get("sku_id").getAsString());
        assertEquals("120", line.get("nums").getAsString());
        // Each Put line carries project_id P1001, so the cart keeps it under the project.
        assertEquals("P1001", line.get("project_id").getAsString());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Checkout then opens the cart with shoptype project.
        assertEquals("project", next(ShopCartActivity.class).getStringExtra("shoptype"));

        // the cart now holds the project's line, priced at the batch price
        ShopTest.waitFor(() -> cart().size() == 1);
        JsonObject kept = cart().get(0);
        assertEquals("P1001", kept.get("project_id").getAsString());
        assertEquals("120", kept.get("nums").getAsString());
        ShopCartActivity shopCart = open(ShopCartActivity.class, new Intent().putExtra("shoptype", "project"));
        assertTrue(ShopTest.shows(shopCart, "西湖花园精装修"));
        // 60.00 is the batch price for the line, not the 65.00 the product page shows.
        assertTrue(ShopTest.shows(shopCart, "60.00"));
    }

    @Test
    public void theStepperCountIsKeptAndGoesToTheCart() {
        ProjectDetailsActivity project = openFirstProject();
        View root = project.getWindow().getDecorView();
        String tiles = "通体大理石瓷砖 800x800 米白";
        // two up and one down from what is left of the plan (500), then picked, which redraws the list
        tap(inRowShowing(root, tiles, R.id.lin_num_add));
        tap(inRowShowing(root, tiles, R.id.lin_num_add));
        tap(inRowShowing(root, tiles, R.id.lin_num_reduce));
        tap(inRowShowing(root, tiles, R.id.lin_shopinfo_Select));
        // 500 + 1 + 1 − 1 = 501, and the value is kept after picking redraws the list.
        assertEquals("501", ((android.widget.TextView) inRowShowing(root, tiles, R.id.tx_popu_num)).getText().toString());

        tap(ShopTest.byText(root, "去购物车结算 (1)"));
        JsonArray lines = JsonParser.parseString(ShopTest.request("/mall/?s=App.ShoppingCart.Put").p("data")).getAsJsonArray();
        // The Put sends the stepper's 501, not the plan's 500.
        assertEquals("501", lines.get(0).getAsJsonObject().get("nums").getAsString());
    }

    @Test
    public void selectingAllPicksEveryMaterialOnSaleAndAnEmptyProjectSaysSo() {
        ProjectDetailsActivity project = openFirstProject();
        View root = project.getWindow().getDecorView();
        // 全选 toggles: the first tap picks both materials on sale, and the second tap clears them.
        tap(ShopTest.byText(root, "全选"));
        assertEquals("去购物车结算 (2)", text(root, R.id.tx_select_num));
        tap(ShopTest.byText(root, "全选"));
        assertEquals("去购物车结算 (0)", text(root, R.id.tx_select_num));

        // a project with no appointed goods lists none and has nothing to add
        ProjectDetailsActivity empty = open(ProjectDetailsActivity.class,
                new Intent().putExtra("global_id", "P1002").putExtra("proName", "滨江办公室改造"));
        ShopTest.request("/bim/?s=Task.Material.GetMaterialOrder");
        assertTrue(ShopTest.shows(empty, "滨江办公室改造"));
        // No select boxes are laid out, so there is nothing to pick.
        assertEquals(0, CartSteps.all(empty.getWindow().getDecorView(), R.id.lin_shopinfo_Select).size());
    }
}
