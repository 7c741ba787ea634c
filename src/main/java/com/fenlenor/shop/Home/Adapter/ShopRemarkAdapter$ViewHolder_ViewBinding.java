/*
 * Connects the remark EditText and the delete TextView of a ShopRemarkAdapter row to its holder's
 * fields. It throws if either id is missing or has the wrong type. unbind nulls both fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ShopRemarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopRemarkAdapter.ViewHolder target;

  public ShopRemarkAdapter$ViewHolder_ViewBinding(ShopRemarkAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.ediShoppingRemark = Utils.findRequiredViewAsType(view, R.id.edi_shopping_remark, "field 'ediShoppingRemark'", EditText.class);
    // The adapter only sets this view's visibility and click listener, so it is bound as a plain
    // TextView.
    target.txShopremarkDelete = Utils.findRequiredViewAsType(view, R.id.tx_shopremark_delete, "field 'txShopremarkDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopRemarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ediShoppingRemark = null;
    target.txShopremarkDelete = null;
  }
}
