/*
 * Looks up CompletedBuyFragment's four view fields in its inflated layout and clears them again on
 * unbind. The constructor does all lookups at once, and unbind may run only once per binding.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

/**
 * Description:buyorder
 */

public class CompletedBuyFragment_ViewBinding implements Unbinder {
    private CompletedBuyFragment target;

    public CompletedBuyFragment_ViewBinding(CompletedBuyFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another view type; the quoted
        // field name goes into that error.
        target.recyCompleted = Utils.findRequiredViewAsType(view, R.id.recy_completed, "field 'recyCompleted'", RecyclerView.class);
        target.refreshCompleted = Utils.findRequiredViewAsType(view, R.id.refresh_completed, "field 'refreshCompleted'", SmartRefreshLayout.class);
        target.linNoContent = Utils.findRequiredViewAsType(view, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
        target.linNoWork = Utils.findRequiredViewAsType(view, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is nulled before the views are cleared, so a second unbind call reaches the
        // IllegalStateException.
        CompletedBuyFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyCompleted = null;
        target.refreshCompleted = null;
        target.linNoContent = null;
        target.linNoWork = null;
    }
}
