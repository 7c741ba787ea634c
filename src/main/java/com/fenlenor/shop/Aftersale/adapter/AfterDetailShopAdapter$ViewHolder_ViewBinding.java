/*
 * Binds the twelve view fields of AfterDetailShopAdapter.ViewHolder to the views with matching ids
 * inside one row view, and clears them again. The constructor fills every field from the source
 * view right away. unbind nulls the same fields and may run only once per binding object. A second
 * call throws.
 */
package com.fenlenor.shop.Aftersale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

public class AfterDetailShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. The null that unbind leaves here is how a repeated unbind
   * is detected.
   */
  private AfterDetailShopAdapter.ViewHolder target;

  public AfterDetailShopAdapter$ViewHolder_ViewBinding(AfterDetailShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent or the view has another type. The
    // quoted field description is used in that error message.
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
    AfterDetailShopAdapter.ViewHolder target = this.target;
    // Reaching here with a null target means unbind already ran on this binding, so the call is
    // refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call hits the check
    // above.
    this.target = null;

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
