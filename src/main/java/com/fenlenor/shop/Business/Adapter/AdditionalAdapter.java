/*
 * Shows additional line items with a collapsible detail section, a quantity stepper and an
 * optional delete icon, and forwards every user action to the hosting AdditionalActivity instead
 * of changing its own lists. Item data and expanded flags sit in two parallel lists indexed by
 * position, both supplied through updataList. Delete, expand and quantity changes reach the
 * activity through Delete, ISExpand and ChangeQUA. The +/- buttons only rewrite the quantity box,
 * and the box's TextWatcher is what reports each new value.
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

public class AdditionalAdapter extends RecyclerView.Adapter<AdditionalAdapter.ViewHolder>  {

    /**
     * Must be the AdditionalActivity itself, because every listener below casts it to that class.
     */
    private Context context;
    private String state;
    /**
     * Expanded flag per row, read at the same index as itemlist. It needs at least as many entries
     * as itemlist, since onBindViewHolder reads it for every bound position.
     */
    private List<Boolean> explandlist;
    private List<NormalBean> itemlist;
    public AdditionalAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }
    /**
     * A null item list becomes an empty one so getItemCount has a size to return. explandlist is
     * stored as given, and notifyDataSetChanged rebinds every visible row.
     */
    public void updataList(List<NormalBean> list, List<Boolean> explandlist) {
        if (list==null){
            list=new ArrayList<>();
        }
        this.itemlist = list;
        this.explandlist = explandlist;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // Marks the holder as not recyclable while this flag is set, so it is not handed to
        // another position; the listeners below capture position as a constant.
        holder.setIsRecyclable(false);
        //是否展开
        if (explandlist.get(position)){
            holder.tx_expand.setText("收起");
            holder.ima_expand.setBackgroundResource(R.mipmap.sale_mxs);
            holder.rela_normal_parameter.setVisibility(View.VISIBLE);
            holder.rela_normal_unit.setVisibility(View.VISIBLE);
            holder.rela_normal_price.setVisibility(View.VISIBLE);
        }
        else{
            holder.tx_expand.setText("展开");
            holder.ima_expand.setBackgroundResource(R.mipmap.sale_mxx);
            holder.rela_normal_parameter.setVisibility(View.GONE);
            holder.rela_normal_unit.setVisibility(View.GONE);
            holder.rela_normal_price.setVisibility(View.GONE);
        }
        //是否允许删除此条款
        if (itemlist.get(position).getId().equals("0")){
            holder.ima_additional_delete.setVisibility(View.VISIBLE);
        }else{
            holder.ima_additional_delete.setVisibility(View.GONE);
        }
        //数据
        holder.tx_addtional_name.setText(itemlist.get(position).getName());
        holder.tx_normal_parameter.setText(itemlist.get(position).getParams());
        holder.tx_normal_unit.setText(itemlist.get(position).getUnit());
        // Prefixes the unit price with a yen sign, so a unit price of 12.5 shows as "¥ 12.5".
        holder.tx_normal_price.setText("¥ "+itemlist.get(position).getUnit_price());
        holder.edi_popu_num.setText(itemlist.get(position).getQuantities());
        //删除
        holder.ima_additional_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is forwarded only when IsClickUtils.ischeck() returns true.
                if (IsClickUtils.ischeck()) {
                    ((AdditionalActivity)context).Delete(position);
                }
            }
        });
        //展开/收起
        holder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AdditionalActivity)context).ISExpand(position,!explandlist.get(position));
            }
        });

        //数量减
        holder.lin_num_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr=holder.edi_popu_num.getText().toString();
                // An empty box or "0" leaves the quantity as it is and greys the minus label. For
                // example, "1" becomes 0 with a grey (#cccccc) label, and "5" becomes 4 with a
                // dark (#444444) label.
                if (numStr.equals("")||numStr.equals("0")){
                    holder.tx_reduce.setTextColor(Color.parseColor("#cccccc"));
                }else {
                    int numInt=Integer.parseInt(numStr);
                    numInt--;
                    if (numInt==0)
                    {
                        holder.tx_reduce.setTextColor(Color.parseColor("#cccccc"));
                    }
                    else
                    {
                        holder.tx_reduce.setTextColor(Color.parseColor("#444444"));
                        if (numInt<=99999){
                            holder.tx_reduce.setTextColor(Color.parseColor("#444444"));
                        }
                    }
                    // Writing the new value fires this row's TextWatcher, and that is how the
                    // activity learns of the change.
                    holder.edi_popu_num.setText(String.valueOf(numInt));
                }
            }
        });
        //数量加
        holder.lin_num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String numStr=holder.edi_popu_num.getText().toString();
                // An empty box or "99999" changes nothing and greys the plus label. The numInt >
                // 99999 check also stops any larger typed value: "100000" becomes 100001, and the
                // method returns without writing. "99998" becomes "99999" and keeps the label
                // dark.
                if (numStr.equals("")||numStr.equals("99999")){
                    holder.tx_num_add.setTextColor(Color.parseColor("#cccccc"));
                }else {
                    int numInt=Integer.parseInt(numStr);
                    numInt++;
                    if (numInt>99999){
                        holder.tx_num_add.setTextColor(Color.parseColor("#cccccc"));
                        return;
                    }
                    else
                    {
                        holder.tx_num_add.setTextColor(Color.parseColor("#444444"));
                    }
                    holder.edi_popu_num.setText(String.valueOf(numInt));
                }
            }
        });
        // 判断当前EditText是否绑定了TextWatcher
        if(null != holder.edi_popu_num.getTag() && holder.edi_popu_num.getTag() instanceof TextWatcher) {
            holder.edi_popu_num.removeTextChangedListener((TextWatcher) holder.edi_popu_num.getTag());
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box, such as one the user has just cleared, is ignored. Any other text
                // is parsed as an int and sent with the fixed third argument "1".
                if (editable==null||editable.toString().equals("")){
                    return;
                }
                ((AdditionalActivity)context).ChangeQUA(position,Integer.parseInt(editable.toString()),"1");
            }
        };

        holder.edi_popu_num.addTextChangedListener(textWatcher);
        // Keeps the watcher in the tag so the next bind can find it and remove it.
        holder.edi_popu_num.setTag(textWatcher);
        holder.edi_popu_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor shows only while the box has focus.
                if (!hasFocus) {
                    holder.edi_popu_num.setCursorVisible(false);
                }else{
                    holder.edi_popu_num.setCursorVisible(true);
                }
            }
        });
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_additional without attaching it, since RecyclerView adds the row to the
        // parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_additional, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_additional_delete;//删除条款
        TextView tx_addtional_name;//条款名称
        LinearLayout lin_expand;//展开/收起 按钮
        TextView tx_expand;//展开/收起
        ImageView ima_expand;//展开/收起 图片
        RelativeLayout rela_normal_parameter;//展开参数
        TextView tx_reduce;//数量 -
        TextView tx_num_add;// 数量 +
        TextView tx_normal_parameter;//参数
        RelativeLayout rela_normal_unit;//展开单位
        TextView tx_normal_unit;//单位
        RelativeLayout rela_normal_price;//展开价格
        TextView tx_normal_price;//价格
        RelativeLayout rela_normal_pro;
        LinearLayout lin_num_reduce;//数量 -
        LinearLayout lin_num_add;// 数量 +
        DigitEditText edi_popu_num;//数量 编辑框

        public ViewHolder(View itemView) {
            super(itemView);
            ima_additional_delete=itemView.findViewById(R.id.ima_additional_delete);
            tx_addtional_name=itemView.findViewById(R.id.tx_addtional_name);
            lin_expand=itemView.findViewById(R.id.lin_expand);
            tx_expand=itemView.findViewById(R.id.tx_expand);
            ima_expand=itemView.findViewById(R.id.ima_expand);
            rela_normal_parameter=itemView.findViewById(R.id.rela_normal_parameter);
            tx_reduce=itemView.findViewById(R.id.tx_reduce);
            tx_num_add=itemView.findViewById(R.id.tx_num_add);
            tx_normal_parameter=itemView.findViewById(R.id.tx_normal_parameter);
            rela_normal_unit=itemView.findViewById(R.id.rela_normal_unit);
            tx_normal_unit=itemView.findViewById(R.id.tx_normal_unit);
            rela_normal_price=itemView.findViewById(R.id.rela_normal_price);
            tx_normal_price=itemView.findViewById(R.id.tx_normal_price);
            rela_normal_pro=itemView.findViewById(R.id.rela_normal_pro);
            lin_num_reduce=itemView.findViewById(R.id.lin_num_reduce);
            lin_num_add=itemView.findViewById(R.id.lin_num_add);
            edi_popu_num=itemView.findViewById(R.id.edi_popu_num);
        }
    }
}
