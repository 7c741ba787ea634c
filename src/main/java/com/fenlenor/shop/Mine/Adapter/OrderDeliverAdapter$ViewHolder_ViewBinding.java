/*
 * Wires an OrderDeliverAdapter.ViewHolder to its icon and file-name views. The constructor finds
 * each view by id in the row view and stores it on the holder, and unbind clears both once.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class OrderDeliverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDeliverAdapter.ViewHolder target;

  @UiThread
  public OrderDeliverAdapter$ViewHolder_ViewBinding(OrderDeliverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imaOrderFileType = Utils.findRequiredViewAsType(source, R.id.ima_order_file_type, "field 'imaOrderFileType'", ImageView.class);
    target.txOrderFilename = Utils.findRequiredViewAsType(source, R.id.tx_order_filename, "field 'txOrderFilename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliverAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind call throws here instead of acting on
    // a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaOrderFileType = null;
    target.txOrderFilename = null;
  }
}
