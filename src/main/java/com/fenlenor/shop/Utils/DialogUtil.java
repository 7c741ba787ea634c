/*
 * builder creates the views and the Dialog, and every other method uses the fields it sets, so
 * builder must be called first or they hit null fields. Buttons start hidden, while the title and
 * message start visible with empty text until setGone hides them. Each button setter shows its
 * button and recomputes the divider, so setGone must come before the setters. Each button click
 * runs its listener and then dismisses the dialog.
 */
package com.fenlenor.shop.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenlenor.shop.R;

/**
 * A confirm dialog built in a chain: {@code new DialogUtil(act).builder().setGone().setTitle(..)
 * .setNegativeButton(..).setPositiveButton(..).show()}. Both buttons close the dialog after their listener.
 */
public class DialogUtil {

    private final Activity activity;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View divider;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public DialogUtil builder() {
        DensityUtils d = new DensityUtils();
        int pad = d.dip2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The rounded corners show only because the window background is made transparent below.
        bg.setCornerRadius(d.dip2px(activity, 10));
        root.setBackground(bg);
        root.setMinimumWidth(d.dip2px(activity, 270));

        txtTitle = new TextView(activity);
        txtTitle.setId(R.id.dialog_util_title);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(16);
        txtTitle.setTextColor(Color.parseColor("#333333"));
        // Half the usual bottom padding keeps the title close to the message.
        txtTitle.setPadding(pad, pad, pad, pad / 2);
        root.addView(txtTitle);

        txtMsg = new TextView(activity);
        txtMsg.setId(R.id.dialog_util_msg);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setTextSize(14);
        txtMsg.setTextColor(Color.parseColor("#666666"));
        txtMsg.setPadding(pad, 0, pad, pad);
        root.addView(txtMsg);

        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // A 1px rule between the text and the buttons.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = button(R.id.dialog_util_negative, pad);
        divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        btnPos = button(R.id.dialog_util_positive, pad);
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // A 1px vertical divider, kept hidden unless both buttons are visible.
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        // Each builder call replaces the dialog and all views, so views from an earlier call no
        // longer belong to the dialog shown.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Lets the white rounded root be the only visible background.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    private TextView button(int id, int pad) {
        TextView b = new TextView(activity);
        b.setId(id);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(16);
        // Integer arithmetic: 44px of padding gives 33px.
        b.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        // Hidden until its setter fills it.
        b.setVisibility(View.GONE);
        return b;
    }

    /** Hides every part; each setter shows the part it fills. */
    public DialogUtil setGone() {
        // Without this call, an unset title or message still takes up its padding as empty space.
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    public DialogUtil setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogUtil setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogUtil setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DialogUtil setNegativeButton(String text, int colorRes, boolean bold, View.OnClickListener listener) {
        fill(btnNeg, text, colorRes, bold, listener);
        return this;
    }

    public DialogUtil setPositiveButton(String text, int colorRes, boolean bold, View.OnClickListener listener) {
        fill(btnPos, text, colorRes, bold, listener);
        return this;
    }

    private void fill(TextView b, String text, int colorRes, boolean bold, final View.OnClickListener listener) {
        b.setText(text);
        // colorRes is a color resource id, not a color value; ContextCompat resolves it and throws
        // if it is not a color.
        b.setTextColor(ContextCompat.getColor(activity, colorRes));
        b.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        b.setVisibility(View.VISIBLE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still closes the dialog.
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            }
        });
        // Recomputed on each fill. For example, after setGone with only setPositiveButton called,
        // the divider stays hidden.
        divider.setVisibility(btnNeg.getVisibility() == View.VISIBLE && btnPos.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // Valid only after builder has created the dialog.
        dialog.show();
    }
}
