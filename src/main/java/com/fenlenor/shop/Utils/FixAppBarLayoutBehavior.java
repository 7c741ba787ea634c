/*
 * Scrolling behaviour that keeps the content view's bottom padding equal to the part of the app
 * bar that can still scroll away. Each time the app bar moves, the padding is recomputed, and the
 * view is laid out again only when the value changes.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Cached from the first dependency seen and reused afterwards.
     */
    private AppBarLayout appBarLayout;

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算内容底部的距离
     */
    private int calculateBottomPadding(AppBarLayout parent) {
        int offsetMax = parent.getTotalScrollRange();//AppBarLayout 可滚动的高度
        // top is zero when fully expanded and negative while collapsing: a range of 300 with top
        // -120 leaves 180, and full collapse leaves 0.
        int totalMax = offsetMax + parent.getTop();//getTop()：当前偏移(负值) totalMax：底下空间剩余的长度

        return totalMax;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (null == appBarLayout)
            appBarLayout = ((AppBarLayout) dependency);

        boolean handled = super.onDependentViewChanged(parent, child, dependency);
        int totalMax = calculateBottomPadding(appBarLayout);
        boolean isChanged = totalMax != child.getPaddingBottom();
        if (isChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), totalMax);
            child.requestLayout();
        }
        // Reports a change if either the padding or the superclass moved the child.
        return isChanged || handled;
    }
}
