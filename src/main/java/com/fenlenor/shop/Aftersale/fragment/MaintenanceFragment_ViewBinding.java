/*
 * Copies three views out of an inflated layout into the matching fields of a MaintenanceFragment,
 * requiring each id to be present with the stated view type, and sets those fields back to null in
 * unbind.
 */
package com.fenlenor.shop.Aftersale.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class MaintenanceFragment_ViewBinding implements Unbinder {
  private MaintenanceFragment target;

  public MaintenanceFragment_ViewBinding(MaintenanceFragment target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_repair_list_smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_repair_list_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLinearNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'mLinearNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaintenanceFragment target = this.target;
    // A second unbind finds target already null and throws. Each binding can therefore be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecycler = null;
    target.mLinearNoData = null;
  }
}
