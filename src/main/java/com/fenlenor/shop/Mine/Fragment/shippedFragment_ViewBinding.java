/*
 * Binds shippedFragment's four view fields to their ids in the given view, and sets them back to
 * null on unbind.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class shippedFragment_ViewBinding implements Unbinder {
    private shippedFragment target;

    public shippedFragment_ViewBinding(shippedFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids, or has it with another
        // view type, fails here rather than later in the fragment.
        target.recyShipped = Utils.findRequiredViewAsType(source, R.id.recy_shipped, "field 'recyShipped'", RecyclerView.class);
        target.refreshShipped = Utils.findRequiredViewAsType(source, R.id.refresh_shipped, "field 'refreshShipped'", SmartRefreshLayout.class);
        target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
        target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        shippedFragment target = this.target;
        // Unbinding works only once; target is set to null below, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.recyShipped = null;
        target.refreshShipped = null;
        target.linNoContent = null;
        target.linNoWork = null;
    }
}
