/*
 * Wires the sixteen view fields of OrderActivity to the views of its layout and later releases
 * them. A constructor looks up each view by id under a root view and stores it on the target.
 * Unbind then clears the target reference and every field, so it must come after binding and can
 * run only once per binding object.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

/** Binds OrderActivity's @BindView fields from its layout (the binding ButterKnife generates). */
public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    // The target is kept so that unbind can reach the same object later.
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the requested class, so a layout change that drops or retypes one of these
    // views breaks binding at once.
    target.relaOrderBack = Utils.findRequiredViewAsType(source, R.id.rela_order_back, "field 'relaOrderBack'", RelativeLayout.class);
    target.txOrderTitle = Utils.findRequiredViewAsType(source, R.id.tx_order_title, "field 'txOrderTitle'", TextView.class);
    target.relaOrderTitle = Utils.findRequiredViewAsType(source, R.id.rela_order_title, "field 'relaOrderTitle'", RelativeLayout.class);
    target.txShopPriceMoney = Utils.findRequiredViewAsType(source, R.id.tx_shop_price_money, "field 'txShopPriceMoney'", TextView.class);
    target.txShopPriceAll = Utils.findRequiredViewAsType(source, R.id.tx_shop_price_all, "field 'txShopPriceAll'", TextView.class);
    target.linShopcartAllPrice = Utils.findRequiredViewAsType(source, R.id.lin_shopcart_all_price, "field 'linShopcartAllPrice'", LinearLayout.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.tx_discount, "field 'txDiscount'", TextView.class);
    target.linOrderDiscount = Utils.findRequiredViewAsType(source, R.id.lin_order_discount, "field 'linOrderDiscount'", LinearLayout.class);
    target.txShopWarning = Utils.findRequiredViewAsType(source, R.id.tx_shop_warning, "field 'txShopWarning'", TextView.class);
    target.linSelectNum = Utils.findRequiredViewAsType(source, R.id.lin_select_num, "field 'linSelectNum'", LinearLayout.class);
    target.txSelectNum = Utils.findRequiredViewAsType(source, R.id.tx_select_num, "field 'txSelectNum'", TextView.class);
    target.relaOrderSelect = Utils.findRequiredViewAsType(source, R.id.rela_order_select, "field 'relaOrderSelect'", RelativeLayout.class);
    target.recyOrder = Utils.findRequiredViewAsType(source, R.id.recy_order, "field 'recyOrder'", RecyclerView.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    target.tx_invoice = Utils.findRequiredViewAsType(source, R.id.tx_invoice, "field 'tx_invoice'", TextView.class);
    target.rela_invoice = Utils.findRequiredViewAsType(source, R.id.rela_invoice, "field 'rela_invoice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Calling unbind twice on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object may still live;
    // code that reads these fields after unbind sees null.
    target.relaOrderBack = null;
    target.txOrderTitle = null;
    target.relaOrderTitle = null;
    target.txShopPriceMoney = null;
    target.txShopPriceAll = null;
    target.linShopcartAllPrice = null;
    target.txDiscount = null;
    target.linOrderDiscount = null;
    target.txShopWarning = null;
    target.linSelectNum = null;
    target.txSelectNum = null;
    target.relaOrderSelect = null;
    target.recyOrder = null;
    target.linNoWork = null;
    target.tx_invoice = null;
    target.rela_invoice = null;
  }
}
