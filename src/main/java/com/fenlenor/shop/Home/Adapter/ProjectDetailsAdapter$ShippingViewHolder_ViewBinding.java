/*
 * Binds a ShippingViewHolder's heading text and nested product list from the row view by id.
 * unbind drops the holder reference and both fields, and may run only once.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ProjectDetailsAdapter$ShippingViewHolder_ViewBinding implements Unbinder {
   private ProjectDetailsAdapter.ShippingViewHolder target;

   public ProjectDetailsAdapter$ShippingViewHolder_ViewBinding(ProjectDetailsAdapter.ShippingViewHolder target, View source) {
      this.target = target;
      target.txProjectShopping = Utils.findRequiredViewAsType(source, R.id.tx_project_shopping, "field 'txProjectShopping'", TextView.class);
      // The view under this id must be a RecyclerView, or the lookup throws.
      target.recyProjectShopping = Utils.findRequiredViewAsType(source, R.id.recy_project_shopping, "field 'recyProjectShopping'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      ProjectDetailsAdapter.ShippingViewHolder shippingViewHolder = this.target;
      if (shippingViewHolder != null) {
         this.target = null;
         shippingViewHolder.txProjectShopping = null;
         shippingViewHolder.recyProjectShopping = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
