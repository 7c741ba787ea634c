/*
 * Connects each field of a BuyOrderDetailsAdapter.ViewHolder to its view in a row layout, and
 * later releases those views. ButterKnife.bind in the holder's constructor creates this object
 * with the row view as source. Its constructor fills all twelve fields at once, and unbind sets
 * them back to null.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

public class BuyOrderDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private BuyOrderDetailsAdapter.ViewHolder target;

  public BuyOrderDetailsAdapter$ViewHolder_ViewBinding(BuyOrderDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the view to the given class.
    // If an id is missing or has another type, it throws with the quoted field name in the
    // message. A layout that drops one of these ids therefore fails when the holder is created,
    // not when a row is bound.
    target.imaOrderShopping = Utils.findRequiredViewAsType(source, R.id.ima_order_shopping, "field 'imaOrderShopping'", ImageView.class);
    target.imaCustomized = Utils.findRequiredViewAsType(source, R.id.ima_customized, "field 'imaCustomized'", ImageView.class);
    target.txTrackingName = Utils.findRequiredViewAsType(source, R.id.tx_tracking_name, "field 'txTrackingName'", TextView.class);
    target.linTrackingName = Utils.findRequiredViewAsType(source, R.id.lin_tracking_name, "field 'linTrackingName'", LinearLayout.class);
    target.txOrderMoney = Utils.findRequiredViewAsType(source, R.id.tx_order_money, "field 'txOrderMoney'", TextView.class);
    target.txTrackingPrice = Utils.findRequiredViewAsType(source, R.id.tx_tracking_price, "field 'txTrackingPrice'", TextView.class);
    target.linTrackingPrice = Utils.findRequiredViewAsType(source, R.id.lin_tracking_price, "field 'linTrackingPrice'", LinearLayout.class);
    target.txOrderBuynum = Utils.findRequiredViewAsType(source, R.id.tx_order_buynum, "field 'txOrderBuynum'", TextView.class);
    target.txOrderShopType = Utils.findRequiredViewAsType(source, R.id.tx_order_shop_type, "field 'txOrderShopType'", TextView.class);
    target.floTrackingLabel = Utils.findRequiredViewAsType(source, R.id.flo_tracking_label, "field 'floTrackingLabel'", FlowLayout.class);
    target.txTrackingSupply = Utils.findRequiredViewAsType(source, R.id.tx_tracking_supply, "field 'txTrackingSupply'", TextView.class);
    target.txProjectPrice = Utils.findRequiredViewAsType(source, R.id.tx_project_price, "field 'txProjectPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied and this.target cleared before any field is touched. A second unbind call
    // then hits the null check and throws instead of running again.
    BuyOrderDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.imaOrderShopping = null;
    target.imaCustomized = null;
    target.txTrackingName = null;
    target.linTrackingName = null;
    target.txOrderMoney = null;
    target.txTrackingPrice = null;
    target.linTrackingPrice = null;
    target.txOrderBuynum = null;
    target.txOrderShopType = null;
    target.floTrackingLabel = null;
    target.txTrackingSupply = null;
    target.txProjectPrice = null;
  }
}
