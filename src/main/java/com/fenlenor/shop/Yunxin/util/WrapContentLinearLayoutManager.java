/*
 * Wraps LinearLayoutManager's layout pass so an IndexOutOfBoundsException, thrown when the adapter
 * data changes under the pass, is logged instead of crashing the app.
 */
package com.fenlenor.shop.Yunxin.util;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A LinearLayoutManager that survives the list changing under it during a layout pass. */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught here; any other exception still propagates.
            Log.e("WrapContentLinearLayout", "inconsistency during layout", e);
        }
    }
}
