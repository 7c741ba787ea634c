/*
 * Connects OffShelfFragment's four view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each view by id in source, and the lookup fails if
 * the view is absent or of another type. unbind nulls the fields and the stored target, so it may
 * be called only once.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class OffShelfFragment_ViewBinding implements Unbinder {
  private OffShelfFragment target;

  public OffShelfFragment_ViewBinding(OffShelfFragment target, View source) {
    this.target = target;

    target.recyWhole = Utils.findRequiredViewAsType(source, R.id.recy_whole, "field 'recyWhole'", RecyclerView.class);
    target.refreshWhole = Utils.findRequiredViewAsType(source, R.id.refresh_whole, "field 'refreshWhole'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWorks = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWorks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OffShelfFragment target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyWhole = null;
    target.refreshWhole = null;
    target.linNoContent = null;
    target.linNoWorks = null;
  }
}
