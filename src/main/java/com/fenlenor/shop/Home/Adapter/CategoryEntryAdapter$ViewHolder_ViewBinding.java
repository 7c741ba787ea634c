/*
 * Binds the name label and the container of CategoryEntryAdapter.ViewHolder by id, and nulls them
 * on unbind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class CategoryEntryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryEntryAdapter.ViewHolder target;

  public CategoryEntryAdapter$ViewHolder_ViewBinding(CategoryEntryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required and typed, so a missing view or one of another type fails with the
    // field name in the message.
    target.txCategoryEntryName = Utils.findRequiredViewAsType(source, R.id.tx_category_entry_name, "field 'txCategoryEntryName'", TextView.class);
    target.linCategoryentry = Utils.findRequiredViewAsType(source, R.id.lin_categoryentry, "field 'linCategoryentry'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryEntryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCategoryEntryName = null;
    target.linCategoryentry = null;
  }
}
