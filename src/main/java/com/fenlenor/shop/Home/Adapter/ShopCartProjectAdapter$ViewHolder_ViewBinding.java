/*
 * Fills the six view fields of a ShopCartProjectAdapter row holder by id from the inflated row and
 * clears them on unbind. The constructor must come first. unbind sets the stored target to null
 * before clearing the fields, so a second call throws IllegalStateException instead of touching a
 * released holder.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ShopCartProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartProjectAdapter.ViewHolder target;

  public ShopCartProjectAdapter$ViewHolder_ViewBinding(ShopCartProjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, so the row layout must
    // contain all six ids.
    target.imaProjectSelect = Utils.findRequiredViewAsType(source, R.id.ima_project_select, "field 'imaProjectSelect'", ImageView.class);
    target.linProjectSelect = Utils.findRequiredViewAsType(source, R.id.lin_project_Select, "field 'linProjectSelect'", LinearLayout.class);
    target.txProjectName = Utils.findRequiredViewAsType(source, R.id.tx_project_name, "field 'txProjectName'", TextView.class);
    target.txProjectNum = Utils.findRequiredViewAsType(source, R.id.tx_project_num, "field 'txProjectNum'", TextView.class);
    target.txRetailName = Utils.findRequiredViewAsType(source, R.id.tx_retail_name, "field 'txRetailName'", TextView.class);
    target.recyProjectShop = Utils.findRequiredViewAsType(source, R.id.recy_project_shop, "field 'recyProjectShop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCartProjectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaProjectSelect = null;
    target.linProjectSelect = null;
    target.txProjectName = null;
    target.txProjectNum = null;
    target.txRetailName = null;
    target.recyProjectShop = null;
  }
}
