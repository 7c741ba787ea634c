/*
 * Fills the view fields of a ShopCartInfoAdapter row holder from its inflated row and empties them
 * again on request. The constructor must run first, looking up each view by id under source;
 * unbind then releases the holder, and a second unbind throws because the stored target is already
 * null.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ShopCartInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartInfoAdapter.ViewHolder target;

  public ShopCartInfoAdapter$ViewHolder_ViewBinding(ShopCartInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the given class,
    // so the row layout must contain all five ids.
    target.imaShopSelect = Utils.findRequiredViewAsType(source, R.id.ima_shop_select, "field 'imaShopSelect'", ImageView.class);
    target.linShopSelect = Utils.findRequiredViewAsType(source, R.id.lin_shop_Select, "field 'linShopSelect'", LinearLayout.class);
    target.txShopName = Utils.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.recyShopInfo = Utils.findRequiredViewAsType(source, R.id.recy_shop_info, "field 'recyShopInfo'", RecyclerView.class);
    target.lin_commodity_recommend = Utils.findRequiredViewAsType(source, R.id.lin_commodity_recommend, "field 'lin_commodity_recommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCartInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaShopSelect = null;
    target.linShopSelect = null;
    target.txShopName = null;
    target.recyShopInfo = null;
    target.lin_commodity_recommend = null;
  }
}
