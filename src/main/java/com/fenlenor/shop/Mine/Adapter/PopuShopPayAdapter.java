/*
 * Shows one row per shop payment in a popup list: the amount to pay, the number of items and the
 * shop name. Each ViewHolder finds its three text views once, and every bind only sets their text.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.Bean.PopuShopPayBean;
import com.fenlenor.shop.R;

import java.util.List;

public class PopuShopPayAdapter extends RecyclerView.Adapter<PopuShopPayAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; the item count follows its current size.
     */
    private  List<PopuShopPayBean> payBeanList;

    public PopuShopPayAdapter(Context context, List<PopuShopPayBean> payBeanList){

        this.context = context;
        this.payBeanList = payBeanList;
    }


    @Override
    public int getItemCount() {
        return payBeanList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fixed text is added around the raw values: an amount of 25.5 shows as "¥25.5", and an
        // order_sub of 3 shows as "共3件".
        holder.tx_shoppay_money.setText("¥"+payBeanList.get(position).getPay_amount());
        holder.tx_shoppay_num.setText("共"+payBeanList.get(position).getOrder_sub()+"件");
        holder.tx_shoppay_name.setText(payBeanList.get(position).getSname());

    }

    @Override
    public PopuShopPayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popu_shop_pay, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found by id once per holder, so binding a row does no view lookups.
         */
        TextView tx_shoppay_num,tx_shoppay_name,tx_shoppay_money;
        public ViewHolder(View view) {
            super(view);
            tx_shoppay_num = view.findViewById(R.id.tx_shoppay_num);
            tx_shoppay_name = view.findViewById(R.id.tx_shoppay_name);
            tx_shoppay_money = view.findViewById(R.id.tx_shoppay_money);
        }
    }
}
