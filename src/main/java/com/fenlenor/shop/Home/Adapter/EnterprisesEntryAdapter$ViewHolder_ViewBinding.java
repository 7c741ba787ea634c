/*
 * Fills the two view fields of an EnterprisesEntryAdapter row holder from its inflated layout, and
 * clears them again on unbind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class EnterprisesEntryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterprisesEntryAdapter.ViewHolder target;

  public EnterprisesEntryAdapter$ViewHolder_ViewBinding(EnterprisesEntryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or holds a different view type, it
    // throws instead of leaving the field null.
    target.txCategoryEntryName = Utils.findRequiredViewAsType(source, R.id.tx_category_entry_name, "field 'txCategoryEntryName'", TextView.class);
    target.linCategoryentry = Utils.findRequiredViewAsType(source, R.id.lin_categoryentry, "field 'linCategoryentry'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterprisesEntryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCategoryEntryName = null;
    target.linCategoryentry = null;
  }
}
