/*
 * ButterKnife binding for shippedStoreFragment. The constructor finds the list, the refresh layout
 * and the two status panels in the inflated view and assigns them to the fragment's fields. unbind
 * clears those fields and may be called only once.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class shippedStoreFragment_ViewBinding implements Unbinder {

    private shippedStoreFragment target;

    public shippedStoreFragment_ViewBinding(shippedStoreFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type; the
        // quoted field name appears in that error.
        target.recyShipped = Utils.findRequiredViewAsType(source, R.id.recy_shipped, "field 'recyShipped'", RecyclerView.class);
        target.refreshShipped = Utils.findRequiredViewAsType(source, R.id.refresh_shipped, "field 'refreshShipped'", SmartRefreshLayout.class);
        target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
        target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        final shippedStoreFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyShipped = null;
        target.refreshShipped = null;
        target.linNoContent = null;
        target.linNoWork = null;
    }
}
