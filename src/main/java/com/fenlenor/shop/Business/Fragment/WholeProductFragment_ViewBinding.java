/*
 * Connects the product fragment's four annotated view fields to views looked up by id in the given
 * root, failing if a view is missing or of the wrong type, and clears those fields again in
 * unbind.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class WholeProductFragment_ViewBinding implements Unbinder {
  private WholeProductFragment target;

  public WholeProductFragment_ViewBinding(WholeProductFragment target, View source) {
    this.target = target;

    target.recyWhole = Utils.findRequiredViewAsType(source, R.id.recy_whole, "field 'recyWhole'", RecyclerView.class);
    target.refreshWhole = Utils.findRequiredViewAsType(source, R.id.refresh_whole, "field 'refreshWhole'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWorks = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWorks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WholeProductFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds its views after unbinding.
    target.recyWhole = null;
    target.refreshWhole = null;
    target.linNoContent = null;
    target.linNoWorks = null;
  }
}
