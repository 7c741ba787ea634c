/*
 * Connects a ShopWholeAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up twelve views by id inside the given root view and stores each into the matching holder field.
 * unbind later nulls those same fields, so both methods must list the same fields to leave nothing
 * bound.
 */
package com.fenlenor.shop.Business.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

import butterknife.internal.Utils;

public class ShopWholeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopWholeAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view it finds to the given class.
   * Utils.findRequiredViewAsType throws if the id is absent or the view has another type, and it
   * names the quoted field in the error. A layout change that drops or retypes one of these views
   * therefore fails here, when the row is created.
   */
  public ShopWholeAdapter$ViewHolder_ViewBinding(ShopWholeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txMineWholeName = Utils.findRequiredViewAsType(source, R.id.tx_mine_whole_name, "field 'txMineWholeName'", TextView.class);
    target.tx_mine_whole_time = Utils.findRequiredViewAsType(source, R.id.tx_mine_whole_time, "field 'tx_mine_whole_time'", TextView.class);
    target.txWholeState = Utils.findRequiredViewAsType(source, R.id.tx_whole_state, "field 'txWholeState'", TextView.class);
    target.recyMineWhole = Utils.findRequiredViewAsType(source, R.id.recy_mine_whole, "field 'recyMineWhole'", RecyclerView.class);
    target.linWholePayMoney = Utils.findRequiredViewAsType(source, R.id.lin_whole_pay_money, "field 'linWholePayMoney'", LinearLayout.class);
    target.floWholeState = Utils.findRequiredViewAsType(source, R.id.flo_whole_state, "field 'floWholeState'", FlowLayout.class);
    target.relaOrderInfo = Utils.findRequiredViewAsType(source, R.id.rela_order_info, "field 'relaOrderInfo'", RelativeLayout.class);
    target.lin_buy_project = Utils.findRequiredViewAsType(source, R.id.lin_buy_project, "field 'lin_buy_project'", LinearLayout.class);
    target.tx_buy_project = Utils.findRequiredViewAsType(source, R.id.tx_buy_project, "field 'tx_buy_project'", TextView.class);
    target.tx_whole_pay_name = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_name, "field 'tx_whole_pay_name'", TextView.class);
    target.tx_whole_pay_price = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_price, "field 'tx_whole_pay_price'", TextView.class);
    target.tx_order_pupo = Utils.findRequiredViewAsType(source, R.id.tx_order_pupo, "field 'tx_order_pupo'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopWholeAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run again; the
    // local copy keeps the holder reachable for the nulling below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txMineWholeName = null;
    target.tx_mine_whole_time = null;
    target.txWholeState = null;
    target.recyMineWhole = null;
    target.linWholePayMoney = null;
    target.floWholeState = null;
    target.relaOrderInfo = null;
    target.lin_buy_project = null;
    target.tx_buy_project = null;
    target.tx_whole_pay_name = null;
    target.tx_whole_pay_price = null;
    target.tx_order_pupo = null;
  }
}
