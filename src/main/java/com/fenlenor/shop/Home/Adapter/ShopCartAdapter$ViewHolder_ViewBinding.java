/*
 * Binds the views of one ShopCartAdapter row to its ViewHolder fields by resource id, and clears
 * them on unbind. The constructor looks up each id in source with Utils.findRequiredViewAsType,
 * which checks the view exists and has the given type, naming the quoted field in its error.
 * unbind works once: it nulls target first, so a second call throws IllegalStateException, then
 * resets every bound field to null.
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

public class ShopCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopCartAdapter.ViewHolder target;

  public ShopCartAdapter$ViewHolder_ViewBinding(ShopCartAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here, at construction, not at first use.
    target.imaProjectSelect = Utils.findRequiredViewAsType(source, R.id.ima_project_select, "field 'imaProjectSelect'", ImageView.class);
    target.linProjectSelect = Utils.findRequiredViewAsType(source, R.id.lin_project_Select, "field 'linProjectSelect'", LinearLayout.class);
    target.txProjectName = Utils.findRequiredViewAsType(source, R.id.tx_project_name, "field 'txProjectName'", TextView.class);
    target.txProjectNum = Utils.findRequiredViewAsType(source, R.id.tx_project_num, "field 'txProjectNum'", TextView.class);
    target.txRetailName = Utils.findRequiredViewAsType(source, R.id.tx_retail_name, "field 'txRetailName'", TextView.class);
    target.recyProjectShop = Utils.findRequiredViewAsType(source, R.id.recy_project_shop, "field 'recyProjectShop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCartAdapter.ViewHolder target = this.target;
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
