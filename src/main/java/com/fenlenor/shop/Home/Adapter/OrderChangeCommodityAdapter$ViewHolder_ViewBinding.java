/*
 * Binds the twelve view fields of OrderChangeCommodityAdapter.ViewHolder to views found by id in a
 * row view, and clears them again on unbind. ButterKnife.bind in the holder's constructor locates
 * this class for the holder and calls this constructor. Each lookup names its field, so a missing
 * or mistyped view fails with that name in the message. unbind may run only once per binding.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

public class OrderChangeCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private OrderChangeCommodityAdapter.ViewHolder target;

  public OrderChangeCommodityAdapter$ViewHolder_ViewBinding(
      OrderChangeCommodityAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted text names the field in that message.
    target.imaOrderShopping = Utils.findRequiredViewAsType(source, R.id.ima_order_shopping, "field 'imaOrderShopping'", ImageView.class);
    target.txOrderShopName = Utils.findRequiredViewAsType(source, R.id.tx_order_shop_name, "field 'txOrderShopName'", TextView.class);
    target.txOrderShopPrice = Utils.findRequiredViewAsType(source, R.id.tx_order_shop_price, "field 'txOrderShopPrice'", TextView.class);
    target.linOrderShopPrice = Utils.findRequiredViewAsType(source, R.id.lin_order_shop_price, "field 'linOrderShopPrice'", LinearLayout.class);
    target.txOrderMoney = Utils.findRequiredViewAsType(source, R.id.tx_order_money, "field 'txOrderMoney'", TextView.class);
    target.txOrderBuynum = Utils.findRequiredViewAsType(source, R.id.tx_order_buynum, "field 'txOrderBuynum'", TextView.class);
    target.txOrderShopType = Utils.findRequiredViewAsType(source, R.id.tx_order_shop_type, "field 'txOrderShopType'", TextView.class);
    target.floOrdercommodityLabel = Utils.findRequiredViewAsType(source, R.id.flo_ordercommodity_label, "field 'floOrdercommodityLabel'", FlowLayout.class);
    target.txOrdercommoditySupply = Utils.findRequiredViewAsType(source, R.id.tx_ordercommodity_supply, "field 'txOrdercommoditySupply'", TextView.class);
    target.txOrderWarnning = Utils.findRequiredViewAsType(source, R.id.tx_order_warnning, "field 'txOrderWarnning'", TextView.class);
    target.imaCustomized = Utils.findRequiredViewAsType(source, R.id.ima_customized, "field 'imaCustomized'", ImageView.class);
    target.txProjectPrice = Utils.findRequiredViewAsType(source, R.id.tx_project_price, "field 'txProjectPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderChangeCommodityAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.imaOrderShopping = null;
    target.txOrderShopName = null;
    target.txOrderShopPrice = null;
    target.linOrderShopPrice = null;
    target.txOrderMoney = null;
    target.txOrderBuynum = null;
    target.txOrderShopType = null;
    target.floOrdercommodityLabel = null;
    target.txOrdercommoditySupply = null;
    target.txOrderWarnning = null;
    target.imaCustomized = null;
    target.txProjectPrice = null;
  }
}
