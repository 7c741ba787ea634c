/*
 * RecyclerView smooth scroller whose SNAP_TO_START preference stops a vertical scroll with the
 * target item aligned at the top.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearTopSmoothScroller extends LinearSmoothScroller {

    public LinearTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
