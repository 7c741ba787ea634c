/*
 * Connects ConfirmedFragment's four view fields to the views found by id under a root view, and
 * clears those fields again on unbind.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class ConfirmedFragment_ViewBinding implements Unbinder {
  private ConfirmedFragment target;

  public ConfirmedFragment_ViewBinding(ConfirmedFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the layout must
    // contain all four views.
    target.recyConfirmed = Utils.findRequiredViewAsType(source, R.id.recy_confirmed, "field 'recyConfirmed'", RecyclerView.class);
    target.refreshConfirmed = Utils.findRequiredViewAsType(source, R.id.refresh_confirmed, "field 'refreshConfirmed'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmedFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding drops its reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyConfirmed = null;
    target.refreshConfirmed = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
