/*
 * Fills CancelledBuyFragment's four view fields from views looked up by id in the given root view,
 * and nulls them again in unbind.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class CancelledBuyFragment_ViewBinding implements Unbinder {
  private CancelledBuyFragment target;

  public CancelledBuyFragment_ViewBinding(CancelledBuyFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type, so the
    // layout must contain all four views.
    target.recyCancelled = Utils.findRequiredViewAsType(source, R.id.recy_cancelled, "field 'recyCancelled'", RecyclerView.class);
    target.refreshCancelled = Utils.findRequiredViewAsType(source, R.id.refresh_cancelled, "field 'refreshCancelled'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancelledBuyFragment target = this.target;
    // A second unbind throws because target is cleared on the first call. Nulling the fields
    // leaves the fragment holding no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyCancelled = null;
    target.refreshCancelled = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
