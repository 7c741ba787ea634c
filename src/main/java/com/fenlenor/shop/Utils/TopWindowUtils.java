/*
 * Builds a rounded white box in code, with a bold title and a line of text, and shows it in a
 * PopupWindow pinned to the top of the activity's window. A static field holds one popup at a
 * time: show dismisses any earlier popup first, and dismiss closes it and forgets it. The popup is
 * shown from a post to the decor view, because showAtLocation needs a window token that may not
 * exist yet when show is called.
 */
package com.fenlenor.shop.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The banner at the top of the screen that tells why a permission is asked while the system asks it. */
public class TopWindowUtils {

    /**
     * The popup currently shown or waiting to be shown; it also lets a posted show tell whether a
     * newer popup has replaced it.
     */
    private static PopupWindow popupWindow;

    public static void show(Activity activity, String title, String text) {
        dismiss();
        if (activity == null || activity.isFinishing()) return;
        int pad = new DensityUtils().dip2px(activity, 12);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad);
        box.setBackground(bg);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(15);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        TextView tvText = new TextView(activity);
        tvText.setText(text);
        tvText.setTextColor(Color.parseColor("#666666"));
        tvText.setTextSize(13);
        box.addView(tvTitle);
        box.addView(tvText);
        // The popup is full width and as tall as its content. It is not focusable and is not
        // dismissed by outside touches, so it stays up while the permission dialog takes input and
        // must be closed through dismiss.
        final PopupWindow window = new PopupWindow(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        popupWindow = window;
        final View anchor = activity.getWindow().getDecorView();
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Skips the show if dismiss or a newer show has changed the field since posting,
                // or if the decor view is no longer attached to a window.
                if (popupWindow != window || anchor.getWindowToken() == null) return;
                try {
                    window.showAtLocation(anchor, Gravity.TOP, 0, 0);
                } catch (RuntimeException e) {
                    // A failed show clears the field, so later dismiss calls have nothing left to
                    // close.
                    popupWindow = null;
                }
            }
        });
    }

    public static void dismiss() {
        if (popupWindow != null) {
            try {
                // Errors from dismissing are swallowed and the field is cleared either way, so
                // dismiss can be called repeatedly or when nothing is shown.
                if (popupWindow.isShowing()) popupWindow.dismiss();
            } catch (RuntimeException ignored) {
            }
            popupWindow = null;
        }
    }
}
