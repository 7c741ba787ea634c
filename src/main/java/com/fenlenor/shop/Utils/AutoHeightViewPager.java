/*
 * Sizes a ViewPager's height to its tallest attached page and lets touch swiping be switched off.
 * onMeasure measures every child with the pager's own specs, keeps the tallest, and passes its
 * height through measureHeight, which applies the parent's constraint. setCanSwipe sets a flag
 * that both touch handlers read.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

//设置自适应高度的viewPager
public class AutoHeightViewPager extends ViewPager {

    // 当前界面
    private int current;
    // 记录当前界面的高度
    private int height = 0;
    // 是否可以滑动
    private boolean scrollble = false;
    /**
     * When false, both touch methods return false without calling super, so the pager neither
     * intercepts nor handles drags and pages change only through calls such as setCurrentItem.
     */
    private boolean canSwipe = true;

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 重新计算高度
     */
    public void measeureView(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
    }

    /**
     * EXACTLY returns the spec size unchanged; otherwise the chosen child's measured height is
     * used, capped by the spec size under AT_MOST. For example, AT_MOST 800 with a 1200-pixel page
     * gives 800, UNSPECIFIED gives 1200, and no child gives 0.
     */
    private int measureHeight(int heightMeasureSpec, View view) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }

        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children are in the order the pages were added, not in page order: the tallest page is measured.
        View view = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            // Strict greater-than keeps the first child among pages of equal height.
            if (view == null || child.getMeasuredHeight() > view.getMeasuredHeight()) view = child;
        }

        if (view != null) {
            // 记得调用measure
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        heightMeasureSpec = measureHeight(heightMeasureSpec, view);
        // heightMeasureSpec now holds a plain pixel height rather than a packed spec, which is
        // what setMeasuredDimension expects; the width stays as super.onMeasure set it.
        setMeasuredDimension(getMeasuredWidth(), heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 禁止滑动时不处理触摸事件
        return canSwipe && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 禁止滑动时不拦截事件
        return canSwipe && super.onInterceptTouchEvent(ev);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

}
