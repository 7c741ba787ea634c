/*
 * Binds the three CategoryAdapter.ViewHolder fields to their views by id, and clears them again on
 * unbind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class for the typed lookups,
    // fails here with the field named in the message.
    target.viewCategory = Utils.findRequiredView(source, R.id.view_category, "field 'viewCategory'");
    target.txCategoryList = Utils.findRequiredViewAsType(source, R.id.tx_category_list, "field 'txCategoryList'", TextView.class);
    target.relaCateList = Utils.findRequiredViewAsType(source, R.id.rela_cate_list, "field 'relaCateList'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCategory = null;
    target.txCategoryList = null;
    target.relaCateList = null;
  }
}
