/*
 * Shows the addendum lines of a custom order's inventory as numbered rows with name, parameters,
 * unit, unit price and quantity. Data arrives through updataList, which replaces the list and
 * redraws. items is null until that call, so updataList must run before the RecyclerView asks for
 * a count. It uses the same item_cust_normal layout and holder shape as CustNormalAdapter but
 * never sets rela_gcl, so that container keeps its visibility from the layout.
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

public class CustAddendumAdapter extends RecyclerView.Adapter<CustAddendumAdapter.ViewHolder> {

    private List<CustOrderDetailBean.Inventory.Addendum> items;
    private Context context;
    public CustAddendumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(List<CustOrderDetailBean.Inventory.Addendum> items) {
        // A null argument becomes an empty list, so getItemCount returns 0 rather than failing
        // after this call.
        this.items = items == null ? new ArrayList<CustOrderDetailBean.Inventory.Addendum>() : items;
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
    public void onBindViewHolder(final CustAddendumAdapter.ViewHolder holder, final int position) {
        // Rows are numbered from 1, so position 0 shows "1". Joining with "" makes the number a
        // string; an int passed to setText would be read as a string resource id.
        holder.tx_normal_num.setText(""+(position+1));
        holder.tx_normal_name.setText(items.get(position).getName());
        holder.tx_normal_parameter.setText(items.get(position).getParams());
        holder.tx_normal_unit.setText(items.get(position).getUnit());
        // The unit price follows a yuan sign and a space, so a value of 12.5 reads "¥ 12.5".
        holder.tx_normal_price.setText("¥ "+items.get(position).getUnit_price());
        holder.tx_normal_pro.setText(items.get(position).getQuantities());
    }
    @Override
    public CustAddendumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cust_normal, parent, false);
        CustAddendumAdapter.ViewHolder holder = new CustAddendumAdapter.ViewHolder(view);
        return holder;
    }
}
