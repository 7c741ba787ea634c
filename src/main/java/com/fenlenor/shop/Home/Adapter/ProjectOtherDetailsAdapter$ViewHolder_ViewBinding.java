/*
 * Looks up the select icon, the tappable select layout, the supplier name text and the nested
 * RecyclerView of one supplier row. It assigns them to a ProjectOtherDetailsAdapter.ViewHolder,
 * and unbind nulls them and can succeed only once.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ProjectOtherDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProjectOtherDetailsAdapter.ViewHolder target;

    public ProjectOtherDetailsAdapter$ViewHolder_ViewBinding(ProjectOtherDetailsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imaShopSelect = Utils.findRequiredViewAsType(source, R.id.ima_shop_select, "field 'imaShopSelect'", ImageView.class);
        // The id here is lin_shop_Select, with a capital S, and must match the layout exactly or
        // the constructor throws.
        target.linShopSelect = Utils.findRequiredViewAsType(source, R.id.lin_shop_Select, "field 'linShopSelect'", LinearLayout.class);
        target.txShopName = Utils.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
        target.recyShopInfo = Utils.findRequiredViewAsType(source, R.id.recy_shop_info, "field 'recyShopInfo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProjectOtherDetailsAdapter.ViewHolder target = this.target;
        // Clearing target before nulling the fields makes any later unbind call throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imaShopSelect = null;
        target.linShopSelect = null;
        target.txShopName = null;
        target.recyShopInfo = null;
    }
}
