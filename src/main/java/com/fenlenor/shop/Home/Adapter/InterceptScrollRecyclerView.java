/*
 * Decides per gesture whether a HorizontalScrollView ancestor may take the touch stream. On the
 * first intercepted event it looks up the nearest such ancestor. A down event blocks that ancestor
 * from intercepting. A move that is more sideways than vertical unblocks it and makes this view
 * stop intercepting until the gesture ends, so the outer view can scroll sideways.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 解决RecyclerView嵌套在HorizontalScrollView中，左右滑动冲突问题
 */

public class InterceptScrollRecyclerView extends RecyclerView {

    /**
     * Gesture start point, recorded on each down event and compared with later move positions.
     */
    private float startX, startY;
    /**
     * Set once a move is judged sideways and held until up or cancel.
     */
    private boolean isHorizontalMove;
    private ViewGroup parentScrollView;

    public InterceptScrollRecyclerView(Context context) {
        super(context);
    }

    public InterceptScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {


        // The lookup is retried on every event until an ancestor is found.
        if (parentScrollView == null) {
            parentScrollView = findHorizontalScrollView(this);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                isHorizontalMove = false;
                if (parentScrollView != null) {
                    // Blocking the ancestor at touch-down keeps it from claiming the gesture
                    // before its direction is known.
                    parentScrollView.requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Example: down at (100, 200) and a move to (130, 210) give 30 across against 10
                // down, so the gesture turns horizontal. It stays horizontal until up or cancel,
                // even if later moves are mostly vertical.
                if (Math.abs(moveX - startX) > Math.abs(moveY - startY)) {
                    isHorizontalMove = true;
                    if (parentScrollView != null) {
                        parentScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalMove = false;
                if (parentScrollView != null) {
                    parentScrollView.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // 如果是横向滑动，交给外层HorizontalScrollView处理
        if (isHorizontalMove) {
            // Declining to intercept leaves the touch stream with the children, and the ancestor,
            // now unblocked, can take over the sideways scroll.
            return false;  // 不拦截事件
        }

        // 否则按RecyclerView默认逻辑处理
        return super.onInterceptTouchEvent(event);
    }

    // 方法用于找到包含此RecyclerView的最近的HorizontalScrollView
    private ViewGroup findHorizontalScrollView(View view) {
        // Walks up the parent chain and returns the first HorizontalScrollView, or null once a
        // null parent is reached.
        View parent = (View) view.getParent();
        while (parent != null) {
            if (parent instanceof HorizontalScrollView) {
                return (ViewGroup) parent;
            }
            parent = (View) parent.getParent();
        }
        return null;
    }
}
