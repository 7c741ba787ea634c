/*
 * Wires an OrderDetailsInfoAdapter.ViewHolder to its label and value text views. The constructor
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

public class OrderDetailsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsInfoAdapter.ViewHolder target;

  @UiThread
  public OrderDetailsInfoAdapter$ViewHolder_ViewBinding(OrderDetailsInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txOrderDetailsInfotype = Utils.findRequiredViewAsType(source, R.id.tx_order_details_infotype, "field 'txOrderDetailsInfotype'", TextView.class);
    target.txOrderDetailsInfo = Utils.findRequiredViewAsType(source, R.id.tx_order_details_info, "field 'txOrderDetailsInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsInfoAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws here rather than acting on a holder that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txOrderDetailsInfotype = null;
    target.txOrderDetailsInfo = null;
  }
}
