/*
 * Binds an OtherViewHolder's title text, nested list and spacer view from the row view by id, and
 * unbind releases them again. It must stay in step with the holder's @BindView fields.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ProjectDetailsAdapter$OtherViewHolder_ViewBinding implements Unbinder {
   private ProjectDetailsAdapter.OtherViewHolder target;

   public ProjectDetailsAdapter$OtherViewHolder_ViewBinding(ProjectDetailsAdapter.OtherViewHolder target, View source) {
      this.target = target;
      target.txProjectOther = Utils.findRequiredViewAsType(source, R.id.tx_project_other, "field 'txProjectOther'", TextView.class);
      target.recyProjectOther = Utils.findRequiredViewAsType(source, R.id.recy_project_other, "field 'recyProjectOther'", RecyclerView.class);
      // The spacer is looked up as a plain View, so any view class under this id is accepted.
      target.ViewHeight = Utils.findRequiredView(source, R.id.View_height, "field 'ViewHeight'");
   }

   @Override
   public void unbind() {
      ProjectDetailsAdapter.OtherViewHolder otherViewHolder = this.target;
      // A second unbind finds target already null and throws.
      if (otherViewHolder != null) {
         this.target = null;
         otherViewHolder.txProjectOther = null;
         otherViewHolder.recyProjectOther = null;
         otherViewHolder.ViewHeight = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
