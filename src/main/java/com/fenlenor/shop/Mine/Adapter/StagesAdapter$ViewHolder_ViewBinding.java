/*
 * Binds the view fields of a StagesAdapter.ViewHolder to the child views of its row layout, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * its name and runs the constructor. That constructor looks up each id under the source view and
 * checks its type. unbind releases the holder and may run only once, because the target field is
 * what records that binding is still live.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

public class StagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null; unbind checks it to detect a second call.
   */
  private StagesAdapter.ViewHolder target;

  /**
   * Lookups run in the order written, so if one id is missing the exception leaves the fields
   * bound before it already set.
   */
  public StagesAdapter$ViewHolder_ViewBinding(StagesAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that message.
    target.txMineWholeName = Utils.findRequiredViewAsType(source, R.id.tx_mine_whole_name, "field 'txMineWholeName'", TextView.class);
    target.txWholeState = Utils.findRequiredViewAsType(source, R.id.tx_whole_state, "field 'txWholeState'", TextView.class);
    target.recyMineWhole = Utils.findRequiredViewAsType(source, R.id.recy_mine_whole, "field 'recyMineWhole'", RecyclerView.class);
    target.txCustomizedWarning = Utils.findRequiredViewAsType(source, R.id.tx_customized_warning, "field 'txCustomizedWarning'", TextView.class);
    target.txWholeTotalName = Utils.findRequiredViewAsType(source, R.id.tx_whole_total_name, "field 'txWholeTotalName'", TextView.class);
    target.txMineWholePrice = Utils.findRequiredViewAsType(source, R.id.tx_mine_whole_price, "field 'txMineWholePrice'", TextView.class);
    target.linMineWholeMoney = Utils.findRequiredViewAsType(source, R.id.lin_mine_whole_money, "field 'linMineWholeMoney'", LinearLayout.class);
    target.recyMineWholeOtherPrice = Utils.findRequiredViewAsType(source, R.id.recy_mine_whole_other_price, "field 'recyMineWholeOtherPrice'", RecyclerView.class);
    target.txWholePayName = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_name, "field 'txWholePayName'", TextView.class);
    target.txWholePayPrice = Utils.findRequiredViewAsType(source, R.id.tx_whole_pay_price, "field 'txWholePayPrice'", TextView.class);
    target.linWholePayMoney = Utils.findRequiredViewAsType(source, R.id.lin_whole_pay_money, "field 'linWholePayMoney'", LinearLayout.class);
    target.txWholeTotalPrice = Utils.findRequiredViewAsType(source, R.id.tx_whole_total_price, "field 'txWholeTotalPrice'", TextView.class);
    target.linWholeTotalMoney = Utils.findRequiredViewAsType(source, R.id.lin_whole_total_money, "field 'linWholeTotalMoney'", LinearLayout.class);
    // The type check here is against FlowLayout, so the layout must declare that exact view class
    // under flo_whole_state.
    target.floWholeState = Utils.findRequiredViewAsType(source, R.id.flo_whole_state, "field 'floWholeState'", FlowLayout.class);
    target.relaOrderInfo = Utils.findRequiredViewAsType(source, R.id.rela_order_info, "field 'relaOrderInfo'", RelativeLayout.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.tx_discount, "field 'txDiscount'", TextView.class);
    target.linOrderDiscount = Utils.findRequiredViewAsType(source, R.id.lin_order_discount, "field 'linOrderDiscount'", LinearLayout.class);
    target.txMeasure = Utils.findRequiredViewAsType(source, R.id.tx_measure, "field 'txMeasure'", TextView.class);
    target.linOrderMeasure = Utils.findRequiredViewAsType(source, R.id.lin_order_measure, "field 'linOrderMeasure'", LinearLayout.class);
    target.txMeasureName = Utils.findRequiredViewAsType(source, R.id.tx_measure_name, "field 'txMeasureName'", TextView.class);
    target.linWholeMoney = Utils.findRequiredViewAsType(source, R.id.lin_whole_money, "field 'linWholeMoney'", LinearLayout.class);
    target.txWholePrice = Utils.findRequiredViewAsType(source, R.id.tx_whole_price, "field 'txWholePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local first, so the field can be nulled before the views are
    // cleared.
    StagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views makes any later unbind call throw instead of clearing
    // twice.
    this.target = null;

    // Each reference is set to null so the holder no longer points at the row's views once binding
    // is released.
    target.txMineWholeName = null;
    target.txWholeState = null;
    target.recyMineWhole = null;
    target.txCustomizedWarning = null;
    target.txWholeTotalName = null;
    target.txMineWholePrice = null;
    target.linMineWholeMoney = null;
    target.recyMineWholeOtherPrice = null;
    target.txWholePayName = null;
    target.txWholePayPrice = null;
    target.linWholePayMoney = null;
    target.txWholeTotalPrice = null;
    target.linWholeTotalMoney = null;
    target.floWholeState = null;
    target.relaOrderInfo = null;
    target.txDiscount = null;
    target.linOrderDiscount = null;
    target.txMeasure = null;
    target.linOrderMeasure = null;
    target.txMeasureName = null;
    target.linWholeMoney = null;
    target.txWholePrice = null;
  }
}
