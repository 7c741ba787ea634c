package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewBinder;

import com.sming.mingflowlib.FlowLayout;
import com.fenlenor.shop.R;

/**
 * Assigns each MeasureAdapter.ViewHolder field from the row view, one view id per field. The
 * quoted field names only label the binding. They must still match the holder's field names if
 * those are renamed.
 */
public class MeasureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeasureAdapter.ViewHolder target;

  public MeasureAdapter$ViewHolder_ViewBinding(MeasureAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txMineWholeName = ViewBinder.bindView(source, R.id.tx_mine_whole_name, "field 'txMineWholeName'", TextView.class);
    target.txWholeState = ViewBinder.bindView(source, R.id.tx_whole_state, "field 'txWholeState'", TextView.class);
    target.recyMineWhole = ViewBinder.bindView(source, R.id.recy_mine_whole, "field 'recyMineWhole'", RecyclerView.class);
    target.txCustomizedWarning = ViewBinder.bindView(source, R.id.tx_customized_warning, "field 'txCustomizedWarning'", TextView.class);
    target.txWholeTotalName = ViewBinder.bindView(source, R.id.tx_whole_total_name, "field 'txWholeTotalName'", TextView.class);
    target.txMineWholePrice = ViewBinder.bindView(source, R.id.tx_mine_whole_price, "field 'txMineWholePrice'", TextView.class);
    target.linMineWholeMoney = ViewBinder.bindView(source, R.id.lin_mine_whole_money, "field 'linMineWholeMoney'", LinearLayout.class);
    target.recyMineWholeOtherPrice = ViewBinder.bindView(source, R.id.recy_mine_whole_other_price, "field 'recyMineWholeOtherPrice'", RecyclerView.class);
    target.txWholePayName = ViewBinder.bindView(source, R.id.tx_whole_pay_name, "field 'txWholePayName'", TextView.class);
    target.txWholePayPrice = ViewBinder.bindView(source, R.id.tx_whole_pay_price, "field 'txWholePayPrice'", TextView.class);
    target.linWholePayMoney = ViewBinder.bindView(source, R.id.lin_whole_pay_money, "field 'linWholePayMoney'", LinearLayout.class);
    target.txWholeTotalPrice = ViewBinder.bindView(source, R.id.tx_whole_total_price, "field 'txWholeTotalPrice'", TextView.class);
    target.linWholeTotalMoney = ViewBinder.bindView(source, R.id.lin_whole_total_money, "field 'linWholeTotalMoney'", LinearLayout.class);
    target.floWholeState = ViewBinder.bindView(source, R.id.flo_whole_state, "field 'floWholeState'", FlowLayout.class);
    target.relaOrderInfo = ViewBinder.bindView(source, R.id.rela_order_info, "field 'relaOrderInfo'", RelativeLayout.class);
    target.txDiscount = ViewBinder.bindView(source, R.id.tx_discount, "field 'txDiscount'", TextView.class);
    target.linOrderDiscount = ViewBinder.bindView(source, R.id.lin_order_discount, "field 'linOrderDiscount'", LinearLayout.class);
    target.txMeasure = ViewBinder.bindView(source, R.id.tx_measure, "field 'txMeasure'", TextView.class);
    target.linOrderMeasure = ViewBinder.bindView(source, R.id.lin_order_measure, "field 'linOrderMeasure'", LinearLayout.class);
    target.txMeasureName = ViewBinder.bindView(source, R.id.tx_measure_name, "field 'txMeasureName'", TextView.class);
    target.linWholeMoney = ViewBinder.bindView(source, R.id.lin_whole_money, "field 'linWholeMoney'", LinearLayout.class);
    target.txWholePrice = ViewBinder.bindView(source, R.id.tx_whole_price, "field 'txWholePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bindings can be cleared only once.
    MeasureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields. A second unbind call therefore finds null and
    // throws instead of running again.
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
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
