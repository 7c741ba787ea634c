/*
 * Sets the single image field of a ShopDetailsAdapter row holder from the row view by id, throwing
 * if that view is missing or not an ImageView. unbind clears the field and throws if called a
 * second time.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ShopDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopDetailsAdapter.ViewHolder target;

  public ShopDetailsAdapter$ViewHolder_ViewBinding(ShopDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imaShopDetails = Utils.findRequiredViewAsType(source, R.id.ima_shop_details, "field 'imaShopDetails'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaShopDetails = null;
  }
}
