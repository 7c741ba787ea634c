/*
 * Shows a long-press menu above a view: init stores the anchor, items and listener and installs a
 * long-click handler that calls show. Each show builds a fresh row of TextViews, adds the optional
 * indicator below it, measures the whole column and opens a PopupWindow centred over the anchor.
 * Tapping a choice goes through onPopupItemClick, which closes the window first and then reports
 * the anchor and the index. The window field holds only the latest popup, which isShowing and
 * hidePopupListWindow act on.
 */
package com.fenlenor.shop.Yunxin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A long-press menu: a dark row of choices above the pressed view, with a small arrow (the
 * indicator) pointing at it. A choice tells the listener its index and closes the menu.
 */
public class PopupList {
    private Context context;
    private View anchor;
    /**
     * Handed to the listener as its second argument; no method in this class assigns it.
     */
    private int contextPosition;
    private List<String> items = new ArrayList<>();
    private OnPopupListClickListener listener;
    /**
     * One View reused across shows; show detaches it from its previous parent before adding it
     * again.
     */
    private View indicator;
    private PopupWindow window;

    public interface OnPopupListClickListener {
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    /** Shows the menu of items when anchor is long-pressed. */
    public void init(Context context, View anchor, List<String> items, OnPopupListClickListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.items = items;
        this.listener = listener;
        // Returning true consumes the long press, so no ordinary click fires when the finger
        // lifts.
        anchor.setOnLongClickListener(v -> {
            show();
            return true;
        });
    }

    public void setIndicatorView(View indicator) {
        this.indicator = indicator;
    }

    /** A downward triangle of the given size and colour. */
    public View getDefaultIndicatorView(int width, int height, int color) {
        // The path runs from top-left to top-right to bottom-centre, giving a triangle that points
        // down at the anchor. Its size comes from the layout params set below, not from the
        // arguments directly.
        View v = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(color);
                Path p = new Path();
                p.moveTo(0, 0);
                p.lineTo(getWidth(), 0);
                p.lineTo(getWidth() / 2f, getHeight());
                p.close();
                canvas.drawPath(p, paint);
            }
        };
        v.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return v;
    }

    public int dp2px(float dp) {
        // Needs context, so init must run first. For example, 5 dp at density 2.75 gives 13.75 +
        // 0.5 = 14.25, which is cast to 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void hidePopupListWindow() {
        // Does nothing when the menu was never shown or is already closed.
        if (isShowing()) window.dismiss();
    }

    private void show() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.DKGRAY);
        bg.setCornerRadius(dp2px(5));
        row.setBackground(bg);
        for (int i = 0; i < items.size(); i++) {
            TextView tv = new TextView(context);
            tv.setText(items.get(i));
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(14);
            tv.setPadding(dp2px(12), dp2px(8), dp2px(12), dp2px(8));
            final int position = i;
            // The index is copied into a final local so each lambda keeps its own value of i.
            tv.setOnClickListener(v -> onPopupItemClick(this, position, v));
            row.addView(tv);
        }
        column.addView(row);
        if (indicator != null) {
            // A View can have only one parent, and addView throws on a view that already has one;
            // removing it from the last menu's column lets the indicator be shown again.
            if (indicator.getParent() instanceof ViewGroup) ((ViewGroup) indicator.getParent()).removeView(indicator);
            column.addView(indicator);
        }
        window = new PopupWindow(column, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background together with outside-touchable lets a tap outside the popup close it,
        // while the transparent colour keeps only the row's own rounded background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Measured before it is shown, so its width and height are known when the position is
        // computed.
        column.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // Centres the menu on the anchor: with the anchor at x 100 and 200 px wide and the menu
        // 160 px wide, x = 100 + 100 − 80 = 120. The y value puts the menu's bottom edge at the
        // anchor's top, and both values are clamped to 0 at the screen edge.
        int x = loc[0] + anchor.getWidth() / 2 - column.getMeasuredWidth() / 2;
        int y = loc[1] - column.getMeasuredHeight();
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    /** A choice was tapped: tell the listener, then close. */
    public static void onPopupItemClick(PopupList popupList, int position, View view) {
        // Closing comes before the callback, so a listener that opens another window is not
        // covered by this one.
        popupList.hidePopupListWindow();
        if (popupList.listener != null) {
            popupList.listener.onPopupListClick(popupList.anchor, popupList.contextPosition, position);
        }
    }

    /**
     * Same effect as onPopupItemClick.
     */
    public static void dispatchItemClick(PopupList popupList, int position, View view) {
        onPopupItemClick(popupList, position, view);
    }
}
