/*
 * Butter Knife binder for WholeFragment: the constructor looks up each of the four views by id in
 * the inflated layout and assigns it to the fragment field of the same role, failing if a view is
 * missing or has the wrong type. unbind sets those fields back to null.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class WholeFragment_ViewBinding implements Unbinder {
  private WholeFragment target;

  public WholeFragment_ViewBinding(WholeFragment target, View source) {
    this.target = target;

    target.recyWhole = Utils.findRequiredViewAsType(source, R.id.recy_whole, "field 'recyWhole'", RecyclerView.class);
    target.refreshWhole = Utils.findRequiredViewAsType(source, R.id.refresh_whole, "field 'refreshWhole'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WholeFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyWhole = null;
    target.refreshWhole = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
