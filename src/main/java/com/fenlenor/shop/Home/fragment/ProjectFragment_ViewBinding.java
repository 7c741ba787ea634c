/*
 * Binds the two views of ProjectFragment by id when constructed and releases them in unbind.
 * findRequiredViewAsType throws an exception naming the field if a view is missing or has the
 * wrong type.
 */
package com.fenlenor.shop.Home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  public ProjectFragment_ViewBinding(ProjectFragment target, View source) {
    this.target = target;

    target.recyProjectlist = Utils.findRequiredViewAsType(source, R.id.recy_projectlist, "field 'recyProjectlist'", RecyclerView.class);
    target.refreshProject = Utils.findRequiredViewAsType(source, R.id.refresh_project, "field 'refreshProject'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyProjectlist = null;
    target.refreshProject = null;
  }
}
