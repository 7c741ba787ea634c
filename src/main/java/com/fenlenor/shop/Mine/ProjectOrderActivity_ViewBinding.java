/*
 * Fills the six view fields of ProjectOrderActivity from a view tree and clears them again on
 * unbind. The single-argument constructor uses the activity window's decor view as the root. Each
 * lookup goes through Utils.findRequiredViewAsType, which requires the id to exist under that root
 * with the given view type, and the quoted field name identifies which field failed.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class ProjectOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ProjectOrderActivity target;

  @UiThread
  public ProjectOrderActivity_ViewBinding(ProjectOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectOrderActivity_ViewBinding(ProjectOrderActivity target, View source) {
    this.target = target;

    target.relaProjectorderBack = Utils.findRequiredViewAsType(source, R.id.rela_projectorder_back, "field 'relaProjectorderBack'", RelativeLayout.class);
    target.relaProjectorderTitle = Utils.findRequiredViewAsType(source, R.id.rela_projectorder_title, "field 'relaProjectorderTitle'", RelativeLayout.class);
    target.recyProjectorder = Utils.findRequiredViewAsType(source, R.id.recy_projectorder, "field 'recyProjectorder'", RecyclerView.class);
    target.refreshProjectorder = Utils.findRequiredViewAsType(source, R.id.refresh_projectorder, "field 'refreshProjectorder'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectOrderActivity target = this.target;
    // A second unbind is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are not used after
    // unbinding.
    target.relaProjectorderBack = null;
    target.relaProjectorderTitle = null;
    target.recyProjectorder = null;
    target.refreshProjectorder = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
