/*
 * Shows the normal lines of a custom order's inventory as numbered rows with name, parameters,
 * unit, unit price and quantity. A status string decides whether each row's rela_gcl container is
 * shown. updataList sets both the list and the status, then redraws; it must run before layout,
 * because items is null until then. status must be non-null, since binding calls equals on it.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Bean.CustOrderDetailBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CustNormalAdapter extends RecyclerView.Adapter<CustNormalAdapter.ViewHolder> {

    private List<CustOrderDetailBean.Inventory.Normal> items;
    private Context context;
    private String status;
    public CustNormalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(List<CustOrderDetailBean.Inventory.Normal> items,String status) {
        // A null list becomes an empty one, while the status is stored as given.
        this.items = items == null ? new ArrayList<CustOrderDetailBean.Inventory.Normal>() : items;
        this.status = status;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_normal_num;
        TextView tx_normal_name;
        TextView tx_normal_parameter;
        TextView tx_normal_unit;
        TextView tx_normal_price;
        TextView tx_normal_pro;
        RelativeLayout rela_gcl;
        public ViewHolder(View view) {
            super(view);
            tx_normal_num=view.findViewById(R.id.tx_normal_num);
            tx_normal_name=view.findViewById(R.id.tx_normal_name);
            tx_normal_parameter=view.findViewById(R.id.tx_normal_parameter);
            tx_normal_unit=view.findViewById(R.id.tx_normal_unit);
            tx_normal_price = view.findViewById(R.id.tx_normal_price);
            tx_normal_pro=view.findViewById(R.id.tx_normal_pro);
            rela_gcl=view.findViewById(R.id.rela_gcl);
        }
    }
    @Override
    public void onBindViewHolder(final CustNormalAdapter.ViewHolder holder, final int position) {
        // Keeps this holder out of the recycle pool, so the rela_gcl visibility set for one
        // position is not reused at another.
        holder.setIsRecyclable(false);
        // Rows are numbered from 1 and joined with "" so setText receives text rather than an int
        // it would treat as a resource id.
        holder.tx_normal_num.setText(""+(position+1));
        holder.tx_normal_name.setText(items.get(position).getName());
        holder.tx_normal_parameter.setText(items.get(position).getParams());
        holder.tx_normal_unit.setText(items.get(position).getUnit());
        holder.tx_normal_price.setText("¥ "+items.get(position).getUnit_price());
        holder.tx_normal_pro.setText(items.get(position).getQuantities());
        // A status of "98" hides the rela_gcl container on every row, and any other status shows
        // it. Both branches set visibility, so no row keeps an earlier value.
        if(status.equals("98")){
            holder.rela_gcl.setVisibility(View.GONE);
        }else {
            holder.rela_gcl.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public CustNormalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cust_normal, parent, false);
        CustNormalAdapter.ViewHolder holder = new CustNormalAdapter.ViewHolder(view);
        return holder;
    }
}
