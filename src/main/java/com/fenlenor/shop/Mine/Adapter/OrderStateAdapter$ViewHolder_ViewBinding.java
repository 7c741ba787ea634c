/*
 * Attaches the state icon, label and connector views of an OrderStateAdapter.ViewHolder to its
 * fields and detaches them on unbind. The constructor looks up each view by id in the inflated
 * item and casts it to the declared type. unbind clears target first and then nulls all three
 * fields.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class OrderStateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderStateAdapter.ViewHolder target;

  public OrderStateAdapter$ViewHolder_ViewBinding(OrderStateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imaOrderDetailsState = Utils.findRequiredViewAsType(source, R.id.ima_order_details_state, "field 'imaOrderDetailsState'", ImageView.class);
    target.txOrderDetailsState = Utils.findRequiredViewAsType(source, R.id.tx_order_details_state, "field 'txOrderDetailsState'", TextView.class);
    target.imaOrderDetailsProcess = Utils.findRequiredViewAsType(source, R.id.ima_order_details_process, "field 'imaOrderDetailsProcess'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderStateAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaOrderDetailsState = null;
    target.txOrderDetailsState = null;
    target.imaOrderDetailsProcess = null;
  }
}
