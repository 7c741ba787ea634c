/*
 * Shows a list of label and value pairs from OrderDetailsBean.Measure entries, one
 * item_order_details_info row per entry. Each bind writes the entry's label into one text view and
 * its value into the other. The list is held by reference and read on every bind and count.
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

import com.fenlenor.shop.Mine.Bean.OrderDetailsBean;
import com.fenlenor.shop.R;

import java.util.List;

public class MeasureDetailsPriceAdapter extends RecyclerView.Adapter<MeasureDetailsPriceAdapter.ViewHolder> {
    private Context context;
    private List<OrderDetailsBean.Measure> list;

    public MeasureDetailsPriceAdapter(Context context, List<OrderDetailsBean.Measure> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MeasureDetailsPriceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_details_info, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MeasureDetailsPriceAdapter.ViewHolder holder, int i) {
        // Rows carry no other state, so rebinding a recycled holder simply overwrites both texts.
        holder.txOrderDetailsInfotype.setText(list.get(i).getLabel());
        holder.txOrderDetailsInfo.setText(list.get(i).getVal());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty one shows no rows.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_order_details_infotype)
        TextView txOrderDetailsInfotype;
        @BindView(R.id.tx_order_details_info)
        TextView txOrderDetailsInfo;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
