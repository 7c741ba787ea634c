/*
 * Binds each view field of ProjectShopInfoAdapter.ViewHolder to its view in a row, and clears
 * those fields again later. The constructor finds every id under the source view with
 * Utils.findRequiredViewAsType. That call throws if an id is absent or the view has another class,
 * so the layout must keep every id here with the type shown. unbind undoes the constructor: it
 * drops the held target first, then nulls the same set of fields. The two lists must stay in step
 * whenever a field is added or removed.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

/**
 * Implementing Unbinder lets the owner release the holder's view references. Each instance serves
 * one holder, from construction until unbind.
 */
public class ProjectShopInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null after it. unbind uses that null to
   * tell whether the bindings were already released.
   */
  private ProjectShopInfoAdapter.ViewHolder target;

  public ProjectShopInfoAdapter$ViewHolder_ViewBinding(ProjectShopInfoAdapter.ViewHolder target,
      View source) {
    // Stored before the lookups so that unbind can later reach the same holder.
    this.target = target;

    // The string argument only labels the field in the failure message. The class argument is the
    // type the found view must have.
    target.imaShopinfoSelect = Utils.findRequiredViewAsType(source, R.id.ima_shopinfo_select, "field 'imaShopinfoSelect'", ImageView.class);
    target.linShopinfoSelect = Utils.findRequiredViewAsType(source, R.id.lin_shopinfo_Select, "field 'linShopinfoSelect'", LinearLayout.class);
    target.imaShopinfoPhoto = Utils.findRequiredViewAsType(source, R.id.ima_shopinfo_photo, "field 'imaShopinfoPhoto'", ImageView.class);
    target.linShopinfoInvalid = Utils.findRequiredViewAsType(source, R.id.lin_shopinfo_invalid, "field 'linShopinfoInvalid'", LinearLayout.class);
    target.imaCustomized = Utils.findRequiredViewAsType(source, R.id.ima_customized, "field 'imaCustomized'", ImageView.class);
    target.txShopinfoName = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_name, "field 'txShopinfoName'", TextView.class);
    target.linShopinfoName = Utils.findRequiredViewAsType(source, R.id.lin_shopinfo_name, "field 'linShopinfoName'", LinearLayout.class);
    target.txShopinfoType = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_type, "field 'txShopinfoType'", TextView.class);
    // The label area must be the FlowLayout class from the flow library. A plain layout under this
    // id would fail the type check.
    target.floShopinfoLabel = Utils.findRequiredViewAsType(source, R.id.flo_shopinfo_label, "field 'floShopinfoLabel'", FlowLayout.class);
    target.txShopinfoPaynum = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_paynum, "field 'txShopinfoPaynum'", TextView.class);
    target.txShopinfoResourcesNum = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_resources_num, "field 'txShopinfoResourcesNum'", TextView.class);
    target.txShopinfoSupply = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_supply, "field 'txShopinfoSupply'", TextView.class);
    target.txShopinfoEndtime = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_endtime, "field 'txShopinfoEndtime'", TextView.class);
    target.txShopinfoEnduse = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_enduse, "field 'txShopinfoEnduse'", TextView.class);
    target.txReduce = Utils.findRequiredViewAsType(source, R.id.tx_reduce, "field 'txReduce'", TextView.class);
    target.linNumReduce = Utils.findRequiredViewAsType(source, R.id.lin_num_reduce, "field 'linNumReduce'", LinearLayout.class);
    target.txPopuNum = Utils.findRequiredViewAsType(source, R.id.tx_popu_num, "field 'txPopuNum'", TextView.class);
    target.txNumAdd = Utils.findRequiredViewAsType(source, R.id.tx_num_add, "field 'txNumAdd'", TextView.class);
    target.linNumAdd = Utils.findRequiredViewAsType(source, R.id.lin_num_add, "field 'linNumAdd'", LinearLayout.class);
    target.linShopinfoNumber = Utils.findRequiredViewAsType(source, R.id.lin_shopinfo_number, "field 'linShopinfoNumber'", LinearLayout.class);
    target.txMinimum = Utils.findRequiredViewAsType(source, R.id.tx_minimum, "field 'txMinimum'", TextView.class);
    target.txShopinfoPrice = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_price, "field 'txShopinfoPrice'", TextView.class);
    target.linShopinfoPrice = Utils.findRequiredViewAsType(source, R.id.lin_shopinfo_price, "field 'linShopinfoPrice'", LinearLayout.class);
    // relaStandardNum and relaProshopDetails are RelativeLayout, unlike the LinearLayout
    // containers around them, so the layout must use that class for both ids.
    target.relaStandardNum = Utils.findRequiredViewAsType(source, R.id.rela_standard_num, "field 'relaStandardNum'", RelativeLayout.class);
    target.txCustomizedReduce = Utils.findRequiredViewAsType(source, R.id.tx_customized_reduce, "field 'txCustomizedReduce'", TextView.class);
    target.linCustomizednumReduce = Utils.findRequiredViewAsType(source, R.id.lin_customizednum_reduce, "field 'linCustomizednumReduce'", LinearLayout.class);
    target.txCustomizedNum = Utils.findRequiredViewAsType(source, R.id.tx_customized_num, "field 'txCustomizedNum'", TextView.class);
    target.txCustomizedAdd = Utils.findRequiredViewAsType(source, R.id.tx_customized_add, "field 'txCustomizedAdd'", TextView.class);
    target.linCustomizedAdd = Utils.findRequiredViewAsType(source, R.id.lin_customized_add, "field 'linCustomizedAdd'", LinearLayout.class);
    target.linCustomizedNumber = Utils.findRequiredViewAsType(source, R.id.lin_customized_number, "field 'linCustomizedNumber'", LinearLayout.class);
    target.relaProshopDetails = Utils.findRequiredViewAsType(source, R.id.rela_proshop_details, "field 'relaProshopDetails'", RelativeLayout.class);
    target.imaProjectPrice = Utils.findRequiredViewAsType(source, R.id.ima_project_price, "field 'imaProjectPrice'", ImageView.class);
    target.txProjectPrice = Utils.findRequiredViewAsType(source, R.id.tx_project_price, "field 'txProjectPrice'", TextView.class);
    target.txShopinfoMoney = Utils.findRequiredViewAsType(source, R.id.tx_shopinfo_money, "field 'txShopinfoMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectShopInfoAdapter.ViewHolder target = this.target;
    // A second call throws rather than passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind on this instance hits the check above.
    this.target = null;

    // After this, the holder no longer refers to the row's views. Any adapter code that touches
    // these fields would then read null.
    target.imaShopinfoSelect = null;
    target.linShopinfoSelect = null;
    target.imaShopinfoPhoto = null;
    target.linShopinfoInvalid = null;
    target.imaCustomized = null;
    target.txShopinfoName = null;
    target.linShopinfoName = null;
    target.txShopinfoType = null;
    target.floShopinfoLabel = null;
    target.txShopinfoPaynum = null;
    target.txShopinfoResourcesNum = null;
    target.txShopinfoSupply = null;
    target.txShopinfoEndtime = null;
    target.txShopinfoEnduse = null;
    target.txReduce = null;
    target.linNumReduce = null;
    target.txPopuNum = null;
    target.txNumAdd = null;
    target.linNumAdd = null;
    target.linShopinfoNumber = null;
    target.txMinimum = null;
    target.txShopinfoPrice = null;
    target.linShopinfoPrice = null;
    target.relaStandardNum = null;
    target.txCustomizedReduce = null;
    target.linCustomizednumReduce = null;
    target.txCustomizedNum = null;
    target.txCustomizedAdd = null;
    target.linCustomizedAdd = null;
    target.linCustomizedNumber = null;
    target.relaProshopDetails = null;
    target.imaProjectPrice = null;
    target.txProjectPrice = null;
    target.txShopinfoMoney = null;
  }
}
