/*
 * Adds a left margin before the first item and a right margin after the last, leaving all other
 * offsets as the superclass set them.
 */
package com.fenlenor.shop.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalMarginDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both margins are in pixels.
     */
    private final int marginFirstItem;
    private final int marginLastItem;

    public HorizontalMarginDecoration(@Px int marginFirstItem,@Px int marginLastItem) {
        this.marginFirstItem = marginFirstItem;
        this.marginLastItem = marginLastItem;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.left = marginFirstItem;
        }

        // Uses the layout state's item count; with one item both branches apply, so that item gets
        // both margins.
        int itemCount = state.getItemCount();
        if (itemPosition == itemCount-1) {
            outRect.right = marginLastItem;
        }
    }
}
