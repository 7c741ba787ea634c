/*
 * Detects the soft keyboard opening and closing from changes in the height of the window's visible
 * frame. The first layout pass records a baseline height. Each later pass compares the new height
 * with it: a drop of over 200 px reports keyBoardShow and a rise of over 200 px reports
 * keyBoardHide, and either one moves the baseline. Smaller changes leave the baseline alone and
 * report nothing.
 */
package com.fenlenor.shop.Yunxin.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Watches the visible height of an activity's window: a drop of over 200 px is the keyboard opening. */
public class SoftKeyBoardListener {
    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Example: the baseline is 1920, and the keyboard opens and the height becomes
                // 1100. The drop is 820, which is over 200, so keyBoardShow is called and the
                // baseline becomes 1100. Returning to 1920 is a rise of 820, so keyBoardHide is
                // called.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight - height > 200) {
                    visibleHeight = height;
                    if (listener != null) listener.keyBoardShow();
                } else if (height - visibleHeight > 200) {
                    visibleHeight = height;
                    if (listener != null) listener.keyBoardHide();
                }
            }
        });
    }

    /**
     * The layout listener registered on the view tree keeps the instance alive; callers hold no
     * reference, and no method here removes it.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
