/*
 * Looks up twenty views of ShopCartActivity by id, stores each in the matching field of the
 * activity, and sets them all back to null in unbind. The constructor that takes only the activity
 * searches from its window's decor view, so it must run after the activity's content is in place,
 * or the required lookups fail. The second constructor accepts any other root view. Binding is
 * one-shot: after unbind the target reference is cleared and further unbind calls throw.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing from the layout or the view found is not of
    // the given class, binding throws and names the field, such as "field 'relaShopcartBack'", in
    // the message.
    target.relaShopcartBack = Utils.findRequiredViewAsType(source, R.id.rela_shopcart_back, "field 'relaShopcartBack'", RelativeLayout.class);
    target.txShoppingcartNum = Utils.findRequiredViewAsType(source, R.id.tx_shoppingcart_num, "field 'txShoppingcartNum'", TextView.class);
    target.txShopcartEdit = Utils.findRequiredViewAsType(source, R.id.tx_shopcart_edit, "field 'txShopcartEdit'", TextView.class);
    target.relaShoppingEdit = Utils.findRequiredViewAsType(source, R.id.rela_shopping_edit, "field 'relaShoppingEdit'", RelativeLayout.class);
    target.recyShopCart = Utils.findRequiredViewAsType(source, R.id.recy_shop_cart, "field 'recyShopCart'", RecyclerView.class);
    // The refresh container is typed as the SmartRefresh library's SmartRefreshLayout and the list
    // as an AndroidX RecyclerView. The layout must therefore declare those classes or subclasses
    // of them.
    target.refreshProjectorder = Utils.findRequiredViewAsType(source, R.id.refresh_projectorder, "field 'refreshProjectorder'", SmartRefreshLayout.class);
    target.imaSelectAll = Utils.findRequiredViewAsType(source, R.id.ima_select_all, "field 'imaSelectAll'", ImageView.class);
    target.linSelectAll = Utils.findRequiredViewAsType(source, R.id.lin_select_all, "field 'linSelectAll'", LinearLayout.class);
    target.txSelectNum = Utils.findRequiredViewAsType(source, R.id.tx_select_num, "field 'txSelectNum'", TextView.class);
    target.linSelectNum = Utils.findRequiredViewAsType(source, R.id.lin_select_num, "field 'linSelectNum'", LinearLayout.class);
    target.txShopPriceAll = Utils.findRequiredViewAsType(source, R.id.tx_shop_price_all, "field 'txShopPriceAll'", TextView.class);
    target.linShopcartAllPrice = Utils.findRequiredViewAsType(source, R.id.lin_shopcart_all_price, "field 'linShopcartAllPrice'", LinearLayout.class);
    target.txShopWarning = Utils.findRequiredViewAsType(source, R.id.tx_shop_warning, "field 'txShopWarning'", TextView.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    target.relaShopCart = Utils.findRequiredViewAsType(source, R.id.rela_shop_cart, "field 'relaShopCart'", RelativeLayout.class);
    target.txAllMoney = Utils.findRequiredViewAsType(source, R.id.tx_all_money, "field 'txAllMoney'", TextView.class);
    target.linCartFind = Utils.findRequiredViewAsType(source, R.id.lin_cart_find, "field 'linCartFind'", LinearLayout.class);
    target.relaCartNodata = Utils.findRequiredViewAsType(source, R.id.rela_cart_nodata, "field 'relaCartNodata'", RelativeLayout.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.tx_discount, "field 'txDiscount'", TextView.class);
    target.linCartDiscount = Utils.findRequiredViewAsType(source, R.id.lin_cart_discount, "field 'linCartDiscount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so the
    // binding stops referencing the activity before the remaining assignments run.
    ShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released together with the activity. The activity must
    // not use these fields after unbind, or it will hit a NullPointerException.
    target.relaShopcartBack = null;
    target.txShoppingcartNum = null;
    target.txShopcartEdit = null;
    target.relaShoppingEdit = null;
    target.recyShopCart = null;
    target.refreshProjectorder = null;
    target.imaSelectAll = null;
    target.linSelectAll = null;
    target.txSelectNum = null;
    target.linSelectNum = null;
    target.txShopPriceAll = null;
    target.linShopcartAllPrice = null;
    target.txShopWarning = null;
    target.linNoWork = null;
    target.relaShopCart = null;
    target.txAllMoney = null;
    target.linCartFind = null;
    target.relaCartNodata = null;
    target.txDiscount = null;
    target.linCartDiscount = null;
  }
}
