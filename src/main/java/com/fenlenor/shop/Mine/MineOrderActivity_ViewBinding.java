/*
 * Binds eight views from MineOrderActivity's layout into its fields and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches any given root view. Each lookup throws an exception naming the field
 * if the id is missing or the view has another type, so the layout must contain all eight ids.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.AutoHeightViewPager;

public class MineOrderActivity_ViewBinding implements Unbinder {
    private MineOrderActivity target;

    public MineOrderActivity_ViewBinding(MineOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
        this.target = target;

        target.linMineorderBack = Utils.findRequiredViewAsType(source, R.id.lin_mineorder_back, "field 'linMineorderBack'", LinearLayout.class);
        target.ediMineOrder = Utils.findRequiredViewAsType(source, R.id.edi_mine_order, "field 'ediMineOrder'", EditText.class);
        target.linMineorderCustomized = Utils.findRequiredViewAsType(source, R.id.lin_mineorder_customized, "field 'linMineorderCustomized'", LinearLayout.class);
        target.linMineSeach = Utils.findRequiredViewAsType(source, R.id.lin_mine_seach, "field 'linMineSeach'", LinearLayout.class);
        target.tabMineOrder = Utils.findRequiredViewAsType(source, R.id.tab_mine_order, "field 'tabMineOrder'", TabLayout.class);
        // The view is cast to the app's AutoHeightViewPager, so the layout must declare that class
        // for this id.
        target.vpMineOrder = Utils.findRequiredViewAsType(source, R.id.vp_mine_order, "field 'vpMineOrder'", AutoHeightViewPager.class);
        target.imaMineorderCustomized = Utils.findRequiredViewAsType(source, R.id.ima_mineorder_customized, "field 'imaMineorderCustomized'", ImageView.class);
        target.txMineorderTitle = Utils.findRequiredViewAsType(source, R.id.tx_mineorder_title, "field 'txMineorderTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MineOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linMineorderBack = null;
        target.ediMineOrder = null;
        target.linMineorderCustomized = null;
        target.linMineSeach = null;
        target.tabMineOrder = null;
        target.vpMineOrder = null;
        target.imaMineorderCustomized = null;
        target.txMineorderTitle = null;
    }
}
