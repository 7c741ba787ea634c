/*
 * Fills ShopEvaphotoAdapter.ViewHolder's three view fields for ButterKnife. The constructor
 * requires each id to exist in the row with the given type, and unbind nulls the fields again.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.fenlenor.shop.R;

import org.raphets.roundimageview.RoundImageView;

public class ShopEvaphotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopEvaphotoAdapter.ViewHolder target;

  public ShopEvaphotoAdapter$ViewHolder_ViewBinding(ShopEvaphotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imaOrderFileType = Utils.findRequiredViewAsType(source, R.id.ima_order_file_type, "field 'imaOrderFileType'", RoundImageView.class);
    target.lin_shop_evaluat_photonum = Utils.findRequiredViewAsType(source, R.id.lin_shop_evaluat_photonum, "field 'lin_shop_evaluat_photonum'", LinearLayout.class);
    target.tx_shop_evaluat_photonum = Utils.findRequiredViewAsType(source, R.id.tx_shop_evaluat_photonum, "field 'tx_shop_evaluat_photonum'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopEvaphotoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaOrderFileType = null;
    target.lin_shop_evaluat_photonum = null;
    target.tx_shop_evaluat_photonum = null;
  }
}
