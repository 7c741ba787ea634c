// Stand-in for Android-PickerView (com.bigkoo.pickerview): a time picker shown as a bottom dialog with a
// number wheel per shown column (year .. seconds) inside the start/end range; confirm hands the date to
// the options' OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        this.options = options;
        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
        clamp();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        if (dialog != null) refresh();
    }

    private void clamp() {
        if (options.startDate != null && current.before(options.startDate)) current.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && current.after(options.endDate)) current.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * This stub always shows the picker in a Dialog with platform NumberPicker wheels. The library
     * adds it to the activity's decor view unless isDialog is set, and draws its own wheels. The
     * library also applies options this stub never reads, such as textSizeTitle, textSizeContent,
     * textColorOut, dividerColor, lineSpacingMultiplier, itemsVisibleCount and isCenterLabel.
     */
    public void show() {
        if (isShowing()) return;
        Context ctx = options.context;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = button(ctx, options.textContentCancel == null ? "取消" : options.textContentCancel, options.textColorCancel);
        TextView title = button(ctx, options.textContentTitle == null ? "" : options.textContentTitle, options.textColorTitle);
        TextView submit = button(ctx, options.textContentConfirm == null ? "确定" : options.textContentConfirm, options.textColorConfirm);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);

        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        String[] labels = {options.label_year, options.label_month, options.label_day,
                options.label_hours, options.label_minutes, options.label_seconds};
        for (int i = 0; i < 6; i++) {
            if (options.type != null && i < options.type.length && !options.type[i]) continue;
            NumberPicker wheel = new NumberPicker(ctx);
            wheel.setWrapSelectorWheel(options.cyclic);
            final int index = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                current.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                clamp();
                refresh();
            });
            wheels[i] = wheel;
            row.addView(wheel);
            if (labels[i] != null) {
                TextView label = new TextView(ctx);
                label.setText(labels[i]);
                label.setTextColor(options.textColorCenter);
                row.addView(label);
            }
        }
        root.addView(row);
        refresh();

        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(options.bgColorWheel));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(current.getTime(), v);
        });
        dialog.show();
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            NumberPicker w = wheels[i];
            if (w == null) continue;
            int min;
            int max;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
                    max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            w.setMinValue(min);
            w.setMaxValue(max);
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            w.setValue(Math.max(min, Math.min(max, value)));
        }
    }

    private static TextView button(Context ctx, String text, int color) {
        TextView b = new TextView(ctx);
        b.setText(text);
        b.setTextColor(color);
        // The size is fixed at 16 for all three bar texts here; the library sizes the buttons from
        // textSizeSubmitCancel and the title from textSizeTitle.
        b.setTextSize(16);
        int p = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        b.setPadding(p, p, p, p);
        b.setGravity(Gravity.CENTER);
        return b;
    }

    /** The wheels, year to seconds (null for a hidden column). */
    public View[] getWheels() {
        return wheels;
    }
}
