/*
 * Shows each unit's attribute_val as a button label and reports taps to the OnItemClickListener
 * with the position, that label and the unit id. The list is set only through updataList, so
 * updataList must run before the RecyclerView asks getItemCount, which reads items directly.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SystemCardBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class SystemUnitAdapter extends RecyclerView.Adapter<SystemUnitAdapter.ViewHolder> {

    private Context context;
    private List<SystemCardBean.Unit_data> items;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position,String name,int id);
    }

    public SystemUnitAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws if updataList has not run yet, since the constructor leaves items null.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void updataList(List<SystemCardBean.Unit_data> items){
        // A null argument becomes an empty list, so the count is 0 instead of failing.
        this.items = items == null ? new ArrayList<SystemCardBean.Unit_data>() : items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tx_button_name.setText(items.get(position).getAttribute_val());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // items is read at click time at the bound position, and setOnItemClickListener
                // must have been called before the first tap.
                mOnItemClickListener.onItemClick(position,items.get(position).getAttribute_val(),items.get(position).getUnit_id());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_unit,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView tx_button_name;

        public ViewHolder(View view){
            super(view);
            tx_button_name = view.findViewById(R.id.tx_button_name);
        }

    }
}
