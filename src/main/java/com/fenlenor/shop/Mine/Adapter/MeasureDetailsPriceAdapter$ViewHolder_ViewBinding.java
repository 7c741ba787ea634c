/*
 * Binds the two text views of a MeasureDetailsPriceAdapter row to its holder fields by resource id
 * and clears both fields on unbind. Construction throws if either view is missing or is not a
 * TextView.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class MeasureDetailsPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeasureDetailsPriceAdapter.ViewHolder target;

  public MeasureDetailsPriceAdapter$ViewHolder_ViewBinding(MeasureDetailsPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txOrderDetailsInfotype = Utils.findRequiredViewAsType(source, R.id.tx_order_details_infotype, "field 'txOrderDetailsInfotype'", TextView.class);
    target.txOrderDetailsInfo = Utils.findRequiredViewAsType(source, R.id.tx_order_details_info, "field 'txOrderDetailsInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MeasureDetailsPriceAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txOrderDetailsInfotype = null;
    target.txOrderDetailsInfo = null;
  }
}
