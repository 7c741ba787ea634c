package com.fenlenor.shop.Home.Bean;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the cards of a horizontal list overlap: every card after the first is pulled left by the
 * given number of pixels, so it covers the edge of the card before it.
 */
public class OverlapItemDecoration extends RecyclerView.ItemDecoration {

    private final int overlap;

    public OverlapItemDecoration(int overlap) {
        this.overlap = overlap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position > 0 ? -overlap : 0, 0, 0, 0);
    }
}
