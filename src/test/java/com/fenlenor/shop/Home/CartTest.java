/*
 * Robolectric tests of the cart for a "user" account, both as the MainActivity tab and as
 * ShopCartActivity. setUp puts three lines into the Store cart table through CartSteps.cartLine.
 * Tests tap views through CartSteps helpers, which wait out the double-tap guard and then settle.
 * They then check the recorded ShoppingCart requests, the line rows that Backend updates in place,
 * and the counts and totals on screen. Checkout sends CorderConfirm and starts OrderActivity.
 */
package com.fenlenor.shop.Home;

import static com.fenlenor.shop.Home.CartSteps.cart;
import static com.fenlenor.shop.Home.CartSteps.cartLine;
import static com.fenlenor.shop.Home.CartSteps.inRowShowing;
import static com.fenlenor.shop.ShopTest.next;
import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Home.CartSteps.popup;
import static com.fenlenor.shop.Home.CartSteps.tap;
import static com.fenlenor.shop.Home.CartSteps.text;
import static com.fenlenor.shop.Home.CartSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Req;
import standin.Store;

/** The cart tab (through MainActivity) and the cart screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The inserted rows are kept so tests can read the values Backend writes back into them, such
     * as selected and nums.
     */
    private JsonObject tile;
    private JsonObject toilet;
    private JsonObject offShelf;

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        tile = cartLine("5002", "80001", 10, true);       // 65.00 a piece, at least 10
        toilet = cartLine("5003", "80011", 1, false);     // 2599.00
        offShelf = cartLine("5002", "80002", 10, false);  // off the shelf: shown as invalid
    }

    /**
     * The "selcetChange" extra set to "cart" makes MainActivity open on the cart tab.
     */
    private static MainActivity cartTab() {
        Intent intent = new Intent().putExtra("selcetChange", "cart");
        return open(MainActivity.class, intent);
    }

    @Test
    public void cartTabSelectsItemsChangesQuantitiesAndDeletes() {
        MainActivity main = cartTab();
        assertTrue(((RadioButton) main.findViewById(R.id.am_shopping)).isChecked());
        // The count includes the invalid line, so all three lines are counted.
        assertEquals("购物车 (3)", text(main.getWindow().getDecorView(), R.id.tx_shoppingcart_num));
        assertTrue(ShopTest.shows(main, "通体大理石瓷砖 800x800 米白"));
        assertTrue(ShopTest.shows(main, "智能坐便器 标准款"));
        assertEquals("结算(1)", text(main.getWindow().getDecorView(), R.id.tx_select_num));
        // Only the tile line is selected at first: 10 × 65.00 = 650.00.
        assertEquals("650.00", text(main.getWindow().getDecorView(), R.id.tx_shop_price_all));
        View root = main.getWindow().getDecorView();

        // select the toilet: the selection is kept at the stand-in and the total follows
        tap(inRowShowing(root, "智能坐便器 标准款", R.id.lin_commodity_Select));
        Req select = ShopTest.request("/mall/?s=App.ShoppingCart.ChangeSelected");
        assertEquals(toilet.get("id").getAsString(), select.p("id"));
        assertEquals("1", select.p("selected"));
        assertEquals("1", toilet.get("selected").getAsString());
        assertEquals("结算(2)", text(root, R.id.tx_select_num));
        // With the toilet selected as well: 650.00 + 2599.00 = 3249.00 over two lines.
        assertEquals("3249.00", text(root, R.id.tx_shop_price_all));

        // quantity popup on the toilet: 3 pieces
        tap(inRowShowing(root, "智能坐便器 标准款", R.id.tx_popu_num));
        View numbers = popup();
        type(numbers, R.id.edi_popu_num, "3");
        tap(numbers, R.id.lin_shopbuy_num);
        Req nums = ShopTest.request("/mall/?s=App.ShoppingCart.ChangeNums");
        assertEquals("3", nums.p("nums"));
        assertEquals("3", toilet.get("nums").getAsString());
        // Three toilets: 650.00 + 3 × 2599.00 = 8447.00.
        assertEquals("8447.00", text(root, R.id.tx_shop_price_all));

        // below the minimum the popup resets to it and says so
        tap(inRowShowing(root, "通体大理石瓷砖 800x800 米白", R.id.tx_popu_num));
        numbers = popup();
        type(numbers, R.id.edi_popu_num, "5");
        tap(numbers, R.id.lin_shopbuy_num);
        assertEquals("商品起订量不得小于10件", ShadowToast.getTextOfLatestToast());
        // 5 is below the tile's minimum of 10, so the field is reset to 10 along with the toast.
        assertEquals("10", text(numbers, R.id.edi_popu_num));
        tap(numbers, R.id.lin_shopbuy_cancle);

        // the plus button adds one tile
        tap(inRowShowing(root, "通体大理石瓷砖 800x800 米白", R.id.lin_num_add));
        // The plus tap takes the tile from 10 to 11; the test waits because the row is only
        // updated when Backend answers.
        ShopTest.waitFor(() -> "11".equals(tile.get("nums").getAsString()));

        // every line on sale is selected, so the shop group counts as selected beside its invalid
        // line, as the cart load has it: one tap deselects it and both lines are sent as not selected
        tap(inRowShowing(root, "示例家居旗舰店", R.id.lin_shop_Select));
        ShopTest.waitFor(() -> "0".equals(tile.get("selected").getAsString()) && "0".equals(toilet.get("selected").getAsString()));
        assertEquals("结算(0)", text(root, R.id.tx_select_num));

        // edit mode: pick the toilet and delete it after the confirmation popup
        tap(root, R.id.rela_shopping_edit);
        assertEquals("完成", text(root, R.id.tx_shopcart_edit));
        tap(inRowShowing(root, "智能坐便器 标准款", R.id.lin_commodity_Select));
        Store.table("cart"); // nothing sent in edit mode until the delete
        // In edit mode, the bottom button deletes the picked lines, but only after the popup's
        // confirm button.
        tap(root, R.id.lin_select_num);
        tap(ShopTest.byText(popup(), "确定"));
        Req removed = ShopTest.request("/mall/?s=App.ShoppingCart.Remove");
        assertEquals(toilet.get("id").getAsString(), removed.p("id"));
        // Backend removes the row, leaving two of the three lines; the screen is settled before
        // its text is checked.
        ShopTest.waitFor(() -> cart().size() == 2);
        ShopTest.settle();
        assertFalse(ShopTest.shows(main, "智能坐便器 标准款"));
        assertEquals("购物车 (2)", text(root, R.id.tx_shoppingcart_num));
    }

    @Test
    public void thePlusButtonTakesTheQuantityUpToTheCap() {
        // The row starts one below 99999, so a single plus tap must send and store 99999.
        tile.addProperty("nums", "99998");
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        tap(inRowShowing(root, "通体大理石瓷砖 800x800 米白", R.id.lin_num_add));
        assertEquals("99999", ShopTest.request("/mall/?s=App.ShoppingCart.ChangeNums").p("nums"));
        assertEquals("99999", tile.get("nums").getAsString());
    }

    @Test
    public void anEmptiedQuantityIsLeftAsItIsByMinusAndPlus() {
        View root = cartTab().getWindow().getDecorView();
        tap(inRowShowing(root, "智能坐便器 标准款", R.id.tx_popu_num));
        View numbers = popup();
        // With an emptied field, minus and plus must leave the text empty instead of computing
        // from it.
        type(numbers, R.id.edi_popu_num, "");
        tap(numbers, R.id.lin_num_reduce);
        tap(numbers, R.id.lin_num_add);
        assertEquals("", text(numbers, R.id.edi_popu_num));
    }

    @Test
    public void emptyCartShowsItsPageAndGoesShopping() {
        // The predicate matches every row, so the cart starts empty.
        Store.remove("cart", r -> true);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        ShopTest.waitFor(() -> root.findViewById(R.id.rela_cart_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.rela_bottom_cart).getVisibility());
        assertTrue(ShopTest.shows(main, "购物车还是空的"));
        tap(root, R.id.lin_cart_find);
        // The empty page's button switches MainActivity to the category tab.
        assertTrue(((RadioButton) main.findViewById(R.id.am_category)).isChecked());
    }

    @Test
    public void checkoutConfirmsTheSelectionAndOpensTheOrder() {
        MainActivity main = cartTab();
        // The tile is selected by setUp, so checkout goes ahead and sends CorderConfirm with
        // project_id "0".
        tap(main, R.id.lin_select_num);
        Req confirm = ShopTest.request("/mall/?s=App.Order.CorderConfirm");
        assertEquals("0", confirm.p("project_id"));
        Intent order = next(OrderActivity.class);
        assertEquals("cart", order.getStringExtra("ordertype"));
        assertEquals("1", order.getStringExtra("iscart"));
    }

    @Test
    public void checkoutWithNothingSelectedSaysSoAndAnInvalidLineCannotBeSelected() {
        // The tile is unselected before the screen opens, so no line is selected at checkout.
        tile.addProperty("selected", "0");
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        tap(root, R.id.lin_select_num);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // select all picks only the lines on sale
        tap(root, R.id.lin_select_all);
        // Select-all is sent as is_all "1", and Backend marks only the lines on sale; the
        // off-shelf line stays "0".
        Req all = ShopTest.request("/mall/?s=App.ShoppingCart.ChangeSelected");
        assertEquals("1", all.p("is_all"));
        assertEquals("1", tile.get("selected").getAsString());
        assertEquals("1", toilet.get("selected").getAsString());
        assertEquals("0", offShelf.get("selected").getAsString());
        assertEquals("结算(2)", text(root, R.id.tx_select_num));
    }

    @Test
    public void cartScreenFromTheProductPageShowsTheSameCart() {
        // The "shoptype" extra is set to "shop" when the cart screen is opened from the product
        // page.
        ShopCartActivity cart = open(ShopCartActivity.class, new Intent().putExtra("shoptype", "shop"));
        View root = cart.getWindow().getDecorView();
        assertEquals("购物车 (3)", text(root, R.id.tx_shoppingcart_num));
        tap(inRowShowing(root, "智能坐便器 标准款", R.id.lin_commodity_Select));
        ShopTest.waitFor(() -> "1".equals(toilet.get("selected").getAsString()));
        assertEquals("结算(2)", text(root, R.id.tx_select_num));
        tap(root, R.id.lin_select_num);
        ShopTest.request("/mall/?s=App.Order.CorderConfirm");
        assertEquals("cart", next(OrderActivity.class).getStringExtra("ordertype"));
    }
}
