/*
 * Attaches the price and name labels of an OtherOrderAdapter.ViewHolder to its fields and detaches
 * them. The constructor finds both TextViews by id in the item view. unbind clears target and then
 * nulls both fields.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class OtherOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherOrderAdapter.ViewHolder target;

  public OtherOrderAdapter$ViewHolder_ViewBinding(OtherOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txOtherOrderPrice = Utils.findRequiredViewAsType(source, R.id.tx_other_order_price, "field 'txOtherOrderPrice'", TextView.class);
    target.txOtherOrderName = Utils.findRequiredViewAsType(source, R.id.tx_other_order_name, "field 'txOtherOrderName'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherOrderAdapter.ViewHolder target = this.target;
    // Once target is cleared, a repeat unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txOtherOrderPrice = null;
    target.txOtherOrderName = null;
  }
}
