package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinder;

import butterknife.Unbinder;

import com.fenlenor.shop.R;

public class ProjectOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProjectOtherAdapter.ViewHolder target;

    public ProjectOtherAdapter$ViewHolder_ViewBinding(ProjectOtherAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txOtherName = ViewBinder.findViewAsType(source, R.ViewIds.tx_other_name, "field 'txOtherName'", TextView.class);
        target.txOtherType = ViewBinder.findViewAsType(source, R.ViewIds.tx_other_type, "field 'txOtherType'", TextView.class);
        target.txOtherNum = ViewBinder.findViewAsType(source, R.ViewIds.tx_other_num, "field 'txOtherNum'", TextView.class);
        target.linOtherSelectshop = ViewBinder.findViewAsType(source, R.ViewIds.lin_other_selectshop, "field 'linOtherSelectshop'", LinearLayout.class);
        // viewOther is looked up as a plain View, unlike the typed lookups around it.
        target.viewOther = ViewBinder.findView(R.ViewIds.view_other, "field 'viewOther'", source);
        target.recyOther = ViewBinder.findViewAsType(source, R.ViewIds.recy_other, "field 'recyOther'", RecyclerView.class);
        target.txOtherSpecifications = ViewBinder.findViewAsType(source, R.ViewIds.tx_other_specifications, "field 'txOtherSpecifications'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectOtherAdapter.ViewHolder target = this.target;
        // unbind() works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views once bindings are cleared.
        target.txOtherName = null;
        target.txOtherType = null;
        target.txOtherNum = null;
        target.linOtherSelectshop = null;
        target.viewOther = null;
        target.recyOther = null;
        target.txOtherSpecifications = null;
    }
}
