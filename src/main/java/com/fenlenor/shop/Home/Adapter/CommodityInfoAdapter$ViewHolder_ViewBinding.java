/*
 * Looks up each view of one commodity row by resource id and stores it in the matching field of
 * CommodityInfoAdapter.ViewHolder. It can later clear those fields again. The constructor does
 * every lookup at once against the row's root view, and unbind reverses them, so the holder's view
 * fields are usable only between those two calls. The target reference is the only state kept, and
 * it also records whether the binding is still active.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

public class CommodityInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, which uses that null to detect a second
   * call.
   */
  private CommodityInfoAdapter.ViewHolder target;

  /**
   * source is the root view of one inflated row, and every id below must be found inside it
   * because each lookup is required, not optional.
   */
  public CommodityInfoAdapter$ViewHolder_ViewBinding(CommodityInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the view to the given class. If
    // the view is absent or of another type it throws, and the quoted field text names the holder
    // field in that message.
    target.imaCommoditySelect = Utils.findRequiredViewAsType(source, R.id.ima_commodity_select, "field 'imaCommoditySelect'", ImageView.class);
    target.linCommoditySelect = Utils.findRequiredViewAsType(source, R.id.lin_commodity_Select, "field 'linCommoditySelect'", LinearLayout.class);
    target.imaShopcartPhoto = Utils.findRequiredViewAsType(source, R.id.ima_shopcart_photo, "field 'imaShopcartPhoto'", ImageView.class);
    target.txCommodityName = Utils.findRequiredViewAsType(source, R.id.tx_commodity_name, "field 'txCommodityName'", TextView.class);
    target.txCommodityType = Utils.findRequiredViewAsType(source, R.id.tx_commodity_type, "field 'txCommodityType'", TextView.class);
    // FlowLayout comes from the com.sming.mingflowlib library, so the layout must declare this id
    // as that widget class.
    target.floCommodityLabel = Utils.findRequiredViewAsType(source, R.id.flo_commodity_label, "field 'floCommodityLabel'", FlowLayout.class);
    target.txCommoditySupply = Utils.findRequiredViewAsType(source, R.id.tx_commodity_supply, "field 'txCommoditySupply'", TextView.class);
    target.txCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tx_commodity_price, "field 'txCommodityPrice'", TextView.class);
    target.linCommodityPrice = Utils.findRequiredViewAsType(source, R.id.lin_commodity_price, "field 'linCommodityPrice'", LinearLayout.class);
    target.txReduce = Utils.findRequiredViewAsType(source, R.id.tx_reduce, "field 'txReduce'", TextView.class);
    target.linNumReduce = Utils.findRequiredViewAsType(source, R.id.lin_num_reduce, "field 'linNumReduce'", LinearLayout.class);
    target.txPopuNum = Utils.findRequiredViewAsType(source, R.id.tx_popu_num, "field 'txPopuNum'", TextView.class);
    target.txNumAdd = Utils.findRequiredViewAsType(source, R.id.tx_num_add, "field 'txNumAdd'", TextView.class);
    target.linNumAdd = Utils.findRequiredViewAsType(source, R.id.lin_num_add, "field 'linNumAdd'", LinearLayout.class);
    target.linShoppingNumber = Utils.findRequiredViewAsType(source, R.id.lin_shopping_number, "field 'linShoppingNumber'", LinearLayout.class);
    target.txMinimum = Utils.findRequiredViewAsType(source, R.id.tx_minimum, "field 'txMinimum'", TextView.class);
    // The description string repeats the field name exactly as declared, underscores included, so
    // error messages point at the right field.
    target.tx_customized_minimum = Utils.findRequiredViewAsType(source, R.id.tx_customized_minimum, "field 'tx_customized_minimum'", TextView.class);
    target.relaStandardNum = Utils.findRequiredViewAsType(source, R.id.rela_standard_num, "field 'relaStandardNum'", RelativeLayout.class);
    target.txCustomizedReduce = Utils.findRequiredViewAsType(source, R.id.tx_customized_reduce, "field 'txCustomizedReduce'", TextView.class);
    target.linCustomizednumReduce = Utils.findRequiredViewAsType(source, R.id.lin_customizednum_reduce, "field 'linCustomizednumReduce'", LinearLayout.class);
    // This is bound as an EditText, unlike the other counter labels, so the layout must use an
    // editable text widget for this id.
    target.txCustomizedNum = Utils.findRequiredViewAsType(source, R.id.tx_customized_num, "field 'txCustomizedNum'", EditText.class);
    target.txCustomizedAdd = Utils.findRequiredViewAsType(source, R.id.tx_customized_add, "field 'txCustomizedAdd'", TextView.class);
    target.linCustomizedAdd = Utils.findRequiredViewAsType(source, R.id.lin_customized_add, "field 'linCustomizedAdd'", LinearLayout.class);
    target.linCustomizedNumber = Utils.findRequiredViewAsType(source, R.id.lin_customized_number, "field 'linCustomizedNumber'", LinearLayout.class);
    target.relaCartInfo = Utils.findRequiredViewAsType(source, R.id.rela_cart_info, "field 'relaCartInfo'", RelativeLayout.class);
    target.linCartInvalid = Utils.findRequiredViewAsType(source, R.id.lin_cart_invalid, "field 'linCartInvalid'", LinearLayout.class);
    target.imaCustomized = Utils.findRequiredViewAsType(source, R.id.ima_customized, "field 'imaCustomized'", ImageView.class);
    target.txCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tx_commodity_money, "field 'txCommodityMoney'", TextView.class);
    target.imaProjectPrice = Utils.findRequiredViewAsType(source, R.id.ima_project_price, "field 'imaProjectPrice'", ImageView.class);
    target.txProjectPrice = Utils.findRequiredViewAsType(source, R.id.tx_project_price, "field 'txProjectPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the nulling below still has a holder
    // to work on after this.target is reset.
    CommodityInfoAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so from here on the binding counts as released.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, and any later read
    // through the holder sees null.
    target.imaCommoditySelect = null;
    target.linCommoditySelect = null;
    target.imaShopcartPhoto = null;
    target.txCommodityName = null;
    target.txCommodityType = null;
    target.floCommodityLabel = null;
    target.txCommoditySupply = null;
    target.txCommodityPrice = null;
    target.linCommodityPrice = null;
    target.txReduce = null;
    target.linNumReduce = null;
    target.txPopuNum = null;
    target.txNumAdd = null;
    target.linNumAdd = null;
    target.linShoppingNumber = null;
    target.txMinimum = null;
    target.tx_customized_minimum = null;
    target.relaStandardNum = null;
    target.txCustomizedReduce = null;
    target.linCustomizednumReduce = null;
    target.txCustomizedNum = null;
    target.txCustomizedAdd = null;
    target.linCustomizedAdd = null;
    target.linCustomizedNumber = null;
    target.relaCartInfo = null;
    target.linCartInvalid = null;
    target.imaCustomized = null;
    target.txCommodityMoney = null;
    target.imaProjectPrice = null;
    target.txProjectPrice = null;
  }
}
