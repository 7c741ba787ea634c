/*
 * Binds the image and name views of CategoryListAdapter.ViewHolder by id, and clears them on
 * unbind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class CategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.ViewHolder target;

  public CategoryListAdapter$ViewHolder_ViewBinding(CategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These are required typed lookups, so a missing view or one of another class fails here with
    // the field named.
    target.imaCategoryList = Utils.findRequiredViewAsType(source, R.id.ima_category_list, "field 'imaCategoryList'", ImageView.class);
    target.txCategoryList = Utils.findRequiredViewAsType(source, R.id.tx_category_list, "field 'txCategoryList'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaCategoryList = null;
    target.txCategoryList = null;
  }
}
