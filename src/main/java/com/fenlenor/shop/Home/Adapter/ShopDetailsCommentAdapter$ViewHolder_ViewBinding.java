/*
 * Fills the one photo field of a ShopDetailsCommentAdapter holder by id from the row view,
 * throwing when the view is missing or not an ImageView. unbind clears the field, and a second
 * unbind throws IllegalStateException.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ShopDetailsCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopDetailsCommentAdapter.ViewHolder target;

  public ShopDetailsCommentAdapter$ViewHolder_ViewBinding(
      ShopDetailsCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imaShopdetailsPhoto = Utils.findRequiredViewAsType(source, R.id.ima_shopdetails_photo, "field 'imaShopdetailsPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopDetailsCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaShopdetailsPhoto = null;
  }
}
