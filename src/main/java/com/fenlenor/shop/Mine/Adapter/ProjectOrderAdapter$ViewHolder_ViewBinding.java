/*
 * Assigns the nine view fields of a ProjectOrderAdapter.ViewHolder from an inflated project row,
 * and clears them again. The constructor looks up each id under the source view and stores the
 * typed result. unbind nulls every field and the stored target, so it can run only once; a second
 * call throws.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

/**
 * Holds the filled holder until unbind releases it.
 */
public class ProjectOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectOrderAdapter.ViewHolder target;

  /**
   * Each lookup fails, naming the quoted field, if the id is missing or the view is not of the
   * requested class, so the item_project_order layout must contain all nine ids.
   */
  public ProjectOrderAdapter$ViewHolder_ViewBinding(ProjectOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txProjectName = Utils.findRequiredViewAsType(source, R.id.tx_project_name, "field 'txProjectName'", TextView.class);
    target.txPlannedStartTime = Utils.findRequiredViewAsType(source, R.id.tx_planned_start_time, "field 'txPlannedStartTime'", TextView.class);
    target.txActualStartTime = Utils.findRequiredViewAsType(source, R.id.tx_actual_start_time, "field 'txActualStartTime'", TextView.class);
    target.txPlannedEndTime = Utils.findRequiredViewAsType(source, R.id.tx_planned_end_time, "field 'txPlannedEndTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    target.txProjectAdresss = Utils.findRequiredViewAsType(source, R.id.tx_project_adresss, "field 'txProjectAdresss'", TextView.class);
    target.imaProjiectOrder = Utils.findRequiredViewAsType(source, R.id.ima_projiect_order, "field 'imaProjiectOrder'", ImageView.class);
    target.txIngTotal = Utils.findRequiredViewAsType(source, R.id.tx_ing_total, "field 'txIngTotal'", TextView.class);
    target.txTotal = Utils.findRequiredViewAsType(source, R.id.tx_total, "field 'txTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a repeated call reaches the null check and
    // throws instead of clearing twice.
    ProjectOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder's widget fields are null and must not be used.
    target.txProjectName = null;
    target.txPlannedStartTime = null;
    target.txActualStartTime = null;
    target.txPlannedEndTime = null;
    target.txEndTime = null;
    target.txProjectAdresss = null;
    target.imaProjiectOrder = null;
    target.txIngTotal = null;
    target.txTotal = null;
  }
}
