/*
 * Binds the four views that WholeStoreFragment uses, looking each one up by id in the inflated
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

public class WholeStoreFragment_ViewBinding implements Unbinder {
  private WholeStoreFragment target;

  public WholeStoreFragment_ViewBinding(WholeStoreFragment target, View source) {
    this.target = target;

    target.recyWhole = Utils.findRequiredViewAsType(source, R.id.recy_whole, "field 'recyWhole'", RecyclerView.class);
    target.refreshWhole = Utils.findRequiredViewAsType(source, R.id.refresh_whole, "field 'refreshWhole'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWorks = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWorks'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so that the fragment keeps no views after teardown. Because target is
   * cleared first, a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    WholeStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyWhole = null;
    target.refreshWhole = null;
    target.linNoContent = null;
    target.linNoWorks = null;
  }
}
