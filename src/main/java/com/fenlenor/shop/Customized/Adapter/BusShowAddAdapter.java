/*
 * Lists a fixed set of state labels and marks the one equal to the current state with the yes
 * icon, giving every other row the no icon. updataList changes only the selected state string and
 * redraws; the label list stays the one given to the constructor. Row taps go through
 * handleItemClick to the listener set by setOnItemClickListener, which must be set before any row
 * is tapped.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.List;

public class BusShowAddAdapter extends RecyclerView.Adapter<BusShowAddAdapter.ViewHolder> {
    Context context;
    List<String> statelist;
    String state;

    public BusShowAddAdapter(Context context, List<String> statelist, String state) {
        this.context = context;
        this.statelist = statelist;
        this.state = state;
    }

    @Override
    public int getItemCount() {
        return statelist.size();
    }

    public void updataList(String state) {
        this.state = state;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_bus_state;
        TextView tx_bus_state;

        public ViewHolder(View view) {
            super(view);
            ima_bus_state = view.findViewById(R.id.ima_bus_state);
            tx_bus_state = view.findViewById(R.id.tx_bus_state);
        }
    }

    @Override
    public void onBindViewHolder(BusShowAddAdapter.ViewHolder holder, final int position) {
        holder.tx_bus_state.setText(statelist.get(position));
        // Matching is by string equality. A null state checks no row, and if a label repeats,
        // every copy equal to state is checked.
        if(statelist.get(position).equals(state)){
            holder.ima_bus_state.setBackgroundResource(R.mipmap.state_yes);
        }else {
            holder.ima_bus_state.setBackgroundResource(R.mipmap.state_no);
        }
        // The lambda captures the position from bind time, and that index is what the listener
        // receives.
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
    }

    private BusShowAddAdapter.OnItemClickListener mOnItemClickListener;

    //设置回调接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(BusShowAddAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Takes the clicked view but forwards only the position.
     */
    private void handleItemClick(int position, View view) {
        mOnItemClickListener.onItemClick(position);
    }
    @Override
    public BusShowAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bus_state, parent, false);
        BusShowAddAdapter.ViewHolder holder = new BusShowAddAdapter.ViewHolder(view);
        return holder;
    }
}
