/*
 * Wraps one content view in a FrameLayout and shows it as a focusable popup that closes on outside
 * touches. show turns the anchor's on-screen position and the bubble's size into the popup's
 * top-left screen coordinates. A background drawable is set, and PopupWindow needs one for
 * outside-touch dismissal on older platforms.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** A small popup holding a view (a menu bubble) shown beside an anchor view. */
public class BubblePopupWindow extends PopupWindow {

    private final Context context;
    private final FrameLayout bubbleLayout;

    public BubblePopupWindow(Context context) {
        this.context = context;
        bubbleLayout = new FrameLayout(context);
        setContentView(bubbleLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setBubbleView(View view) {
        // Leaves only the new view in the bubble.
        bubbleLayout.removeAllViews();
        // A view that still has a parent cannot be added elsewhere (addView throws), so it is
        // detached first.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        bubbleLayout.addView(view);
    }

    /** Shows the bubble on the given side of the anchor (Gravity TOP, BOTTOM, LEFT or RIGHT), moved by offset px. */
    public void show(View parent, int gravity, float offset) {
        // A second call while the bubble is showing does nothing; it does not move the bubble.
        if (isShowing()) return;
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Measuring with no constraints gives the content's natural size.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Width and height are WRAP_CONTENT (negative), so the measured size is used unless a
        // caller has set a fixed positive size.
        int w = getWidth() > 0 ? getWidth() : bubbleLayout.getMeasuredWidth();
        int h = getHeight() > 0 ? getHeight() : bubbleLayout.getMeasuredHeight();
        int x;
        int y;
        switch (gravity) {
            case Gravity.BOTTOM:
                // Centres the bubble horizontally under the anchor. For example, anchor x 100 and
                // width 200 with bubble width 80 and offset 0 gives x = 100 + 100 - 40 = 160.
                // offset moves the bubble along the anchor's edge: horizontally for TOP and
                // BOTTOM, vertically for LEFT and RIGHT.
                x = location[0] + parent.getWidth() / 2 - w / 2 + (int) offset;
                y = location[1] + parent.getHeight();
                break;
            case Gravity.LEFT:
                // The bubble's right edge meets the anchor's left edge.
                x = location[0] - w;
                y = location[1] + parent.getHeight() / 2 - h / 2 + (int) offset;
                break;
            case Gravity.RIGHT:
                x = location[0] + parent.getWidth();
                y = location[1] + parent.getHeight() / 2 - h / 2 + (int) offset;
                break;
            case Gravity.TOP:
            // Any other gravity is treated as TOP; near the top of the screen y can go negative.
            default:
                x = location[0] + parent.getWidth() / 2 - w / 2 + (int) offset;
                y = location[1] - h;
                break;
        }
        // NO_GRAVITY makes x and y the popup's top-left corner in screen coordinates.
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    Context getContext() {
        return context;
    }
}
