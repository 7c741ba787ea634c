/*
 * Binds each field of CustWholeAdapter.ViewHolder to its child view in an inflated item layout,
 * and later releases those references. The constructor looks up every view by id under the given
 * source view with ButterKnife's Utils.findRequiredViewAsType, which checks that the view exists
 * and has the expected class. unbind() clears the same fields. The two methods must stay in step:
 * a field added to one belongs in the other too, and unbind() can run only once per binding.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

public class CustWholeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound ViewHolder until unbind(); null afterwards marks the binding as cleared.
   */
  private CustWholeAdapter.ViewHolder target;

  @UiThread
  public CustWholeAdapter$ViewHolder_ViewBinding(CustWholeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a description such as "field 'txMineWholeName'". ButterKnife uses that
    // text in its error when the id is missing or the view has another class, so it should name
    // the field it fills.
    target.txMineWholeName = Utils.findRequiredViewAsType(source, R.id.tx_mine_whole_name, "field 'txMineWholeName'", TextView.class);
    target.tx_mine_whole_time = Utils.findRequiredViewAsType(source, R.id.tx_mine_whole_time, "field 'tx_mine_whole_time'", TextView.class);
    target.txWholeState = Utils.findRequiredViewAsType(source, R.id.tx_whole_state, "field 'txWholeState'", TextView.class);
    target.linWholePayMoney = Utils.findRequiredViewAsType(source, R.id.lin_whole_pay_money, "field 'linWholePayMoney'", LinearLayout.class);
    target.floWholeState = Utils.findRequiredViewAsType(source, R.id.flo_whole_state, "field 'floWholeState'", FlowLayout.class);
    target.imaOrderShopping = Utils.findRequiredViewAsType(source, R.id.ima_order_shopping, "field 'imaOrderShopping'", ImageView.class);
    target.imaCustomized = Utils.findRequiredViewAsType(source, R.id.ima_customized, "field 'imaCustomized'", ImageView.class);
    target.lin_buy_project = Utils.findRequiredViewAsType(source, R.id.lin_buy_project, "field 'lin_buy_project'", LinearLayout.class);
    target.txTrackingName = Utils.findRequiredViewAsType(source, R.id.tx_tracking_name, "field 'txTrackingName'", TextView.class);
    target.tx_cust_address = Utils.findRequiredViewAsType(source, R.id.tx_cust_address, "field 'tx_cust_address'", TextView.class);
    target.txOrderMoney = Utils.findRequiredViewAsType(source, R.id.tx_order_money, "field 'txOrderMoney'", TextView.class);
    target.txTrackingPrice = Utils.findRequiredViewAsType(source, R.id.tx_tracking_price, "field 'txTrackingPrice'", TextView.class);
    target.txOrderBuynum = Utils.findRequiredViewAsType(source, R.id.tx_order_buynum, "field 'txOrderBuynum'", TextView.class);
    target.txTrackingSupply = Utils.findRequiredViewAsType(source, R.id.tx_tracking_supply, "field 'txTrackingSupply'", TextView.class);
    target.tx_whole_pay_name = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_name, "field 'tx_whole_pay_name'", TextView.class);
    target.tx_whole_pay_price = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_price, "field 'tx_whole_pay_price'", TextView.class);
    target.tx_cust_addprice = Utils.findRequiredViewAsType(source, R.id.tx_cust_addprice, "field 'tx_cust_addprice'", TextView.class);
    target.tx_order_pupo = Utils.findRequiredViewAsType(source, R.id.tx_order_pupo, "field 'tx_order_pupo'", TextView.class);
    target.lin_count_down = Utils.findRequiredViewAsType(source, R.id.lin_count_down, "field 'lin_count_down'", LinearLayout.class);
    target.tx_count_down = Utils.findRequiredViewAsType(source, R.id.tx_count_down, "field 'tx_count_down'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustWholeAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the holder outlive its layout without keeping those views
    // reachable from it.
    target.txMineWholeName = null;
    target.tx_mine_whole_time = null;
    target.txWholeState = null;
    target.linWholePayMoney = null;
    target.floWholeState = null;
    target.imaOrderShopping = null;
    target.imaCustomized = null;
    target.lin_buy_project = null;
    target.txTrackingName = null;
    target.tx_cust_address = null;
    target.txOrderMoney = null;
    target.txTrackingPrice = null;
    target.txOrderBuynum = null;
    target.txTrackingSupply = null;
    target.tx_whole_pay_name = null;
    target.tx_whole_pay_price = null;
    target.tx_cust_addprice = null;
    target.tx_order_pupo = null;
    target.lin_count_down = null;
    target.tx_count_down = null;
  }
}
