/*
 * A DialogFragment that builds its content in code: a white row for each MenuItem, then a separate
 * 取消 row that closes the dialog. onCreateView strips the dialog window's title and background and
 * pins it to the bottom. onStart then stretches the window to full width. setMenuItems has to be
 * called before the view is created, because the rows are built once from the current list.
 */
package com.fenlenor.shop.Yunxin.util.bottom_menu;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A menu that rises from the bottom of the screen: one row per item, then 取消. */
public class BottomMenuFragment extends DialogFragment {
    private List<MenuItem> menuItems = new ArrayList<>();

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        // Null becomes an empty list, so the loop in onCreateView never meets null and shows only
        // the 取消 row.
        this.menuItems = menuItems == null ? new ArrayList<>() : menuItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window w = getDialog().getWindow();
            // Window features must be requested before the dialog's content is set, which has not
            // happened yet while onCreateView runs.
            w.requestFeature(Window.FEATURE_NO_TITLE);
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setGravity(Gravity.BOTTOM);
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));
        for (MenuItem item : menuItems) {
            TextView tv = row(item.getText());
            // Only the item's own listener runs, and tapping an item does not dismiss the menu;
            // that is left to the listener.
            tv.setOnClickListener(item.getMenuItemOnClickListener());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 1 px gap lets the grey root background show through as a thin divider between
            // the white rows.
            lp.bottomMargin = 1;
            root.addView(tv, lp);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8 dp gap sets 取消 apart; at density 3 this is 24 px.
        lp.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
        root.addView(cancel, lp);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Done in onStart, once the dialog window is showing, so it spans the screen's full
            // width instead of the dialog's default width.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(String text) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#222222"));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        // 14 dp of padding on every side; the cast drops any fraction, so at density 2.75 the 38.5
        // becomes 38 px.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
