/*
 * Shows one numeric input row per JSON object in the array, labelled with the object's name and
 * unit, and reports every edit to the hosting ShoppingDetailsActivity through Quantity(position,
 * text). Each item view holds two forms: a one-line form with the label beside the input, and a
 * two-line form with the label above a second input. A global layout listener picks between them
 * after measuring the label. The holder keeps the last layout listener and text watchers so that a
 * rebind can detach them before it attaches new ones for the new position.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.DoubleUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalcularAdapter extends RecyclerView.Adapter<CalcularAdapter.ViewHolder> {
    private Context context;
    private JSONArray list;
    /**
     * Starts at 0 and becomes 1 when clear() is called. Nothing sets it back, so from then on
     * every bind empties both inputs.
     */
    private int txtclear = 0;

    public CalcularAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only sets the flag and does not notify, so inputs are emptied when rows are next bound, for
     * example after the caller refreshes the adapter.
     */
    public void clear() {
        txtclear = 1;
    }

    @Override
    public int getItemCount() {
        return list.length();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The previous bind's watchers are detached first, so the setText calls below and later
        // typing do not report to an old position. Without this, a recycled row would overwrite
        // another row's quantity.
        holder.edi_calcular.removeTextChangedListener(holder.watcher);
        holder.edi_calcular1.removeTextChangedListener(holder.watcher1);

        try {
            // Each element must be an object with string keys name and unit. If either key is
            // missing, the JSONException is swallowed below, so the label, hints and clearing are
            // skipped while the watchers are still attached.
            JSONObject object = new JSONObject(list.get(position).toString());
            final String name = object.getString("name");
            final String unit = object.getString("unit");

            // Switch to the two-line layout when the label does not fit next to the input
            ViewTreeObserver viewTreeObserver = holder.tx_calcular_type.getViewTreeObserver();
            if (holder.layoutListener != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(holder.layoutListener);
            }
            viewTreeObserver.addOnGlobalLayoutListener(holder.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A listener of an earlier bind, kept by the window once the row was attached,
                    // removes itself instead of writing the old row's label.
                    if (holder.layoutListener != this) {
                        holder.tx_calcular_type.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    Paint paint = holder.tx_calcular_type.getPaint();
                    paint.setTextSize(holder.tx_calcular_type.getTextSize());
                    // The text is measured with the label's own paint and text size. Example: for
                    // name Rice and unit kg the text is "Rice  (kg)"; if it measures 340 px while
                    // the one-line label is 300 px wide, the row switches to the two-line form.
                    int textWidth = (int) paint.measureText(name + "  (" + unit + ")");
                    holder.tx_calcular_type.setText(name + "  (" + unit + ")");
                    // The listener stays registered until the next bind, so this check runs again
                    // on each layout pass and the row can switch forms when the width changes.
                    if (textWidth > holder.tx_calcular_type.getWidth()) {
                        holder.tx_calcular_type.setVisibility(View.GONE);
                        holder.edi_calcular.setVisibility(View.GONE);
                        holder.view_calcular.setVisibility(View.GONE);
                        holder.edi_calcular1.setVisibility(View.VISIBLE);
                        holder.view_calcular1.setVisibility(View.VISIBLE);
                        holder.tx_calcular_types.setVisibility(View.VISIBLE);
                        holder.tx_calcular_types.setText(name + "  (" + unit + ")");
                    } else {
                        holder.tx_calcular_type.setVisibility(View.VISIBLE);
                        holder.edi_calcular.setVisibility(View.VISIBLE);
                        holder.view_calcular.setVisibility(View.VISIBLE);
                        holder.edi_calcular1.setVisibility(View.GONE);
                        holder.view_calcular1.setVisibility(View.GONE);
                        holder.tx_calcular_types.setVisibility(View.GONE);
                    }
                }
            });

            // Both inputs get the same hint, a fixed prompt followed by the name, because either
            // one may be the visible input.
            holder.edi_calcular.setHint("请输入" + name);
            holder.edi_calcular1.setHint("请输入" + name);
            if (txtclear == 1) {
                // No watcher is attached at this point, so clearing does not send an empty
                // quantity to the activity.
                holder.edi_calcular.setText("");
                holder.edi_calcular1.setText("");
            }
        } catch (JSONException e) {
        }
        // The position is the one captured at bind time. The context must be a
        // ShoppingDetailsActivity, or the cast fails on the first edit.
        holder.edi_calcular.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is reported too, so deleting every digit also clears this row's
                // value in the activity.
                if (s != null) {
                    ((ShoppingDetailsActivity) context).Quantity(position, s.toString());
                }
            }
        });

        holder.edi_calcular.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss, a non-empty value is rewritten through DoubleUtil.keepDecimal.
                // Because the watcher is attached, that setText also reports the reformatted text
                // to the activity.
                if (!hasFocus) {
                    holder.edi_calcular.setCursorVisible(false);
                    if (!holder.edi_calcular.getText().toString().equals("")) {
                        holder.edi_calcular.setText(DoubleUtil.keepDecimal(holder.edi_calcular.getText().toString()));
                    }
                } else {
                    holder.edi_calcular.setCursorVisible(true);
                }
            }
        });


        // Reports in the same way as the one-line input, so the row's quantity reaches the
        // activity under the same position whichever form is visible.
        holder.edi_calcular1.addTextChangedListener(holder.watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    ((ShoppingDetailsActivity) context).Quantity(position, s.toString());
                }
            }
        });

        holder.edi_calcular1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.edi_calcular1.setCursorVisible(false);
                    if (!holder.edi_calcular1.getText().toString().equals("")) {
                        holder.edi_calcular1.setText(DoubleUtil.keepDecimal(holder.edi_calcular1.getText().toString()));
                        // Unlike the one-line input, this one moves the cursor to the end after
                        // the text is rewritten.
                        holder.edi_calcular1.setSelection(holder.edi_calcular1.getText().toString().length());
                    }

                } else {
                    holder.edi_calcular1.setCursorVisible(true);
                }
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calcular, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        DigitEditText edi_calcular;
        DigitEditText edi_calcular1;
        View view_calcular;
        View view_calcular1;
        TextView tx_calcular_type, tx_calcular_types;
        /**
         * These are the listener and watchers attached by the last onBindViewHolder, kept so the
         * next bind can remove them. The layout listener also marks the current bind for the
         * stale-listener check.
         */
        ViewTreeObserver.OnGlobalLayoutListener layoutListener;
        TextWatcher watcher, watcher1;

        public ViewHolder(View itemView) {
            super(itemView);
            tx_calcular_type = itemView.findViewById(R.id.tx_calcular_type);
            tx_calcular_types = itemView.findViewById(R.id.tx_calcular_types);
            edi_calcular = itemView.findViewById(R.id.edi_calcular);
            edi_calcular1 = itemView.findViewById(R.id.edi_calcular1);
            view_calcular = itemView.findViewById(R.id.view_calcular);
            view_calcular1 = itemView.findViewById(R.id.view_calcular1);
        }

    }
}
