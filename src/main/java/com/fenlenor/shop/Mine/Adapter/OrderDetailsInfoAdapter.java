/*
 * Shows an order's information entries as rows of label and value text. The constructor keeps the
 * OrderInfo list by reference, and getItemCount reads its current size. onCreateViewHolder
 * inflates item_order_details_info, and onBindViewHolder copies each entry's label and val into
 * the two bound text views.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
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

public class OrderDetailsInfoAdapter extends RecyclerView.Adapter<OrderDetailsInfoAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be non-null. Changes to it show only after the adapter is notified, since rows are
     * rebound only then.
     */
    private List<OrderDetailsBean.OrderInfo> infolist;

    public OrderDetailsInfoAdapter(Context context, List<OrderDetailsBean.OrderInfo> infolist) {
        this.context=context;
        this.infolist=infolist;
    }

    @Override
    public int getItemCount() {
        return infolist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps an earlier entry's text.
        holder.txOrderDetailsInfotype.setText(infolist.get(position).getLabel());
        holder.txOrderDetailsInfo.setText(infolist.get(position).getVal());
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_details_info,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tx_order_details_infotype)
        TextView txOrderDetailsInfotype;
        @BindView(R.id.tx_order_details_info)
        TextView txOrderDetailsInfo;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
