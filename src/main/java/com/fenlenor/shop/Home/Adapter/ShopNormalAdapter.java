/*
 * Shows SKU inventory entries in a RecyclerView as numbered rows, each with a name, parameters,
 * unit, price and quantity. The list starts empty and is swapped out in one step by updataList,
 * which then redraws every row. getItemCount and onBindViewHolder both read the same items field,
 * so a change to the list reaches the screen only through another notification.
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

import java.util.ArrayList;
import java.util.List;

public class ShopNormalAdapter extends RecyclerView.Adapter<ShopNormalAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before updataList is first called.
     */
    private List<ShoppingDetailsBean.Sku.Inventory> items = new ArrayList<ShoppingDetailsBean.Sku.Inventory>();

    public ShopNormalAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(List<ShoppingDetailsBean.Sku.Inventory> list){
        // A null list is replaced by a new empty list, so getItemCount never dereferences null. A
        // non-null list is kept by reference, not copied, so later changes the caller makes show
        // only after another notify.
        this.items = null == list ? new ArrayList<ShoppingDetailsBean.Sku.Inventory>() : list;
        // A full data-set notify rebinds every visible row, since no per-item change is worked
        // out.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row numbers are 1-based: position 0 shows "1", and position 4 shows "5".
        holder.tx_normal_num.setText((position+1)+"");
        holder.tx_normal_name.setText(items.get(position).getName());
        holder.tx_normal_parameter.setText(items.get(position).getParams());
        holder.tx_normal_unit.setText(items.get(position).getUnit());
        // The unit price gets the yuan sign and a space in front, so a price of 12.5 shows as "¥
        // 12.5".
        holder.tx_normal_price.setText("¥ "+items.get(position).getUnit_price());
        holder.tx_normal_pro.setText(items.get(position).getQuantities());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false takes the row's layout params from the
        // RecyclerView without adding the view to it; the RecyclerView adds it later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cust_normal, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tx_normal_num,tx_normal_name,tx_normal_parameter,tx_normal_unit,tx_normal_price,tx_normal_pro ;
        public ViewHolder(View itemview){
            super(itemview);
            tx_normal_num = itemview.findViewById(R.id.tx_normal_num);
            tx_normal_name = itemview.findViewById(R.id.tx_normal_name);
            tx_normal_parameter = itemview.findViewById(R.id.tx_normal_parameter);
            tx_normal_unit = itemview.findViewById(R.id.tx_normal_unit);
            tx_normal_price = itemview.findViewById(R.id.tx_normal_price);
            tx_normal_pro = itemview.findViewById(R.id.tx_normal_pro);
        }
    }
}
