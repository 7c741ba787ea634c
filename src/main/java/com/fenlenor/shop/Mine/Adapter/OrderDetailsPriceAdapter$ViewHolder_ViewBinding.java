/*
 * Wires an OrderDetailsPriceAdapter.ViewHolder to its label and price text views. The constructor
 * finds each view by id in the row view and stores it on the holder, and unbind clears both once.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class OrderDetailsPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsPriceAdapter.ViewHolder target;

  @UiThread
  public OrderDetailsPriceAdapter$ViewHolder_ViewBinding(OrderDetailsPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txOrderDetailsType = Utils.findRequiredViewAsType(source, R.id.tx_order_details_type, "field 'txOrderDetailsType'", TextView.class);
    target.txOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tx_order_details_price, "field 'txOrderDetailsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsPriceAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes any repeated unbind throw instead of clearing a
    // released holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txOrderDetailsType = null;
    target.txOrderDetailsPrice = null;
  }
}
