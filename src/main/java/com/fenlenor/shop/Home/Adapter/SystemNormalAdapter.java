/*
 * Binds a list of SystemCustBean rows into item_system_normal views, in a compact mode when
 * landscape is 0 and a full mode otherwise. In compact mode a row marked as chosen is highlighted
 * and gets an AdapterClickListener of kind 1. forwardItemClick is a static way in from outside the
 * class to the private selectItem, which hands the row's id and params to the hosting
 * IntelligentSystemActivity. Empty or "null" strings are shown as "-" through checkNull and
 * getTaxRatePercentage.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.Adapter.AdapterClickListener;
import com.fenlenor.shop.Home.Bean.SystemCustBean;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class SystemNormalAdapter extends RecyclerView.Adapter<SystemNormalAdapter.ViewHolder>{

    private Context context;
    /**
     * 0 selects the compact layout; any other value selects the full one with serial numbers.
     */
    private int landscape;
    /**
     * May be null when passed to the constructor; getItemCount then reports 0, and updataList
     * swaps null for an empty list.
     */
    private List<SystemCustBean> items;

    public SystemNormalAdapter(Context context, int landscape, List<SystemCustBean> items) {
        this.context = context;
        this.landscape = landscape;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void updataList(List<SystemCustBean> items){
        this.items = items == null ? new ArrayList<SystemCustBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SystemNormalAdapter.ViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool, so the visibility, background and listener set
        // here are not carried into another position's row.
        holder.setIsRecyclable(false);

        if (landscape == 0){
            holder.rela_serial_number.setVisibility(View.GONE);
            holder.tx_system_material_paramater.setMaxLines(2);
            holder.tx_system_material_paramater.setEllipsize(TextUtils.TruncateAt.END);

            // Only chosen rows get a click listener; unchosen rows in compact mode and every row
            // in full mode get none set here.
            if (items.get(position).isIschoices()){
                holder.rela_system_material_paramater.setBackgroundResource(R.drawable.search_history_tv_bg);
                holder.ima_system_material_paramater.setVisibility(View.VISIBLE);
                holder.rela_system_material_paramater.setOnClickListener(new AdapterClickListener(this,position,1));
            }else {
                holder.rela_system_material_paramater.setBackgroundResource(0);
                holder.ima_system_material_paramater.setVisibility(View.GONE);
            }
        }else {
            holder.rela_serial_number.setVisibility(View.VISIBLE);
            // Full mode undoes the compact limits with unlimited lines and no ellipsis, so the
            // whole parameter text shows.
            holder.tx_system_material_paramater.setMaxLines(Integer.MAX_VALUE);
            holder.tx_system_material_paramater.setEllipsize(null);
            holder.rela_system_material_paramater.setBackgroundResource(0);
            holder.ima_system_material_paramater.setVisibility(View.GONE);
        }

        // Serial numbers are one-based: position 0 shows "1".
        holder.tx_serial_number.setText(""+(position + 1)); //序号
        holder.tx_system_material_name.setText(items.get(position).getName());//系统材料名称
        holder.tx_system_material_paramater.setText(items.get(position).getParams()); //系统材料参数
        holder.tx_system_unit.setText(items.get(position).getUnit());
        holder.mPriceTv.setText(checkNull(items.get(position).getUnit_price()));
        holder.mQuantityTv.setText(checkNull(items.get(position).getNums()));
        holder.mAttritionTv.setText(getTaxRatePercentage(items.get(position).getLoss_rate()));

    }

    @NonNull
    @Override
    public SystemNormalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_normal,parent,false);
        return new ViewHolder(view);
    }

    /**
     * 方法转发
     */
    public static void forwardItemClick(SystemNormalAdapter adapter,int position,View v){
        // adapter must be non-null; the call reaches the private selectItem with the same position
        // and view.
        adapter.selectItem(position,v);
    }


    /**
     * context must be an IntelligentSystemActivity, or the cast throws; v is not used, and only
     * the row's id and params go to CustSelectParams.
     */
    private void selectItem(int position, View v) {
        ((IntelligentSystemActivity) context).CustSelectParams(position, items.get(position).getId(),items.get(position).getParams());
    }

    /**
     * Each search restarts one past the last match, so "a,b,c" with ',' finds indexes 1 and 3 and
     * returns 2; an empty string returns 0 and a null str throws.
     */
    public int countCharOccurrences(String str, char target) {
        int fromIndex = 0;
        int count = 0;
        while ((fromIndex = str.indexOf(target, fromIndex)) != -1) {
            count++;
            fromIndex++;// 移动到下一个位置以查找下一个目标字符
        }
        return count;
    }

    /**
     * Returns "-" for null, blank, "-" or "null" in any case; otherwise appends "%" to the
     * untrimmed value, so "5" becomes "5%" and " 5" becomes " 5%".
     */
    private String getTaxRatePercentage(String rate){
        if (rate == null || rate.trim().isEmpty() || rate.trim().equals("-") || "null".equalsIgnoreCase(rate.trim())){
            return "-";
        }else {
            return rate.concat("%");
        }
    }

    /**
     * Same placeholder rule as getTaxRatePercentage but without the percent sign: "12.5" is
     * returned as is, while null, "  " or "NULL" become "-".
     */
    public static String checkNull(String price){
        if (price == null || price.trim().isEmpty() || "null".equalsIgnoreCase(price.trim())){
            return "-";
        }else {
            return price;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {
        RelativeLayout rela_serial_number;
        TextView tx_serial_number;//序号

        TextView tx_system_material_name;
        RelativeLayout rela_system_material_paramater;
        TextView tx_system_material_paramater;
        ImageView ima_system_material_paramater;
        TextView tx_system_unit;
        TextView mPriceTv; // 单价
        TextView mQuantityTv; // 用量
        TextView mAttritionTv; // 损耗率

        public ViewHolder(View view){
            super(view);
            rela_serial_number = view.findViewById(R.id.rela_serial_number);
            tx_serial_number = view.findViewById(R.id.tx_serial_number);//序号

            tx_system_material_name = view.findViewById(R.id.tx_system_material_name);
            rela_system_material_paramater = view.findViewById(R.id.rela_system_material_paramater);
            tx_system_material_paramater = view.findViewById(R.id.tx_system_material_paramater);
            ima_system_material_paramater = view.findViewById(R.id.ima_system_material_paramater);
            tx_system_unit = view.findViewById(R.id.tx_system_unit);
            mPriceTv = view.findViewById(R.id.item_system_normal_price); // 单价
            mQuantityTv = view.findViewById(R.id.item_system_normal_quantity); // 用量
            mAttritionTv = view.findViewById(R.id.item_system_normal_attrition); // 损耗率
        }

    }
}
