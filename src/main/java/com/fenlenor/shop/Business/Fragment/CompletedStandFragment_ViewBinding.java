/*
 * Butter Knife binding for CompletedStandFragment: the constructor finds four views in the
 * inflated layout by id and assigns them to the fragment's fields, and unbind sets those fields
 * back to null.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class CompletedStandFragment_ViewBinding implements Unbinder {
  private CompletedStandFragment target;

  public CompletedStandFragment_ViewBinding(CompletedStandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is absent or has another type, so the
    // layout must contain all four.
    target.recyCompleted = Utils.findRequiredViewAsType(source, R.id.recy_completed, "field 'recyCompleted'", RecyclerView.class);
    target.refreshCompleted = Utils.findRequiredViewAsType(source, R.id.refresh_completed, "field 'refreshCompleted'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompletedStandFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyCompleted = null;
    target.refreshCompleted = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
