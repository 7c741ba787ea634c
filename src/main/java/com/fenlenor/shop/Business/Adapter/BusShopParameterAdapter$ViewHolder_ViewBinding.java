/*
 * Binds BusShopParameterAdapter.ViewHolder for ButterKnife. The constructor fills the holder's
 * three annotated view fields from the row view, and ButterKnife's findRequired calls throw if an
 * id is absent. unbind clears those fields and works only once: the target reference is nulled on
 * the first call, so a second call throws IllegalStateException.
 */
package com.fenlenor.shop.Business.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.fenlenor.shop.R;

public class BusShopParameterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusShopParameterAdapter.ViewHolder target;

  public BusShopParameterAdapter$ViewHolder_ViewBinding(BusShopParameterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txShopParameter = Utils.findRequiredViewAsType(source, R.id.tx_shop_parameter, "field 'txShopParameter'", TextView.class);
    target.viewParameter = Utils.findRequiredView(source, R.id.view_parameter, "field 'viewParameter'");
    target.txShopParameterDetails = Utils.findRequiredViewAsType(source, R.id.tx_shop_parameter_details, "field 'txShopParameterDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    BusShopParameterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txShopParameter = null;
    target.viewParameter = null;
    target.txShopParameterDetails = null;
  }
}
