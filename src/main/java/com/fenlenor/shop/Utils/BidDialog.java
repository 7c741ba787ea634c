/*
 * Builds the filter dialog's layout in code: a title, a three-column grid of the eight state
 * names, a warning checkbox and two buttons, shown full width at the top of the screen. The
 * selected list holds one flag per code, and grid clicks keep at most one flag true. 确定 dismisses
 * the dialog, picks the code whose flag is set and reports it together with the checkbox. 重置 only
 * clears the controls and leaves the dialog open.
 */
package com.fenlenor.shop.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Bid.Adapter.Bid_GridAdapter;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The filter of the bid lists: one bid state (or none) and whether only bids with a warning are shown.
 * 确定 hands the state code ("" for none) and the warning choice to the listener; 重置 clears both.
 */
public class BidDialog extends Dialog {

    /**
     * state is a code from CODES, or "" when no state is chosen.
     */
    public interface OnMyClickListener {
        void onMyClick(String state, boolean warning);
    }

    /** The states a bid can be in, as BidListAdapter shows them, with their codes. */
    private static final List<String> NAMES = Arrays.asList("待投标", "已投标", "待定标", "已中标", "不参与", "未中标", "已逾期", "已终止");
    /**
     * Pairs with NAMES by index, and both must keep the same length and order. There is no "8", so
     * the last position, 7, maps to "9".
     */
    private static final List<String> CODES = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "9");

    private final Context context;
    /**
     * state and warning are read only in onCreate, to preselect the controls.
     */
    private String state;
    private boolean warning;
    private OnMyClickListener listener;
    /**
     * One flag per CODES entry, filled in onCreate and handed to the adapter.
     */
    private final ArrayList<Boolean> selected = new ArrayList<>();
    private Bid_GridAdapter adapter;
    private CheckBox checkWarning;

    public BidDialog(Context context, String state, Boolean warning) {
        super(context);
        this.context = context;
        // A null state becomes "", which matches no code, so nothing is preselected; a null
        // warning becomes false.
        this.state = state == null ? "" : state;
        this.warning = warning != null && warning;
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp turned into pixels for the panel's padding on all four sides.
        int pad = DensityUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("投标状态");
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        // Preselects the entry matching the given state; for example, state "3" gives true only at
        // position 2.
        for (String code : CODES) selected.add(code.equals(state));
        RecyclerView grid = new RecyclerView(context);
        grid.setId(R.id.bid_dialog_grid);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new Bid_GridAdapter(context);
        adapter.setOnItemClickListener(new Bid_GridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicking the selected entry clears it, leaving none selected. With position 2
                // selected, clicking 2 sets every flag false and then position 2 to !true, which
                // is false. Clicking 4 leaves only 4 true.
                boolean wasSelected = selected.get(position);
                for (int i = 0; i < selected.size(); i++) selected.set(i, false);
                selected.set(position, !wasSelected);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.updataList(new ArrayList<>(NAMES), selected);
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        checkWarning = new CheckBox(context);
        checkWarning.setId(R.id.bid_dialog_warning);
        checkWarning.setText("只看预警");
        checkWarning.setChecked(warning);
        root.addView(checkWarning);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView reset = button("重置", R.id.bid_dialog_reset, "#333333");
        TextView sure = button("确定", R.id.bid_dialog_sure, "#FFC700");
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < selected.size(); i++) selected.set(i, false);
                adapter.notifyDataSetChanged();
                // Neither dismisses nor calls the listener; the cleared choice reaches the caller
                // only when 确定 is pressed.
                checkWarning.setChecked(false);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = "";
                // At most one flag is true, so this finds that code; with none true, code stays
                // "".
                for (int i = 0; i < selected.size(); i++) if (selected.get(i)) code = CODES.get(i);
                // The dialog closes before the listener runs; the checkbox is read afterwards,
                // which still works on the dismissed view.
                dismiss();
                if (listener != null) listener.onMyClick(code, checkWarning.isChecked());
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // The transparent background removes the default dialog frame, and top gravity with
        // MATCH_PARENT width turns the dialog into a full-width panel at the top; getWindow can be
        // null, hence the check.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds a centred text button with 10dp of vertical padding; the caller adds the click
     * listener.
     */
    private TextView button(String text, int id, String color) {
        TextView b = new TextView(context);
        b.setId(id);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(15);
        b.setTextColor(Color.parseColor(color));
        int p = DensityUtils.dip2px(context, 10);
        b.setPadding(0, p, 0, p);
        return b;
    }
}
