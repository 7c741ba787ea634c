/*
 * Shows a read-only, numbered table of customized inventory entries. Each row shows name,
 * parameters, unit, price, the getHaveTaxPrice value, loss rate and quantity. updataList sets the
 * rows and must run before the count is asked for, since items starts out null. The loss rate
 * arrives as a decimal string and is shown as a whole percentage through getTaxRatePercentage.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.Bean.BusShoppingDetailsBean;
import com.fenlenor.shop.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 正常标准品
 */
public class PopuBusShopNormalAdapter extends RecyclerView.Adapter<PopuBusShopNormalAdapter.ViewHolder> {

    private Context context;
    private List<BusShoppingDetailsBean.SkuDTO.CustomizedInventoryDTO> items;
    public PopuBusShopNormalAdapter(Context context) {
        this.context = context;
    }

    /**
     * Turns a decimal fraction string into a whole percent: "0.05" gives "5%", and "0.125" gives
     * 12.5, which intValue truncates to "12%". Null, empty or unparseable input gives an empty
     * string. BigDecimal.valueOf shifts the decimal digits exactly, so "0.29" yields 29, where
     * rate * 100 as a double would give 28.999… and truncate to 28.
     */
    private String getTaxRatePercentage(String taxRate) {
        try {
            if(taxRate != null && !taxRate.isEmpty()){
                double rate = Double.parseDouble(taxRate);
                int percentage = BigDecimal.valueOf(rate).movePointRight(2).intValue();
                return percentage + "%";
            }
            return "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(List<BusShoppingDetailsBean.SkuDTO.CustomizedInventoryDTO> items) {
        // Null becomes an empty list, so getItemCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Row numbers start at 1, so position 0 shows "1".
        holder.tx_normal_num.setText(position+1+"");
        holder.tx_normal_name.setText(items.get(position).getName());
        holder.tx_normal_parameter.setText(items.get(position).getParams());
        holder.tx_normal_unit.setText(items.get(position).getUnit());
        holder.tx_normal_price.setText("¥ " + items.get(position).getUnitPrice());
        holder.tx_normal_pro.setText(items.get(position).getHaveTaxPrice());
        // A null loss rate shows empty text; both branches set the text, so a reused row never
        // keeps an old value.
        if(items.get(position).getLossRate() != null) {
            holder.tx_normal_lossrate.setText(getTaxRatePercentage(items.get(position).getLossRate()));
        } else {
            holder.tx_normal_lossrate.setText("");
        }
        holder.tx_normal_number.setText(items.get(position).getNums());


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popucust_normal,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tx_normal_num, tx_normal_name, tx_normal_parameter, tx_normal_unit, tx_normal_price, tx_normal_pro;
        TextView tx_normal_number,  tx_normal_lossrate;
        public ViewHolder(View itemView)
        {
            super(itemView);
            tx_normal_num = itemView.findViewById(R.id.tx_normal_num);
            tx_normal_name = itemView.findViewById(R.id.tx_normal_name);
            tx_normal_parameter = itemView.findViewById(R.id.tx_normal_parameter);
            tx_normal_unit = itemView.findViewById(R.id.tx_normal_unit);
            tx_normal_price = itemView.findViewById(R.id.tx_normal_price);
            tx_normal_pro = itemView.findViewById(R.id.tx_normal_pro);
            tx_normal_number = itemView.findViewById(R.id.tx_normal_number);
            tx_normal_lossrate = itemView.findViewById(R.id.tx_normal_lossrate);
        }
    }


}
