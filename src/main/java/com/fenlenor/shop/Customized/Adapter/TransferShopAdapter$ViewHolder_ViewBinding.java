/*
 * Binds and releases the views of one TransferShopAdapter.ViewHolder as ButterKnife expects. The
 * constructor looks up six views by id in the row and stores each in the holder's matching field,
 * and unbind sets those fields back to null. The quoted field text is what ButterKnife puts in its
 * error when a required view is absent or of the wrong type.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class TransferShopAdapter$ViewHolder_ViewBinding implements Unbinder {

    private TransferShopAdapter.ViewHolder target;

    public TransferShopAdapter$ViewHolder_ViewBinding(TransferShopAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imaOrderShopping = Utils.findRequiredViewAsType(source, R.id.ima_order_shopping, "field 'imaOrderShopping'", ImageView.class);
        target.txOrderShopName = Utils.findRequiredViewAsType(source, R.id.tx_order_shop_name, "field 'txOrderShopName'", TextView.class);
        target.txOrderShopPrice = Utils.findRequiredViewAsType(source, R.id.tx_order_shop_price, "field 'txOrderShopPrice'", TextView.class);
        target.txOrderBuynum = Utils.findRequiredViewAsType(source, R.id.tx_order_buynum, "field 'txOrderBuynum'", TextView.class);
        target.txOrderShopType = Utils.findRequiredViewAsType(source, R.id.tx_order_shop_type, "field 'txOrderShopType'", TextView.class);
        target.txOrdercommoditySupply = Utils.findRequiredViewAsType(source, R.id.tx_ordercommodity_supply, "field 'txOrdercommoditySupply'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferShopAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind one-shot: a second call fails the check above and
        // throws IllegalStateException.
        this.target = null;

        target.imaOrderShopping = null;
        target.txOrderShopName = null;
        target.txOrderShopPrice = null;
        target.txOrderBuynum = null;
        target.txOrderShopType = null;
        target.txOrdercommoditySupply = null;
    }
}
