/*
 * Lists the customized inventory entries of a shopping-details SKU as numbered rows, showing name,
 * parameters, unit and a yen-prefixed unit price. updataList replaces the whole list and redraws
 * it, and no row reacts to taps.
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

import java.util.ArrayList;
import java.util.List;

public class BusShopNormalAdapter extends RecyclerView.Adapter<BusShopNormalAdapter.ViewHolder>  {

    private Context context;
    private List<BusShoppingDetailsBean.SkuDTO.CustomizedInventoryDTO> items;
    public BusShopNormalAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // items is null until updataList runs, so this reports no rows before the
        // first update.
        return items==null?0:items.size();
    }
    /**
     * A null list becomes an empty one, and getItemCount then returns the size of the stored list.
     */
    public void updataList(List<BusShoppingDetailsBean.SkuDTO.CustomizedInventoryDTO> items) {
        if (items==null){
            items=new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // Row numbers start at 1 and follow list order, not any field of the item: position 0
        // shows "1" and position 4 shows "5".
        holder.tx_normal_num.setText((position+1)+"");
        holder.tx_normal_name.setText(items.get(position).getName());
        holder.tx_normal_parameter.setText(items.get(position).getParams());
        holder.tx_normal_unit.setText(items.get(position).getUnit());
        // A unit price of 30 shows as "¥ 30".
        holder.tx_normal_price.setText("¥ "+items.get(position).getUnitPrice());
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_cust_normal, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Looks up each text view once per inflated row so binds only set text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_normal_num;//标号
        TextView tx_normal_name;//名称
        TextView tx_normal_parameter;//参数
        TextView tx_normal_unit;//单位
        TextView tx_normal_price;//价格
        TextView tx_normal_pro;
        public ViewHolder(View itemView) {
            super(itemView);
            tx_normal_num=itemView.findViewById(R.id.tx_normal_num);
            tx_normal_name=itemView.findViewById(R.id.tx_normal_name);
            tx_normal_parameter=itemView.findViewById(R.id.tx_normal_parameter);
            tx_normal_unit=itemView.findViewById(R.id.tx_normal_unit);
            tx_normal_price=itemView.findViewById(R.id.tx_normal_price);
            tx_normal_pro=itemView.findViewById(R.id.tx_normal_pro);
        }
    }
}
