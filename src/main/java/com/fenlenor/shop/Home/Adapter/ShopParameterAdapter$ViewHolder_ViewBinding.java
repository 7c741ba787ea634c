/*
 * Binds the three views of a ShopParameterAdapter row to its holder's fields and clears them again
 * in unbind. The constructor looks up each id in the row view and fails if one is missing or has
 * the wrong type. unbind clears the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ShopParameterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopParameterAdapter.ViewHolder target;

  public ShopParameterAdapter$ViewHolder_ViewBinding(ShopParameterAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // If the id is absent or the view is not a TextView, this throws, and the quoted field name
    // appears in the error message.
    target.txShopParameter = Utils.findRequiredViewAsType(view, R.id.tx_shop_parameter, "field 'txShopParameter'", TextView.class);
    target.viewParameter = Utils.findRequiredView(view, R.id.view_parameter, "field 'viewParameter'");
    target.txShopParameterDetails = Utils.findRequiredViewAsType(view, R.id.tx_shop_parameter_details, "field 'txShopParameterDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopParameterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.txShopParameter = null;
    target.viewParameter = null;
    target.txShopParameterDetails = null;
  }
}
