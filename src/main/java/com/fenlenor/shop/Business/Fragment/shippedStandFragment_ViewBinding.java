/*
 * Binds the four views that shippedStandFragment uses, looking each one up by id in the inflated
 * root and storing it in the matching field through required, type-checked lookups. unbind later
 * nulls those fields again.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class shippedStandFragment_ViewBinding implements Unbinder {
  private shippedStandFragment target;

  public shippedStandFragment_ViewBinding(shippedStandFragment target, View source) {
    this.target = target;

    target.recyShipped = Utils.findRequiredViewAsType(source, R.id.recy_shipped, "field 'recyShipped'", RecyclerView.class);
    target.refreshShipped = Utils.findRequiredViewAsType(source, R.id.refresh_shipped, "field 'refreshShipped'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so that the fragment keeps no views after teardown. Because target is
   * cleared first, a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    shippedStandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyShipped = null;
    target.refreshShipped = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
