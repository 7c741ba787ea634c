/*
 * Turns a list of NormalBean rows into editable cards in a RecyclerView: each card hides its
 * plain-text labels and shows editable name, parameter, unit, price and quantity fields, a
 * minus/plus stepper and a delete icon. updataList supplies the list and a starting number, and it
 * must run before the RecyclerView asks for a count, because getItemCount reads items without a
 * null check. Every edit that leaves a field non-empty is passed to the hosting AdditionalActivity
 * with the row position and the string "add", and the delete icon asks that activity to remove the
 * row. For this, the Context given to the constructor is cast to AdditionalActivity. Each EditText
 * keeps its current TextWatcher in its view tag, so a later bind can detach it before new text is
 * written.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.Bean.NormalBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IsClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HorCustAddendumAdapter extends RecyclerView.Adapter<HorCustAddendumAdapter.ViewHolder> {
    private Context context;
    /**
     * Rows to display. This stays null until updataList runs, and updataList turns a null argument
     * into an empty list.
     */
    private List<NormalBean> items;
    /**
     * Numeric string for the number shown before the first row. onBindViewHolder parses it with
     * Integer.parseInt, so it must hold an integer or binding throws NumberFormatException.
     */
    private String locanumber;

    public HorCustAddendumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() { return items.size(); }

    /**
     * 更新信息
     *
     * @param items
     */
    public void updataList(List<NormalBean> items, String number) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if (items == null)
            items = new ArrayList<>();
        this.items = items;
        this.locanumber = number;
        // Every row is rebound, so all serial numbers are recomputed from the new starting number.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Opts this holder out of reuse, so its views and the watchers attached below stay tied to
        // the row bound here.
        holder.setIsRecyclable(false);
        // The fixed-text labels are hidden and the editable containers shown. As a result, every
        // row of this adapter is in edit mode with a delete icon.
        holder.tx_normal_name.setVisibility(View.GONE);
        holder.tx_normal_parameter.setVisibility(View.GONE);
        holder.tx_normal_unit.setVisibility(View.GONE);
        holder.tx_normal_price.setVisibility(View.GONE);

        holder.ima_additional_delete.setVisibility(View.VISIBLE);
        holder.lin_normal_name.setVisibility(View.VISIBLE);
        holder.lin_change_partem.setVisibility(View.VISIBLE);
        holder.lin_change_unit.setVisibility(View.VISIBLE);
        holder.lin_change_price.setVisibility(View.VISIBLE);

        // Numbers continue from locanumber. With locanumber "3", position 0 shows 4 and position 2
        // shows 6.
        holder.tx_normal_num.setText(Integer.parseInt(locanumber) + position + 1 + "");
        // Old watchers come off before setText. Without this, filling the fields with this row's
        // stored values would be reported back to the activity as user edits.
        removeWatcher(holder.edi_change_name);
        removeWatcher(holder.edi_custorder_params);
        removeWatcher(holder.edi_custorder_unit);
        removeWatcher(holder.edi_change_price);
        removeWatcher(holder.edi_customized_num);
        // Stored values are written as strings. The quantity and price are therefore shown exactly
        // as the bean holds them.
        holder.edi_change_name.setText(items.get(position).getName());
        holder.edi_custorder_params.setText(items.get(position).getParams());
        holder.edi_custorder_unit.setText(items.get(position).getUnit());
        holder.edi_change_price.setText(items.get(position).getUnit_price());
        holder.edi_customized_num.setText(items.get(position).getQuantities());

        // Minus button. When the field is empty or "0", the minus label turns grey and the value
        // stays. Otherwise the count drops by one, so "5" becomes "4", and the label greys once
        // the result reaches 0. The setText below fires the quantity watcher, which reports the
        // new count. Text that is not a number makes parseInt throw.
        holder.lin_customizednum_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num =   holder.edi_customized_num.getText().toString();
                if (num.equals("")||num.equals("0")){
                    holder.tx_customized_reduce.setTextColor(Color.parseColor("#cccccc"));
                }else {
                    int number = Integer.parseInt(num) - 1;
                    if (number==0){
                        holder.tx_customized_reduce.setTextColor(Color.parseColor("#cccccc"));
                    }else {
                        holder.tx_customized_reduce.setTextColor(Color.parseColor("#444444"));
                        if (number <=999999){
                            holder.tx_customized_reduce.setTextColor(Color.parseColor("#444444"));
                        }
                    }
                    holder.edi_customized_num.setText(String.valueOf(number));
                }
            }
        });
        // Plus button, capped at 999999. When the field is empty or exactly "999999", the plus
        // label turns grey and nothing changes. Otherwise "12" becomes "13", the label is dark,
        // and the quantity watcher reports the new value.
        holder.lin_customized_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num =   holder.edi_customized_num.getText().toString();
                if (num.equals("")||num.equals("999999")){
                    holder.tx_customized_add.setTextColor(Color.parseColor("#cccccc"));
                }else {
                    int number =  Integer.parseInt(num) + 1;
                    // Typed text above the cap gets past the string check above, so it is caught
                    // here. For example, "1000000" gives 1000001, which greys the label and
                    // returns without writing.
                    if (number > 999999){
                        holder.tx_customized_add.setTextColor(Color.parseColor("#cccccc"));
                        return;
                    }else {
                        holder.tx_customized_add.setTextColor(Color.parseColor("#444444"));
                    }
                    holder.edi_customized_num.setText(String.valueOf(number));
                }
            }
        });
        // Same tag-based detach as removeWatcher. Each field repeats it just before its new
        // watcher is attached.
        if (holder.edi_customized_num.getTag() != null && holder.edi_customized_num.getTag() instanceof TextWatcher) {
            holder.edi_customized_num.removeTextChangedListener((TextWatcher) holder.edi_customized_num.getTag());
        }
        TextWatcher  tw_customized_num = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text is sent, so clearing the field sends no update. The text is
                // parsed as an int, so "7" calls HorChangeQUA(position, 7, "add").
                if (editable != null && !editable.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangeQUA(position, Integer.parseInt(editable.toString()), "add");
                }
            }
        };

        holder.edi_customized_num.addTextChangedListener(tw_customized_num);
        // Keeping the watcher in the tag is what lets the next bind, and removeWatcher, find and
        // detach it.
        holder.edi_customized_num.setTag(tw_customized_num);
        // The cursor shows only while the field has focus. The same focus listener is set on each
        // editable field below.
        holder.edi_customized_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.edi_customized_num.setCursorVisible(false);
                } else {
                    holder.edi_customized_num.setCursorVisible(true);
                }
            }
        });

        // The delete tap reaches the activity only when IsClickUtils.ischeck() returns true. It
        // passes the position captured at this bind.
        holder.ima_additional_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsClickUtils.ischeck()) {
                    ((AdditionalActivity) context).HorDelete(position, "add");
                }
            }
        });
        if (holder.edi_change_name.getTag() != null && holder.edi_change_name.getTag() instanceof TextWatcher) {
            holder.edi_change_name.removeTextChangedListener((TextWatcher) holder.edi_change_name.getTag());
        }
        TextWatcher  tw_customized_name = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty name edit is sent as the full current text. An empty field sends
                // nothing.
                if (editable != null && !editable.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangename(position, editable.toString(), "add");
                }
            }
        };

        holder.edi_change_name.addTextChangedListener(tw_customized_name);
        holder.edi_change_name.setTag(tw_customized_name);
        holder.edi_change_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.edi_change_name.setCursorVisible(false);
                } else {
                    holder.edi_change_name.setCursorVisible(true);
                }
            }
        });
        if (holder.edi_custorder_params.getTag() != null && holder.edi_custorder_params.getTag() instanceof TextWatcher) {
            holder.edi_custorder_params.removeTextChangedListener((TextWatcher) holder.edi_custorder_params.getTag());
        }
        TextWatcher  tw_customized_parm = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Parameter edits follow the same rule: only non-empty text is sent, tagged "add".
                if (editable != null && !editable.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangeparams(position, editable.toString(), "add");
                }
            }
        };

        holder.edi_custorder_params.addTextChangedListener(tw_customized_parm);
        holder.edi_custorder_params.setTag(tw_customized_parm);
        holder.edi_custorder_params.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.edi_custorder_params.setCursorVisible(false);
                } else {
                    holder.edi_custorder_params.setCursorVisible(true);
                }
            }
        });
        if (holder.edi_custorder_unit.getTag() != null && holder.edi_custorder_unit.getTag() instanceof TextWatcher) {
            holder.edi_custorder_unit.removeTextChangedListener((TextWatcher) holder.edi_custorder_unit.getTag());
        }
        TextWatcher  tw_customized_unit = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unit edits are forwarded as text with the bound position. Empty text is skipped.
                if (editable != null && !editable.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangeunit(position, editable.toString(), "add");
                }
            }
        };

        holder.edi_custorder_unit.addTextChangedListener(tw_customized_unit);
        holder.edi_custorder_unit.setTag(tw_customized_unit);
        holder.edi_custorder_unit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.edi_custorder_unit.setCursorVisible(false);
                } else {
                    holder.edi_custorder_unit.setCursorVisible(true);
                }
            }
        });
        if (holder.edi_change_price.getTag() != null && holder.edi_change_price.getTag() instanceof TextWatcher) {
            holder.edi_change_price.removeTextChangedListener((TextWatcher) holder.edi_change_price.getTag());
        }
        TextWatcher  tw_customized_price = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Price edits are passed on as the raw string, not parsed here, so any format
                // checks are left to the activity.
                if (editable != null && !editable.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangeprice(position, editable.toString(), "add");
                }
            }
        };

        holder.edi_change_price.addTextChangedListener(tw_customized_price);
        holder.edi_change_price.setTag(tw_customized_price);
        holder.edi_change_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.edi_change_price.setCursorVisible(false);
                } else {
                    holder.edi_change_price.setCursorVisible(true);
                }
            }
        });

    }
    /**
     * Detaches the watcher stored in the tag. A null tag fails the instanceof test, so a field
     * that has never been bound is skipped.
     */
    private static void removeWatcher(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the item view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_horadditional, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 序号
         */
        TextView tx_normal_num;
        /**
         * 固定产品名
         */
        TextView tx_normal_name;
        /**
         * 固定产品参数
         */
        TextView tx_normal_parameter;
        /**
         * 固定产品单位
         */
        TextView tx_normal_unit;
        /**
         * 固定产品价格
         */
        TextView tx_normal_price;
        LinearLayout lin_customized_number;
        LinearLayout lin_customizednum_reduce;
        TextView tx_customized_reduce;
        EditText edi_customized_num;
        LinearLayout lin_customized_add;
        TextView tx_customized_add;
        LinearLayout lin_normal_name;
        ImageView ima_additional_delete;
        EditText edi_change_name;
        LinearLayout lin_change_partem;
        EditText edi_custorder_params;
        LinearLayout lin_change_unit;
        EditText edi_custorder_unit;
        LinearLayout lin_change_price;
        EditText edi_change_price;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tx_normal_num = itemView.findViewById(R.id.tx_normal_num);
            this.tx_normal_name = itemView.findViewById(R.id.tx_normal_name);
            this.tx_normal_parameter = itemView.findViewById(R.id.tx_normal_parameter);
            this.tx_normal_unit = itemView.findViewById(R.id.tx_normal_unit);
            this.tx_normal_price = itemView.findViewById(R.id.tx_normal_price);
            this.lin_customized_number = itemView.findViewById(R.id.lin_customized_number);
            this.lin_customizednum_reduce = itemView.findViewById(R.id.lin_customizednum_reduce);
            this.tx_customized_reduce= itemView.findViewById(R.id.tx_customized_reduce);
            this.edi_customized_num= itemView.findViewById(R.id.edi_customized_num);
            this.lin_customized_add = itemView.findViewById(R.id.lin_customized_add);
            this.tx_customized_add= itemView.findViewById(R.id.tx_customized_add);
            this.lin_normal_name = itemView.findViewById(R.id.lin_normal_name);
            this.ima_additional_delete = itemView.findViewById(R.id.ima_additional_delete);
            this.edi_change_name = itemView.findViewById(R.id.edi_change_name);
            this.lin_change_partem = itemView.findViewById(R.id.lin_change_partem);
            this.edi_custorder_params = itemView.findViewById(R.id.edi_custorder_params);
            this.lin_change_unit = itemView.findViewById(R.id.lin_change_unit);
            this.edi_custorder_unit = itemView.findViewById(R.id.edi_custorder_unit);
            this.lin_change_price = itemView.findViewById(R.id.lin_change_price);
            this.edi_change_price = itemView.findViewById(R.id.edi_change_price);
        }
    }
}
