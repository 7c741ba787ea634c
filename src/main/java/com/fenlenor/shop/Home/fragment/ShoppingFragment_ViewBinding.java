/*
 * Connects eighteen fields of ShoppingFragment to views found by id under the given root, and
 * clears them again in unbind. The constructor has to run on the inflated layout before the
 * fragment uses any of these fields. unbind can succeed only once.
 */
package com.fenlenor.shop.Home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
  private ShoppingFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is absent from source or
   * the view is not of the stated type, so a layout mismatch shows up at bind time.
   */
  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    this.target = target;

    target.txShoppingcartNum = Utils.findRequiredViewAsType(source, R.id.tx_shoppingcart_num, "field 'txShoppingcartNum'", TextView.class);
    target.relaShoppingEdit = Utils.findRequiredViewAsType(source, R.id.rela_shopping_edit, "field 'relaShoppingEdit'", RelativeLayout.class);
    target.txShopcartEdit = Utils.findRequiredViewAsType(source, R.id.tx_shopcart_edit, "field 'txShopcartEdit'", TextView.class);
    // recyShopCart is bound as a bare RecyclerView. Its layout manager and adapter are left for
    // the fragment to set.
    target.recyShopCart = Utils.findRequiredViewAsType(source, R.id.recy_shop_cart, "field 'recyShopCart'", RecyclerView.class);
    target.imaSelectAll = Utils.findRequiredViewAsType(source, R.id.ima_select_all, "field 'imaSelectAll'", ImageView.class);
    target.linSelectAll = Utils.findRequiredViewAsType(source, R.id.lin_select_all, "field 'linSelectAll'", LinearLayout.class);
    target.txSelectNum = Utils.findRequiredViewAsType(source, R.id.tx_select_num, "field 'txSelectNum'", TextView.class);
    target.txShopWarning = Utils.findRequiredViewAsType(source, R.id.tx_shop_warning, "field 'txShopWarning'", TextView.class);
    target.linSelectNum = Utils.findRequiredViewAsType(source, R.id.lin_select_num, "field 'linSelectNum'", LinearLayout.class);
    target.linShopcartAllPrice = Utils.findRequiredViewAsType(source, R.id.lin_shopcart_all_price, "field 'linShopcartAllPrice'", LinearLayout.class);
    target.txShopPriceAll = Utils.findRequiredViewAsType(source, R.id.tx_shop_price_all, "field 'txShopPriceAll'", TextView.class);
    target.txAllMoney = Utils.findRequiredViewAsType(source, R.id.tx_all_money, "field 'txAllMoney'", TextView.class);
    target.nestCart = Utils.findRequiredViewAsType(source, R.id.nest_cart, "field 'nestCart'", NestedScrollView.class);
    target.relaBottomCart = Utils.findRequiredViewAsType(source, R.id.rela_bottom_cart, "field 'relaBottomCart'", RelativeLayout.class);
    target.linCartFind = Utils.findRequiredViewAsType(source, R.id.lin_cart_find, "field 'linCartFind'", LinearLayout.class);
    target.relaCartNodata = Utils.findRequiredViewAsType(source, R.id.rela_cart_nodata, "field 'relaCartNodata'", RelativeLayout.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.tx_discount, "field 'txDiscount'", TextView.class);
    target.linCartDiscount = Utils.findRequiredViewAsType(source, R.id.lin_cart_discount, "field 'linCartDiscount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call throw IllegalStateException instead of
    // running again.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree, so after unbind
    // any use of these fields meets null.
    target.txShoppingcartNum = null;
    target.relaShoppingEdit = null;
    target.txShopcartEdit = null;
    target.recyShopCart = null;
    target.imaSelectAll = null;
    target.linSelectAll = null;
    target.txSelectNum = null;
    target.txShopWarning = null;
    target.linSelectNum = null;
    target.linShopcartAllPrice = null;
    target.txShopPriceAll = null;
    target.txAllMoney = null;
    target.nestCart = null;
    target.relaBottomCart = null;
    target.linCartFind = null;
    target.relaCartNodata = null;
    target.txDiscount = null;
    target.linCartDiscount = null;
  }
}
