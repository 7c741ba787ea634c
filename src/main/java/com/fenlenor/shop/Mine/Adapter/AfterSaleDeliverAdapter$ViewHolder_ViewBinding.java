/*
 * Binds the two views of an AfterSaleDeliverAdapter.ViewHolder by id and releases them again. The
 * constructor looks up each view and fails if it is missing or of another type. unbind may run
 * only once: it clears the target, so a second call throws IllegalStateException.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class AfterSaleDeliverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AfterSaleDeliverAdapter.ViewHolder target;

  public AfterSaleDeliverAdapter$ViewHolder_ViewBinding(AfterSaleDeliverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imaOrderFileType = Utils.findRequiredViewAsType(source, R.id.ima_order_file_type, "field 'imaOrderFileType'", ImageView.class);
    target.txOrderFilename = Utils.findRequiredViewAsType(source, R.id.tx_order_filename, "field 'txOrderFilename'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleDeliverAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaOrderFileType = null;
    target.txOrderFilename = null;
  }
}
