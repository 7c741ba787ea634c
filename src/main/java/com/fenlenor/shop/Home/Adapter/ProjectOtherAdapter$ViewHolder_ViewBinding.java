/*
 * Finds the seven views of one material row by id and assigns them to a
 * ProjectOtherAdapter.ViewHolder. These are the name, type and quantity texts, the spec label, a
 * tappable shop-select layout, a plain view and a nested RecyclerView. unbind nulls those fields
 * and can succeed only once.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ProjectOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProjectOtherAdapter.ViewHolder target;

    public ProjectOtherAdapter$ViewHolder_ViewBinding(ProjectOtherAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txOtherName = Utils.findRequiredViewAsType(source, R.id.tx_other_name, "field 'txOtherName'", TextView.class);
        target.txOtherType = Utils.findRequiredViewAsType(source, R.id.tx_other_type, "field 'txOtherType'", TextView.class);
        target.txOtherNum = Utils.findRequiredViewAsType(source, R.id.tx_other_num, "field 'txOtherNum'", TextView.class);
        target.linOtherSelectshop = Utils.findRequiredViewAsType(source, R.id.lin_other_selectshop, "field 'linOtherSelectshop'", LinearLayout.class);
        // This lookup uses findRequiredView with no class check, because the field is a plain
        // View. The other lookups also check the view's class.
        target.viewOther = Utils.findRequiredView(source, R.id.view_other, "field 'viewOther'");
        target.recyOther = Utils.findRequiredViewAsType(source, R.id.recy_other, "field 'recyOther'", RecyclerView.class);
        target.txOtherSpecifications = Utils.findRequiredViewAsType(source, R.id.tx_other_specifications, "field 'txOtherSpecifications'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectOtherAdapter.ViewHolder target = this.target;
        // After a first unbind the target is null, so calling unbind again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txOtherName = null;
        target.txOtherType = null;
        target.txOtherNum = null;
        target.linOtherSelectshop = null;
        target.viewOther = null;
        target.recyOther = null;
        target.txOtherSpecifications = null;
    }
}
