/*
 * Binds the views of one order row to the holder's fields by resource id and clears them again.
 * The constructor looks up each view in the inflated row and stores it in the matching field of
 * the target holder, and unbind nulls those same fields. The holder's constructor creates this
 * binding through ButterKnife.bind, so the fields are filled before the adapter first touches
 * them. unbind may run only once per binding.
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

public class BuyWholeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private BuyWholeAdapter.ViewHolder target;

    public BuyWholeAdapter$ViewHolder_ViewBinding(BuyWholeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the row layout or the
        // view is not of the given class, so a layout change fails at inflation rather than as a
        // later null.
        target.txMineWholeName = Utils.findRequiredViewAsType(source, R.id.tx_mine_whole_name, "field 'txMineWholeName'", TextView.class);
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
        target.lin_count_down = Utils.findRequiredViewAsType(source, R.id.lin_count_down, "field 'lin_count_down'", LinearLayout.class);
        target.tx_count_down = Utils.findRequiredViewAsType(source, R.id.tx_count_down, "field 'tx_count_down'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyWholeAdapter.ViewHolder target = this.target;
        // A second unbind call throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the row's views be collected while the holder object
        // itself may still be referenced.
        target.txMineWholeName = null;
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
        target.lin_count_down = null;
        target.tx_count_down = null;
    }
}
