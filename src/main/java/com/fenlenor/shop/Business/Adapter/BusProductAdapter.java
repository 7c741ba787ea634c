/*
 * Shows a fixed list of option labels, each with a selected or unselected icon. The selected row
 * is the one whose label matches the text picked by sku_type: "1" picks 标准品 and "2" picks 订制品.
 * Each row's click listener is an AdapterClickListener built with this adapter and the row
 * position. onItemViewClick passes a position to the listener set through setOnItemClickListener.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.List;

public class BusProductAdapter extends RecyclerView.Adapter<BusProductAdapter.ViewHolder> {
    Context context;
    List<String> statelist;
    String sku_type;
    public BusProductAdapter(Context context,  List<String> statelist,
                                String sku_type) {
        this.context = context;
        this.statelist = statelist;
        this.sku_type = sku_type;
    }
    //item点击
    public static void onItemViewClick(BusProductAdapter adapter, int position, View view) {
        adapter.handleItemClick(position, view);
    }
    private void handleItemClick(int position, View view) {
        mOnItemClickListener.onItemClick(position);
    }
    @Override
    public int getItemCount() {
        return statelist.size();
    }
    /**
     * item监听
     */
    private OnItemClickListener mOnItemClickListener;
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * Keeps statelist and changes only which label counts as selected, then redraws every row.
     */
    public void updataList(String sku_type) {
        this.sku_type = sku_type;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        holder.tx_bus_state.setText(statelist.get(position));
        //选中变色
        String Shop_steped_text="";
        if ( sku_type.equals("1")){
            Shop_steped_text="标准品";
        }
        if ( sku_type.equals("2")){
            Shop_steped_text="订制品";
        }
        if  (statelist.get(position).equals(Shop_steped_text)){
            holder.ima_bus_state.setBackgroundResource(R.mipmap.state_yes);
        }else{
            holder.ima_bus_state.setBackgroundResource(R.mipmap.state_no);
        }
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, 0));
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_bus_state, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ima_bus_state;
        TextView tx_bus_state;


        public ViewHolder(View itemView) {
            super(itemView);
            ima_bus_state=itemView.findViewById(R.id.ima_bus_state);
            tx_bus_state=itemView.findViewById(R.id.tx_bus_state);
        }
    }
}
