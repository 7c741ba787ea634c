/*
 * Lists SKU inventory rows. Each row shows a 1-based index and the inventory fields as text, with
 * the price prefixed by the yuan sign and the loss rate turned from a fraction into a whole
 * percentage. Rows come only from updataList, which replaces the list and redraws everything.
 * getItemCount reads items directly, so updataList has to run before the RecyclerView first asks
 * for a count.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.ShoppingDetailsBean;
import com.fenlenor.shop.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PopuShopNormalAdapter extends RecyclerView.Adapter<PopuShopNormalAdapter.ViewHolder> {
    /**
     * Null until updataList runs; afterwards never null.
     */
    private List<ShoppingDetailsBean.Sku.Inventory> items;
    private Context context;                                   // 上下文环境

    //用户传入上下文，以便于获得一些信息
    public PopuShopNormalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_popucust_normal, parent, false);
        PopuShopNormalAdapter.ViewHolder holder = new PopuShopNormalAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Numbering shown to the user starts at 1, so position 0 displays "1".
        holder.tx_normal_num.setText("" + (position + 1));
        holder.tx_normal_name.setText(items.get(position).getName());
        holder.tx_normal_parameter.setText(items.get(position).getParams());
        holder.tx_normal_unit.setText(items.get(position).getUnit());
        holder.tx_normal_price.setText("¥ " + items.get(position).getUnit_price());
        holder.tx_normal_pro.setText(items.get(position).getHave_tax_price());
        //损耗率
        if (items.get(position).getLoss_rate() != null) {
            holder.tx_normal_lossrate.setText(getTaxRatePercentage(items.get(position).getLoss_rate()));
        } else {
            holder.tx_normal_lossrate.setText("");
        }
        holder.tx_normal_number.setText(items.get(position).getNums());
    }

    //损耗率
    private String getTaxRatePercentage(String taxRate) {
        try {
            if (taxRate == null || taxRate.isEmpty()) {
                return "";
            }
            double rate = Double.parseDouble(taxRate);
            return BigDecimal.valueOf(rate).movePointRight(2).intValue() + "%";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void updataList(List<ShoppingDetailsBean.Sku.Inventory> items) {
        if (items == null) {
            this.items = new ArrayList();
        } else {
            this.items = items;
        }
        // A null argument becomes an empty list. Every row is then rebound.
        this.notifyDataSetChanged();
    }

    /**
     * Looks up all eight text views once per holder, so binds only set text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tx_normal_num;
        TextView tx_normal_name;
        TextView tx_normal_parameter;
        TextView tx_normal_unit;
        TextView tx_normal_price;
        TextView tx_normal_pro;
        TextView tx_normal_number;
        TextView tx_normal_lossrate;

        public ViewHolder(View itemView) {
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
