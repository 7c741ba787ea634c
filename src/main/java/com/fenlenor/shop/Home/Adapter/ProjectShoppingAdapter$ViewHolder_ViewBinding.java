/*
 * Looks up the four views of a ProjectShoppingAdapter.ViewHolder row in the inflated row view and
 * stores them in the holder's fields, and unbind clears those fields again. The constructor does
 * every lookup at once. unbind works only once per binding, because it nulls target before
 * clearing the fields.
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

public class ProjectShoppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectShoppingAdapter.ViewHolder target;

  public ProjectShoppingAdapter$ViewHolder_ViewBinding(ProjectShoppingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change fails here at bind time rather than later as a null field.
    target.imaShopSelect = Utils.findRequiredViewAsType(source, R.id.ima_shop_select, "field 'imaShopSelect'", ImageView.class);
    target.linShopSelect = Utils.findRequiredViewAsType(source, R.id.lin_shop_Select, "field 'linShopSelect'", LinearLayout.class);
    target.txShopName = Utils.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.recyShopInfo = Utils.findRequiredViewAsType(source, R.id.recy_shop_info, "field 'recyShopInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectShoppingAdapter.ViewHolder target = this.target;
    // Because target is set to null first, a second unbind call throws instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaShopSelect = null;
    target.linShopSelect = null;
    target.txShopName = null;
    target.recyShopInfo = null;
  }
}
