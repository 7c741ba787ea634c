/*
 * Looks up the eleven views of a SeachShoppingAdapter row by id and stores each in the holder's
 * field. Each lookup fails if its view is missing or has the wrong type, and the error message
 * names the field. unbind clears every field and the target, and a second call throws. The ids
 * here match the @BindView annotations on SeachShoppingAdapter.ViewHolder, so adding a field there
 * needs a matching line here and in unbind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

import org.raphets.roundimageview.RoundImageView;

public class SeachShoppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeachShoppingAdapter.ViewHolder target;

  public SeachShoppingAdapter$ViewHolder_ViewBinding(SeachShoppingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which binding broke.
    target.imaSeachShopping = Utils.findRequiredViewAsType(source, R.id.ima_seach_shopping, "field 'imaSeachShopping'", RoundImageView.class);
    target.txSeachShopName = Utils.findRequiredViewAsType(source, R.id.tx_seach_shop_name, "field 'txSeachShopName'", TextView.class);
    target.imaCustomized = Utils.findRequiredViewAsType(source, R.id.ima_customized, "field 'imaCustomized'", ImageView.class);
    target.txSeachType = Utils.findRequiredViewAsType(source, R.id.tx_seach_type, "field 'txSeachType'", TextView.class);
    target.txSeachShopPrice = Utils.findRequiredViewAsType(source, R.id.tx_seach_shop_price, "field 'txSeachShopPrice'", TextView.class);
    target.txSeachShopNum = Utils.findRequiredViewAsType(source, R.id.tx_seach_shop_num, "field 'txSeachShopNum'", TextView.class);
    target.recyShopEnter = Utils.findRequiredViewAsType(source, R.id.recy_shop_enter, "field 'recyShopEnter'", RecyclerView.class);
    target.txSeachCompany = Utils.findRequiredViewAsType(source, R.id.tx_seach_company, "field 'txSeachCompany'", TextView.class);
    target.relaSeachShop = Utils.findRequiredViewAsType(source, R.id.rela_seach_shop, "field 'relaSeachShop'", RelativeLayout.class);
    target.imaProjectPrice = Utils.findRequiredViewAsType(source, R.id.ima_project_price, "field 'imaProjectPrice'", ImageView.class);
    target.txProjectPrice = Utils.findRequiredViewAsType(source, R.id.tx_project_price, "field 'txProjectPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SeachShoppingAdapter.ViewHolder target = this.target;
    // The target is nulled here, so a second unbind finds null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.imaSeachShopping = null;
    target.txSeachShopName = null;
    target.imaCustomized = null;
    target.txSeachType = null;
    target.txSeachShopPrice = null;
    target.txSeachShopNum = null;
    target.recyShopEnter = null;
    target.txSeachCompany = null;
    target.relaSeachShop = null;
    target.imaProjectPrice = null;
    target.txProjectPrice = null;
  }
}
