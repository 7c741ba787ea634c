/*
 * Lists an order's extra charges in a RecyclerView, one row per PriceList entry from
 * OrderTrackingBean. Each row shows the entry's label as its name and its value as its price. The
 * list is kept by reference, so changes to it appear only after the adapter is notified.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Mine.Bean.OrderTrackingBean;
import com.fenlenor.shop.R;

import java.util.List;

public class OtherOrderAdapter extends RecyclerView.Adapter<OtherOrderAdapter.ViewHolder> {
    private Context context;
    private List<OrderTrackingBean.Data.PriceList> list;

    public OtherOrderAdapter(Context context, List<OrderTrackingBean.Data.PriceList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Label and value are read from the same entry on every bind, so a recycled row always
        // shows the current position's data.
        holder.txOtherOrderName.setText(list.get(position).getLabel());
        holder.txOtherOrderPrice.setText(list.get(position).getVal());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view= LayoutInflater.from(context).inflate(R.layout.item_other_order,parent,false);
        return new OtherOrderAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_other_order_price)
        TextView txOtherOrderPrice;
        @BindView(R.id.tx_other_order_name)
        TextView txOtherOrderName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
