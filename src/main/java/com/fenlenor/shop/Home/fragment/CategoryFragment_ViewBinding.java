/*
 * Looks up five views inside the fragment's root view and stores each, cast to its expected class,
 * in a field of CategoryFragment; unbind later sets those same five fields back to null. The
 * binding holds the fragment only between the constructor and unbind, so each instance can be
 * unbound once.
 */
package com.fenlenor.shop.Home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each lookup is required: an id absent from the layout, or a view of another class, makes the
    // constructor throw, and the quoted field name appears in that error.
    target.txHomeSeach = Utils.findRequiredViewAsType(source, R.id.tx_home_seach, "field 'txHomeSeach'", TextView.class);
    target.linSeach = Utils.findRequiredViewAsType(source, R.id.lin_seach, "field 'linSeach'", LinearLayout.class);
    target.recyCategory = Utils.findRequiredViewAsType(source, R.id.recy_category, "field 'recyCategory'", RecyclerView.class);
    target.recyTwoCategory = Utils.findRequiredViewAsType(source, R.id.recy_two_category, "field 'recyTwoCategory'", RecyclerView.class);
    target.refreshCate = Utils.findRequiredViewAsType(source, R.id.refresh_cate, "field 'refreshCate'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind on the same instance fails here instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txHomeSeach = null;
    target.linSeach = null;
    target.recyCategory = null;
    target.recyTwoCategory = null;
    target.refreshCate = null;
  }
}
