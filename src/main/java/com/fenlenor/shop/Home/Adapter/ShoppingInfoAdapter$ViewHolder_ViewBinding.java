/*
 * Binds the five views of a ShoppingInfoAdapter shop row to the holder: the selection image, its
 * clickable container, the shop name, the nested item list and the recommend container. unbind
 * clears them again. Each lookup throws if the id is missing or the view has the wrong type. After
 * unbind the target is null, so calling it again throws IllegalStateException.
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

public class ShoppingInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingInfoAdapter.ViewHolder target;

  public ShoppingInfoAdapter$ViewHolder_ViewBinding(ShoppingInfoAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.imaShopSelect = Utils.findRequiredViewAsType(view, R.id.ima_shop_select, "field 'imaShopSelect'", ImageView.class);
    // The id is written with a capital S, lin_shop_Select, to match the holder's @BindView.
    target.linShopSelect = Utils.findRequiredViewAsType(view, R.id.lin_shop_Select, "field 'linShopSelect'", LinearLayout.class);
    target.txShopName = Utils.findRequiredViewAsType(view, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.recyShopInfo = Utils.findRequiredViewAsType(view, R.id.recy_shop_info, "field 'recyShopInfo'", RecyclerView.class);
    // The field keeps its underscore name, and the error message quotes it the same way.
    target.lin_commodity_recommend = Utils.findRequiredViewAsType(view, R.id.lin_commodity_recommend, "field 'lin_commodity_recommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaShopSelect = null;
    target.linShopSelect = null;
    target.txShopName = null;
    target.recyShopInfo = null;
    target.lin_commodity_recommend = null;
  }
}
