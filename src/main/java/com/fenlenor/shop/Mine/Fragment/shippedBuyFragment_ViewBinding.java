/*
 * Butter Knife binder for shippedBuyFragment: the constructor finds the list, refresh layout,
 * empty panel and error panel by id in the inflated view and assigns them to the fragment, failing
 * on a missing or mistyped view. unbind nulls all four fields.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class shippedBuyFragment_ViewBinding implements Unbinder {
  private shippedBuyFragment target;

  public shippedBuyFragment_ViewBinding(shippedBuyFragment target, View source) {
    this.target = target;

    target.recyShipped = Utils.findRequiredViewAsType(source, R.id.recy_shipped, "field 'recyShipped'", RecyclerView.class);
    target.refreshShipped = Utils.findRequiredViewAsType(source, R.id.refresh_shipped, "field 'refreshShipped'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    shippedBuyFragment target = this.target;
    // unbind may run only once; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyShipped = null;
    target.refreshShipped = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
