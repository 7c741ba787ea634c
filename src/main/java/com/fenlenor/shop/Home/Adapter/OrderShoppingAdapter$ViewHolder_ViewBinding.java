/*
 * Looks up the nine views of a store's order card, stores them on OrderShoppingAdapter.ViewHolder,
 * and nulls them on unbind. ButterKnife.bind in the holder's constructor creates this binding by
 * class name, passing the holder and its inflated item_order_shopinfo view. A missing id, or a
 * view of another type, throws during that construction, so a bound holder has every field set.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class OrderShoppingAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees the null and throws.
     */
    private OrderShoppingAdapter.ViewHolder target;

    public OrderShoppingAdapter$ViewHolder_ViewBinding(OrderShoppingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txOrderShopname = Utils.findRequiredViewAsType(source, R.id.tx_order_shopname, "field 'txOrderShopname'", TextView.class);
        // The nested list that OrderShoppingAdapter later fills with a per-store
        // OrderCommodityAdapter.
        target.recyOrderShopping = Utils.findRequiredViewAsType(source, R.id.recy_order_shopping, "field 'recyOrderShopping'", RecyclerView.class);
        target.txShopallPrice = Utils.findRequiredViewAsType(source, R.id.tx_shopall_price, "field 'txShopallPrice'", TextView.class);
        target.linOrderShopall = Utils.findRequiredViewAsType(source, R.id.lin_order_shopall, "field 'linOrderShopall'", LinearLayout.class);
        target.ediOrderRemarks = Utils.findRequiredViewAsType(source, R.id.edi_order_remarks, "field 'ediOrderRemarks'", EditText.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.tx_discount, "field 'txDiscount'", TextView.class);
        target.linOrderDiscount = Utils.findRequiredViewAsType(source, R.id.lin_order_discount, "field 'linOrderDiscount'", LinearLayout.class);
        target.rela_order_invoice = Utils.findRequiredViewAsType(source, R.id.rela_order_invoice, "field 'rela_order_invoice'", RelativeLayout.class);
        target.tx_invoice = Utils.findRequiredViewAsType(source, R.id.tx_invoice, "field 'tx_invoice'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderShoppingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Released before the fields are cleared, so the binding keeps no reference to the holder.
        this.target = null;

        target.txOrderShopname = null;
        target.recyOrderShopping = null;
        target.txShopallPrice = null;
        target.linOrderShopall = null;
        target.ediOrderRemarks = null;
        target.txDiscount = null;
        target.linOrderDiscount = null;
        target.rela_order_invoice = null;
        target.tx_invoice = null;
    }
}
