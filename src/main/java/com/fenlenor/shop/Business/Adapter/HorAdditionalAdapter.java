/*
 * Shows order line entries as RecyclerView rows and reports each user edit back to the hosting
 * AdditionalActivity, tagging every call with "qingdan". Entries whose id is "0" get editable
 * name, params, unit and price fields plus a delete icon, while all others show those values as
 * read-only text. Every row has a quantity field with minus and plus buttons. updataList must run
 * before the list is shown, since items starts as null. Each bind detaches the fields' old text
 * watchers, fills the fields, then attaches new watchers that send later changes to the activity
 * by row position.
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

public class HorAdditionalAdapter extends RecyclerView.Adapter<HorAdditionalAdapter.ViewHolder> {
    /**
     * Null until updataList runs; getItemCount reads it directly, so the list must be set first.
     */
    private List<NormalBean> items;
    private Context context;

    public HorAdditionalAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list is swapped for an empty one, so getItemCount then returns 0; every row is
     * rebound afterwards.
     */
    public void updataList(List<NormalBean> relist) {
        if (relist == null) {
            relist = new ArrayList<>();
            this.items = relist;
        } else {
            this.items = relist;
        }

        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Keeps this holder out of RecyclerView's recycling pool, so its views and the watchers
        // stored in their tags are not handed to another position.
        holder.setIsRecyclable(false);
        // Old watchers are detached before any setText below, so filling the fields does not fire
        // callbacks that would report this row's values under an earlier bind's position.
        removeOldWatcher(holder.edi_change_name);
        removeOldWatcher(holder.edi_custorder_params);
        removeOldWatcher(holder.edi_custorder_unit);
        removeOldWatcher(holder.edi_change_price);
        removeOldWatcher(holder.edi_customized_num);
        // Id "0" selects the editable layout: the fields show in EditTexts and the delete icon is
        // visible, while the read-only TextViews are hidden.
        if (items.get(position).getId().equals("0")) {
            holder.tx_normal_name.setVisibility(View.GONE);
            holder.tx_normal_parameter.setVisibility(View.GONE);
            holder.tx_normal_unit.setVisibility(View.GONE);
            holder.tx_normal_price.setVisibility(View.GONE);
            holder.ima_additional_delete.setVisibility(View.VISIBLE);
            holder.lin_normal_name.setVisibility(View.VISIBLE);
            holder.lin_change_partem.setVisibility(View.VISIBLE);
            holder.lin_change_unit.setVisibility(View.VISIBLE);
            holder.lin_change_price.setVisibility(View.VISIBLE);
            // The row number is the 1-based position, so position 4 shows "5"; adding "" turns the
            // sum into text.
            holder.tx_normal_num.setText(position + 1 + "");
            holder.edi_change_name.setText(items.get(position).getName());
            holder.edi_custorder_params.setText(items.get(position).getParams());
            holder.edi_custorder_unit.setText(items.get(position).getUnit());
            holder.edi_change_price.setText(items.get(position).getUnit_price());
            holder.edi_customized_num.setText(items.get(position).getQuantities());

        } else {
            // Any other id hides the edit fields and delete icon and shows plain text, with the
            // price prefixed, so "12.5" shows as "¥ 12.5".
            holder.tx_normal_name.setVisibility(View.VISIBLE);
            holder.tx_normal_parameter.setVisibility(View.VISIBLE);
            holder.tx_normal_unit.setVisibility(View.VISIBLE);
            holder.tx_normal_price.setVisibility(View.VISIBLE);
            holder.ima_additional_delete.setVisibility(View.GONE);
            holder.lin_normal_name.setVisibility(View.GONE);
            holder.lin_change_partem.setVisibility(View.GONE);
            holder.lin_change_unit.setVisibility(View.GONE);
            holder.lin_change_price.setVisibility(View.GONE);
            holder.tx_normal_num.setText(position + 1 + "");
            holder.tx_normal_name.setText(items.get(position).getName());
            holder.tx_normal_parameter.setText(items.get(position).getParams());
            holder.tx_normal_unit.setText(items.get(position).getUnit());
            holder.tx_normal_price.setText("¥ " + items.get(position).getUnit_price());
            // The quantity field is filled in both layouts, so the plus and minus buttons work on
            // every row.
            holder.edi_customized_num.setText(items.get(position).getQuantities());

        }

        //数量减少

        holder.lin_customizednum_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处拿到int值
                String strnum = holder.edi_customized_num.getText().toString();

                // Empty or "0" text greys the minus label and leaves the value alone. Otherwise
                // the value drops by one, so "3" becomes "2" with a dark label and "1" becomes "0"
                // with a grey one.
                if (strnum.equals("") || strnum.equals("0")) {
                    holder.tx_customized_reduce.setTextColor(Color.parseColor("#cccccc"));
                    return;
                } else {
                    int num = Integer.parseInt(strnum);
                    int addnum = num - 1;
                    if (addnum == 0) {
                        holder.tx_customized_reduce.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        holder.tx_customized_reduce.setTextColor(Color.parseColor("#444444"));
                        if (addnum <= 999999) {
                            holder.tx_customized_reduce.setTextColor(Color.parseColor("#444444"));
                        }
                    }
                    // Writing the new value fires the quantity watcher attached below, which
                    // reports it; for example, "3" to "2" calls HorChangeQUA(position, 2,
                    // "qingdan").
                    holder.edi_customized_num.setText(String.valueOf(addnum));

                }

            }
        });
        holder.lin_customized_add.setOnClickListener(new View.OnClickListener() {
            //此处拿到int值
            @Override
            public void onClick(View v) {

                String strnum = holder.edi_customized_num.getText().toString();

                // Caps the quantity at 999999: that exact text, or empty text, greys the plus
                // label and returns, so "999999" never becomes "1000000", while "5" becomes "6"
                // with a dark label.
                if (strnum.equals("") || strnum.equals("999999")) {
                    holder.tx_customized_add.setTextColor(Color.parseColor("#cccccc"));
                    return;
                } else {
                    int num = Integer.parseInt(strnum);
                    int addnum = num + 1;
                    // A larger number typed by hand, such as "1000000", gives 1000001 here, so the
                    // label greys and the field is left unchanged.
                    if (addnum > 999999) {
                        holder.tx_customized_add.setTextColor(Color.parseColor("#cccccc"));
                        return;
                    } else {
                        holder.tx_customized_add.setTextColor(Color.parseColor("#444444"));
                    }
                    holder.edi_customized_num.setText(String.valueOf(addnum));

                }
            }
        });


        // The tag holds the watcher attached on the previous bind, and it is detached before a new
        // one is added, so repeated binds do not stack watchers on the field.
        if (holder.edi_customized_num.getTag() != null && holder.edi_customized_num.getTag() instanceof TextWatcher) {
            holder.edi_customized_num.removeTextChangedListener((TextWatcher) holder.edi_customized_num.getTag());
        }

        /**
         * 每个EditText绑定自己的TextWatcher，并保存在tag中，复用时先移除旧的
         */
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is not reported, so clearing the field sends nothing to the activity;
                // any other text is parsed as an int before it is sent.
                if (s != null && !s.toString().equals("")) {

                    ((AdditionalActivity) context).HorChangeQUA(position, Integer.parseInt(s.toString()), "qingdan");

                }
            }
        };
        // The watcher is stored in the tag so the next bind of this holder can find and detach it.
        holder.edi_customized_num.addTextChangedListener(textWatcher);
        holder.edi_customized_num.setTag(textWatcher);
        // The cursor is shown only while the field has focus; the same pattern repeats for each
        // edit field below.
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


        holder.ima_additional_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is forwarded only when IsClickUtils.ischeck() returns true, and it
                // passes the position captured when the row was bound.
                if (IsClickUtils.ischeck()) {
                    ((AdditionalActivity) context).HorDelete(position, "qingdan");
                }

            }
        });


        /**
         * EditText的name
         */
        if (holder.edi_change_name.getTag() != null && holder.edi_change_name.getTag() instanceof TextWatcher) {
            holder.edi_change_name.removeTextChangedListener((TextWatcher) holder.edi_change_name.getTag());
        }

        // Each bind creates new watcher objects, so the position they capture is the one from this
        // row's latest bind.
        TextWatcher textWatchername = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty names are not sent; each non-empty change sends the whole current text, so
                // typing "ab" sends "a" and then "ab".
                if (s != null && !s.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangename(position, s.toString(), "qingdan");
                }
            }
        };

        holder.edi_change_name.addTextChangedListener(textWatchername);
        holder.edi_change_name.setTag(textWatchername);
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

        /**
         * EditText的params
         */
        if (holder.edi_custorder_params.getTag() != null && holder.edi_custorder_params.getTag() instanceof TextWatcher) {
            holder.edi_custorder_params.removeTextChangedListener((TextWatcher) holder.edi_custorder_params.getTag());
        }

        TextWatcher textWatcherparams = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the name, only non-empty params text is sent, once for each edit that
                // leaves the field non-empty.
                if (s != null && !s.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangeparams(position, s.toString(), "qingdan");
                }
            }
        };

        holder.edi_custorder_params.addTextChangedListener(textWatcherparams);
        holder.edi_custorder_params.setTag(textWatcherparams);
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



        /**
         * EditText的unit
         */
        if (holder.edi_custorder_unit.getTag() != null && holder.edi_custorder_unit.getTag() instanceof TextWatcher) {
            holder.edi_custorder_unit.removeTextChangedListener((TextWatcher) holder.edi_custorder_unit.getTag());
        }

        TextWatcher textWatcherunit = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unit text follows the same rule: each edit that leaves the field non-empty sends
                // its whole text to HorChangeunit.
                if (s != null && !s.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangeunit(position, s.toString(), "qingdan");
                }
            }
        };

        holder.edi_custorder_unit.addTextChangedListener(textWatcherunit);
        holder.edi_custorder_unit.setTag(textWatcherunit);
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


        /**
         * EditText的price
         */
        if (holder.edi_change_price.getTag() != null && holder.edi_change_price.getTag() instanceof TextWatcher) {
            holder.edi_change_price.removeTextChangedListener((TextWatcher) holder.edi_change_price.getTag());
        }

        TextWatcher textWatcherprice = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price is sent as the raw string with no parsing here, so any non-empty text,
                // such as "12.", reaches HorChangeprice exactly as typed.
                if (s != null && !s.toString().equals("")) {
                    ((AdditionalActivity) context).HorChangeprice(position, s.toString(), "qingdan");
                }
            }
        };

        holder.edi_change_price.addTextChangedListener(textWatcherprice);
        holder.edi_change_price.setTag(textWatcherprice);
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
     * Detaches whatever TextWatcher the tag holds; a null or non-watcher tag fails the instanceof
     * test and is left alone. The tag itself is not cleared.
     */
    private static void removeOldWatcher(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horadditional, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Holds both the read-only views and the edit views for a row; onBindViewHolder switches which
     * set is visible, while the quantity controls are never toggled.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //未编辑状态下的
        TextView tx_normal_num, tx_normal_name, tx_normal_parameter, tx_normal_unit, tx_normal_price;
        LinearLayout lin_customized_number, lin_customizednum_reduce, lin_customized_add;
        EditText edi_customized_num;
        TextView tx_customized_reduce, tx_customized_add;


        //编辑状态下的
        LinearLayout  lin_normal_name, lin_change_partem, lin_change_unit, lin_change_price;
        ImageView ima_additional_delete;
        EditText edi_change_name;
        EditText edi_custorder_params;
        EditText edi_custorder_unit;
        EditText edi_change_price;

        /**
         * Looks up every view once when the holder is created, so binds do not repeat
         * findViewById; all ids come from item_horadditional.
         */
        public ViewHolder(View view) {
            super(view);
            //未编辑状态下的
            tx_normal_num = view.findViewById(R.id.tx_normal_num);
            tx_normal_name = view.findViewById(R.id.tx_normal_name);
            tx_normal_parameter = view.findViewById(R.id.tx_normal_parameter);
            tx_normal_unit = view.findViewById(R.id.tx_normal_unit);
            tx_normal_price = view.findViewById(R.id.tx_normal_price);
            lin_customized_number = view.findViewById(R.id.lin_customized_number);
            lin_customizednum_reduce = view.findViewById(R.id.lin_customizednum_reduce);
            tx_customized_reduce = view.findViewById(R.id.tx_customized_reduce);
            edi_customized_num = view.findViewById(R.id.edi_customized_num);
            lin_customized_add = view.findViewById(R.id.lin_customized_add);
            tx_customized_add = view.findViewById(R.id.tx_customized_add);

            //编辑状态下的
            lin_normal_name = view.findViewById(R.id.lin_normal_name);
            ima_additional_delete = view.findViewById(R.id.ima_additional_delete);
            edi_change_name = view.findViewById(R.id.edi_change_name);
            lin_change_partem = view.findViewById(R.id.lin_change_partem);
            edi_custorder_params = view.findViewById(R.id.edi_custorder_params);
            lin_change_unit = view.findViewById(R.id.lin_change_unit);
            edi_custorder_unit = view.findViewById(R.id.edi_custorder_unit);
            lin_change_price = view.findViewById(R.id.lin_change_price);
            edi_change_price = view.findViewById(R.id.edi_change_price);


        }
    }
}
