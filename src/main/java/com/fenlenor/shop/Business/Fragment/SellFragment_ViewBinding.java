/*
 * Binds the four views that SellFragment uses to their ids in the inflated layout. Each lookup
 * fails if a required view is missing or has the wrong type. unbind nulls those fields so the
 * fragment no longer holds its views, and a second unbind throws because target has already been
 * cleared.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class SellFragment_ViewBinding implements Unbinder {
  private SellFragment target;

  public SellFragment_ViewBinding(SellFragment target, View source) {
    this.target = target;

    target.recyWhole = Utils.findRequiredViewAsType(source, R.id.recy_whole, "field 'recyWhole'", RecyclerView.class);
    target.refreshWhole = Utils.findRequiredViewAsType(source, R.id.refresh_whole, "field 'refreshWhole'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWorks = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWorks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SellFragment target = this.target;
    // target is the bound flag; it is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyWhole = null;
    target.refreshWhole = null;
    target.linNoContent = null;
    target.linNoWorks = null;
  }
}
