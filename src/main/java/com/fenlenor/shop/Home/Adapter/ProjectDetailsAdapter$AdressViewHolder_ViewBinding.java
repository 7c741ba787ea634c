/*
 * Connects an AdressViewHolder to its five text views. The constructor looks up each required view
 * by id in the row view and stores it in the matching holder field, and unbind later clears them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name, so the
 * ids here must match the @BindView fields there.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ProjectDetailsAdapter$AdressViewHolder_ViewBinding implements Unbinder {
   private ProjectDetailsAdapter.AdressViewHolder target;

   public ProjectDetailsAdapter$AdressViewHolder_ViewBinding(ProjectDetailsAdapter.AdressViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType throws when the id is missing or the view is not a TextView; the
      // quoted field name only appears in that error message.
      target.txProjectName = Utils.findRequiredViewAsType(source, R.id.tx_project_name, "field 'txProjectName'", TextView.class);
      target.txPlannedStartTime = Utils.findRequiredViewAsType(source, R.id.tx_planned_start_time, "field 'txPlannedStartTime'", TextView.class);
      target.txActualStartTime = Utils.findRequiredViewAsType(source, R.id.tx_actual_start_time, "field 'txActualStartTime'", TextView.class);
      target.txPlannedEndTime = Utils.findRequiredViewAsType(source, R.id.tx_planned_end_time, "field 'txPlannedEndTime'", TextView.class);
      target.txProjectAdresss = Utils.findRequiredViewAsType(source, R.id.tx_project_adresss, "field 'txProjectAdresss'", TextView.class);
   }

   @Override
   public void unbind() {
      ProjectDetailsAdapter.AdressViewHolder aDdressViewHolder = this.target;
      // Clearing target first makes a second unbind reach the else branch and throw.
      if (aDdressViewHolder != null) {
         this.target = null;
         aDdressViewHolder.txProjectName = null;
         aDdressViewHolder.txPlannedStartTime = null;
         aDdressViewHolder.txActualStartTime = null;
         aDdressViewHolder.txPlannedEndTime = null;
         aDdressViewHolder.txProjectAdresss = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
