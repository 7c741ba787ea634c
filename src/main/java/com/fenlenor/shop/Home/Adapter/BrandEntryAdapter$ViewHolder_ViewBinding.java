/*
 * Wires the two views of a BrandEntryAdapter row holder to their layout ids and clears them again.
 * The constructor must run before unbind, and calling unbind a second time throws.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class BrandEntryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandEntryAdapter.ViewHolder target;

  public BrandEntryAdapter$ViewHolder_ViewBinding(BrandEntryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or the view is of another
    // class; the quoted text names the field in that error.
    target.txCategoryEntryName = Utils.findRequiredViewAsType(source, R.id.tx_category_entry_name, "field 'txCategoryEntryName'", TextView.class);
    target.linCategoryentry = Utils.findRequiredViewAsType(source, R.id.lin_categoryentry, "field 'linCategoryentry'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandEntryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCategoryEntryName = null;
    target.linCategoryentry = null;
  }
}
