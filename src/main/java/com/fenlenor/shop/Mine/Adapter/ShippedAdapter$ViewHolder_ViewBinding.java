/*
 * Connects each view field of ShippedAdapter.ViewHolder to its view in a row layout, and clears
 * those fields again. The constructor looks up every field by its resource id under the given
 * source view and casts it to the field's type. unbind drops the holder reference first, then
 * nulls every field, so a second call is refused. The set of fields here must match the @BindView
 * fields of ShippedAdapter.ViewHolder.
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

public class ShippedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; set to null by unbind, which marks these bindings as
   * cleared.
   */
  private ShippedAdapter.ViewHolder target;

  /**
   * Each lookup is required: if the id is absent under source or the view has another type,
   * ButterKnife throws with the quoted field name in the message, so a layout change surfaces at
   * bind time.
   */
  public ShippedAdapter$ViewHolder_ViewBinding(ShippedAdapter.ViewHolder target, View source) {
    this.target = target;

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
    // The action bar is a FlowLayout from the mingflowlib library, so item_mine_whole must declare
    // that view type under flo_whole_state.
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

  /**
   * Must be called at most once per binding; afterwards the holder no longer references its views.
   */
  @Override
  public void unbind() {
    ShippedAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even an interrupted unbind counts as done.
    this.target = null;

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
