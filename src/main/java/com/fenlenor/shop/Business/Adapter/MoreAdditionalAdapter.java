/*
 * Shows the extra items in an AdditionalActivity. Each row has a name, a collapsible block with
 * parameter, unit and price, and a quantity field with minus and plus buttons. The activity hands
 * in the items and a parallel list of expand flags through updataList, which must run before the
 * RecyclerView asks for the count. Row actions go back to the activity: delete and expand/collapse
 * taps call DeleteMore and ISExpandMore with the row position, and non-empty quantity text is
 * reported through ChangeQUA. The adapter never flips an expand flag itself; a row changes only
 * when the activity passes new lists.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.Bean.NormalBean;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DigitEditText;
import com.fenlenor.shop.Utils.IsClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多补充说明适配器
 */
public class MoreAdditionalAdapter extends RecyclerView.Adapter<MoreAdditionalAdapter.ViewHolder> {

    private Context context;
    /**
     * Rows to show; updataList turns a null list into an empty one.
     */
    private List<NormalBean> itemlist;
    /**
     * One expand flag per row, indexed like itemlist, so it needs at least as many entries; true
     * shows the detail block.
     */
    private List<Boolean> explandlist;
    private String state;

    public MoreAdditionalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws if updataList has not run yet, because itemlist starts out null.
        return itemlist.size();
    }

    public void updataList(List<NormalBean> itemlist , List<Boolean> explandlist) {
        this.itemlist = itemlist == null ? new ArrayList<>() : itemlist;
        // Unlike itemlist this is not null-guarded, and onBindViewHolder reads it for every row.
        this.explandlist = explandlist;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Keeps RecyclerView from reusing this holder for another row; the listeners below capture
        // position, so reuse would point them at the wrong item.
        holder.setIsRecyclable(false);
        // Expanded rows show the collapse label and the three detail rows; collapsed rows show the
        // expand label and hide those rows with GONE, so they take no space.
        if(explandlist.get(position)){
            holder.tx_expand.setText("收起");
            holder.ima_expand.setBackgroundResource(R.mipmap.sale_mxs);

            holder.rela_normal_parameter.setVisibility(View.VISIBLE);
            holder.rela_normal_unit.setVisibility(View.VISIBLE);
            holder.rela_normal_price.setVisibility(View.VISIBLE);

        }else {
            holder.tx_expand.setText("展开");
            holder.ima_expand.setBackgroundResource(R.mipmap.sale_mxx);

            holder.rela_normal_parameter.setVisibility(View.GONE);
            holder.rela_normal_unit.setVisibility(View.GONE);
            holder.rela_normal_price.setVisibility(View.GONE);
        }
        // Only items whose id is exactly the string "0" get the delete icon; getId() must not
        // return null here.
        if(itemlist.get(position).getId().equals("0")){
            holder.ima_additional_delete.setVisibility(View.VISIBLE);
        }else {
            holder.ima_additional_delete.setVisibility(View.GONE);
        }
        holder.tx_addtional_name.setText(itemlist.get(position).getName());
        holder.tx_normal_parameter.setText(itemlist.get(position).getParams());
        holder.tx_normal_unit.setText(itemlist.get(position).getUnit());
        holder.tx_normal_price.setText("¥ " + itemlist.get(position).getUnit_price());

        holder.edi_popu_num.setText(itemlist.get(position).getQuantities());
        holder.ima_additional_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete is forwarded only when IsClickUtils.ischeck() returns true.
                if (IsClickUtils.ischeck()){
                    ((AdditionalActivity)context).DeleteMore(position);
                }
            }
        });

        // Passes the opposite of the current flag; the row redraws only once the activity supplies
        // new flags.
        holder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AdditionalActivity)context).ISExpandMore(position, !explandlist.get(position));
            }
        });

        // Minus does nothing to the number when the text is empty or "0", and only greys the
        // label; otherwise it decrements and writes the result back. For example "5" becomes "4"
        // with the dark #444444 label, and "1" becomes "0" with the label greyed to #cccccc.
        // Writing the text fires the watcher below, which reports the new number to the activity.
        holder.lin_num_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = holder.edi_popu_num.getText().toString();
                if(!number.equals("") && !number.equals("0")){
                    int num =  Integer.parseInt(number);
                    num = num - 1;
                    if (num == 0) {
                        holder.tx_reduce.setTextColor(Color.parseColor("#cccccc"));
                    } else {
                        holder.tx_reduce.setTextColor(Color.parseColor("#444444"));
                        if (num <= 99999) {
                            holder.tx_reduce.setTextColor(Color.parseColor("#444444"));
                        }
                    }
                    holder.edi_popu_num.setText(String.valueOf(num));
                }else {
                    holder.tx_reduce.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });

        // Plus caps the quantity at 99999. Empty text or "99999" only greys the label, while
        // "99998" becomes "99999". A value that would pass 99999, such as "100000" becoming
        // 100001, greys the label and returns without changing the text.
        holder.lin_num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = holder.edi_popu_num.getText().toString();
                if(!number.equals("") && !number.equals("99999")){
                    int num =  Integer.parseInt(number);
                    num = num + 1;
                    if (num > 99999) {
                        holder.tx_num_add.setTextColor(Color.parseColor("#cccccc"));
                        return;
                    } else {
                        holder.tx_num_add.setTextColor(Color.parseColor("#444444"));
                    }
                    holder.edi_popu_num.setText(String.valueOf(num));
                }else {
                    holder.tx_num_add.setTextColor(Color.parseColor("#cccccc"));
                }

            }
        });

        // The active watcher is kept in the view's tag so a later bind of the same holder can
        // remove it first; without this each bind would add another watcher, and one edit would
        // report the quantity several times.
        if (holder.edi_popu_num.getTag() != null && holder.edi_popu_num.getTag() instanceof TextWatcher) {
            holder.edi_popu_num.removeTextChangedListener((TextWatcher) holder.edi_popu_num.getTag());
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so clearing the field sends nothing; otherwise the parsed
                // number goes to ChangeQUA with the row position and the fixed "5" argument.
                if(editable != null && !editable.toString().equals("")){
                    ((AdditionalActivity)context).ChangeQUA(position, Integer.parseInt(editable.toString()), "5");
                }

            }
        };

        holder.edi_popu_num.addTextChangedListener(watcher);
        holder.edi_popu_num.setTag(watcher);


        // Shows the cursor only while the quantity field has focus.
        holder.edi_popu_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.edi_popu_num.setCursorVisible(false);
                } else {
                    holder.edi_popu_num.setCursorVisible(true);
                }
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_additional; viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_additional,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Holds each row's views, looked up once in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ima_additional_delete,ima_expand;
        TextView tx_addtional_name,tx_expand, tx_normal_parameter, tx_normal_unit, tx_normal_price, tx_normal_pro;

        RelativeLayout rela_normal_parameter, rela_normal_unit, rela_normal_price, rela_normal_pro;

        LinearLayout lin_expand, lin_num_reduce, lin_num_add;
        DigitEditText edi_popu_num;
        TextView tx_reduce, tx_num_add;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ima_additional_delete = itemView.findViewById(R.id.ima_additional_delete);
            tx_addtional_name = itemView.findViewById(R.id.tx_addtional_name);
            lin_expand = itemView.findViewById(R.id.lin_expand);
            tx_expand = itemView.findViewById(R.id.tx_expand);
            ima_expand = itemView.findViewById(R.id.ima_expand);

            rela_normal_parameter = itemView.findViewById(R.id.rela_normal_parameter);
            tx_normal_parameter = itemView.findViewById(R.id.tx_normal_parameter);
            rela_normal_unit = itemView.findViewById(R.id.rela_normal_unit);
            tx_normal_unit = itemView.findViewById(R.id.tx_normal_unit);
            rela_normal_price = itemView.findViewById(R.id.rela_normal_price);
            tx_normal_price = itemView.findViewById(R.id.tx_normal_price);
            rela_normal_pro = itemView.findViewById(R.id.rela_normal_pro);
            lin_num_reduce = itemView.findViewById(R.id.lin_num_reduce);
            lin_num_add = itemView.findViewById(R.id.lin_num_add);
            tx_reduce = itemView.findViewById(R.id.tx_reduce);
            tx_num_add = itemView.findViewById(R.id.tx_num_add);
            edi_popu_num = itemView.findViewById(R.id.edi_popu_num);

        }
    }


}
