/*
 * Wires a OneCategoryAdapter.ViewHolder to its row views. The constructor looks up the marker
 * view, the label and the row container by id in the inflated source and stores them on the
 * holder. unbind later nulls those same three fields, so the holder no longer references the
 * views.
 */
package com.fenlenor.shop.Yunxin.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class OneCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OneCategoryAdapter.ViewHolder target;

    public OneCategoryAdapter$ViewHolder_ViewBinding(OneCategoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.viewCategory = Utils.findRequiredView(source, R.id.view_category, "field 'viewCategory'");
        target.txCategoryList = Utils.findRequiredViewAsType(source, R.id.tx_category_list, "field 'txCategoryList'", TextView.class);
        target.relaCateList = Utils.findRequiredViewAsType(source, R.id.rela_cate_list, "field 'relaCateList'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OneCategoryAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCategory = null;
        target.txCategoryList = null;
        target.relaCateList = null;
    }
}
