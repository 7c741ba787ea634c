/*
 * Binds the section title and the nested RecyclerView of CategoryTwoAdapter.ViewHolder by id, and
 * nulls them on unbind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class CategoryTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryTwoAdapter.ViewHolder target;

  public CategoryTwoAdapter$ViewHolder_ViewBinding(CategoryTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required and typed, so a missing view or one of the wrong type fails with
    // the field name.
    target.txTwocategory = Utils.findRequiredViewAsType(source, R.id.tx_twocategory, "field 'txTwocategory'", TextView.class);
    target.recyTwocategory = Utils.findRequiredViewAsType(source, R.id.recy_twocategory, "field 'recyTwocategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryTwoAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTwocategory = null;
    target.recyTwocategory = null;
  }
}
