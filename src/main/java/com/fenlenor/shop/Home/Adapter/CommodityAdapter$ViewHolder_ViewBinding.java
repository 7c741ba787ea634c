/*
 * Fills the view fields of a CommodityAdapter ViewHolder by looking up each one by id in the row
 * view, and empties them again on unbind. Each lookup fails with an exception naming the field if
 * the view is absent or of another type, so the row layout must hold all six ids. Unbind can run
 * only once per binding.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

import org.raphets.roundimageview.RoundImageView;

public class CommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommodityAdapter.ViewHolder target;

    /**
     * Runs when ButterKnife.bind is called from the ViewHolder constructor, so the fields are set
     * before any onBindViewHolder.
     */
    public CommodityAdapter$ViewHolder_ViewBinding(CommodityAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imaHomeCommodity = Utils.findRequiredViewAsType(source, R.id.ima_home_commodity, "field 'imaHomeCommodity'", RoundImageView.class);
        target.imaPlatform = Utils.findRequiredViewAsType(source, R.id.ima_platform, "field 'imaPlatform'", ImageView.class);
        target.txHomeCommodity = Utils.findRequiredViewAsType(source, R.id.tx_home_commodity, "field 'txHomeCommodity'", TextView.class);
        target.txHomeCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tx_home_commodity_price, "field 'txHomeCommodityPrice'", TextView.class);
        target.relaHomeCommodity = Utils.findRequiredViewAsType(source, R.id.rela_home_commodity, "field 'relaHomeCommodity'", RelativeLayout.class);
        target.txHomeCommodityMoney = Utils.findRequiredViewAsType(source, R.id.tx_home_commodity_money, "field 'txHomeCommodityMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        CommodityAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind hit the check above.
        this.target = null;

        target.imaHomeCommodity = null;
        target.imaPlatform = null;
        target.txHomeCommodity = null;
        target.txHomeCommodityPrice = null;
        target.relaHomeCommodity = null;
        target.txHomeCommodityMoney = null;
    }
}
