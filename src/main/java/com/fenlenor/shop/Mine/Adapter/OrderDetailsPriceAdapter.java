/*
 * Shows an order's price breakdown as rows of label and amount. onCreateViewHolder inflates
 * item_order_details_price. onBindViewHolder copies each OrderPrice's label and val into the row
 * and colours the amount by the entry's name: the total_discount_price row is highlighted in
 * #FFA200 and every other row uses #333333. The list is kept by reference, and its size is read on
 * each getItemCount call.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Mine.Bean.OrderDetailsBean;
import com.fenlenor.shop.R;

import java.util.List;

public class OrderDetailsPriceAdapter extends RecyclerView.Adapter<OrderDetailsPriceAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be non-null, since getItemCount and onBindViewHolder read it without a check.
     */
    private List<OrderDetailsBean.OrderPrice> priceList;

    public OrderDetailsPriceAdapter(Context context, List<OrderDetailsBean.OrderPrice> priceList) {
        this.context=context;
        this.priceList=priceList;
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txOrderDetailsType.setText(priceList.get(position).getLabel());
        // The amount is shown exactly as the val string arrives; no formatting or currency sign is
        // added here.
        holder.txOrderDetailsPrice.setText(priceList.get(position).getVal());

        if (priceList != null){
            if (priceList.get(position).getName() != null){
                // The other colour is set explicitly because holders are recycled; without it a
                // reused row would keep the highlight. A row with a null name gets the other colour
                // too.
                if (priceList.get(position).getName().equals("total_discount_price")){
                    // Matching is exact and case-sensitive on the name, so only the entry named
                    // total_discount_price is highlighted.
                    holder.txOrderDetailsPrice.setTextColor(Color.parseColor("#FFA200"));
                }
                else {
                    holder.txOrderDetailsPrice.setTextColor(Color.parseColor("#333333"));
                }
            }
            else {
                holder.txOrderDetailsPrice.setTextColor(Color.parseColor("#333333"));
            }
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_details_price,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tx_order_details_type)
        TextView txOrderDetailsType;
        @BindView(R.id.tx_order_details_price)
        TextView txOrderDetailsPrice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
