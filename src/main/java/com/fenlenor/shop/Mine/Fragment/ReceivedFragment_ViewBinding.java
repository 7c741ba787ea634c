/*
 * Connects the fragment's four view fields to views in an inflated layout and disconnects them
 * later. The constructor finds each id under source and assigns the view to the target, and unbind
 * sets those fields to null again, so the fragment must not use those views after unbind.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class ReceivedFragment_ViewBinding implements Unbinder {
    private ReceivedFragment target;

    /**
     * Each lookup throws if the id is not found under source, so a completed binding leaves no
     * field null.
     */
    public ReceivedFragment_ViewBinding(ReceivedFragment target, View source) {
        this.target = target;

        target.recyReceived = Utils.findRequiredViewAsType(source, R.id.recy_received, "field 'recyReceived'", RecyclerView.class);
        target.refreshReceived = Utils.findRequiredViewAsType(source, R.id.refresh_received, "field 'refreshReceived'", SmartRefreshLayout.class);
        target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
        target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReceivedFragment target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyReceived = null;
        target.refreshReceived = null;
        target.linNoContent = null;
        target.linNoWork = null;
    }
}
