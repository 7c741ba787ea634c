/*
 * Assigns MeasureFragment's four view fields from views looked up by id under a root view, and
 * nulls them again on unbind.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class MeasureFragment_ViewBinding implements Unbinder {
  private MeasureFragment target;

  public MeasureFragment_ViewBinding(MeasureFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // provide all four views.
    target.recyMeasure = Utils.findRequiredViewAsType(source, R.id.recy_measure, "field 'recyMeasure'", RecyclerView.class);
    target.refreshMeasure = Utils.findRequiredViewAsType(source, R.id.refresh_measure, "field 'refreshMeasure'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeasureFragment target = this.target;
    // Unbinding twice throws; the stored target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyMeasure = null;
    target.refreshMeasure = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
