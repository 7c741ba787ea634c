/*
 * Lists status labels, each with a marker that shows state_yes for the one label matching the
 * current state code and state_no for the rest. Codes "0" to "5" map to fixed label texts in
 * onBindViewHolder. updataList swaps the code and rebinds every row, which moves the marker. A row
 * tap passes its position to the listener from setOnItemClickListener.
 */
package com.fenlenor.shop.Business.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.List;

public class BusStateAdapter extends RecyclerView.Adapter<BusStateAdapter.ViewHolder> {
    Context context;
    /**
     * Labels shown in order; a row is marked only if its text equals the label for the state code
     * exactly.
     */
    List<String> statelist ;
    String state;

    public BusStateAdapter(Context context,List<String> statelist,String state) {
        this.context = context;
        this.statelist = statelist;
        this.state = state;
    }

    @Override
    public int getItemCount() {
        return statelist.size();
    }

    /**
     * Null until set; row taps call it without a check, so set it before the list is shown.
     */
    private OnItemClickListener mOnItemClickListener;

    //接口中的方法，回调给activity
    public interface OnItemClickListener {
        void onItemClick(int position); //外部调用时需要使用的参数
    }
    //调用此方法，将外部的listener赋值给全局的listener
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Only the code changes; the labels stay the same, and every row is rebound to refresh the
     * markers.
     */
    public void updataList(String state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tx_bus_state.setText(statelist.get(position));
        // For any code outside "0" to "5", State keeps its initial value.
        String State = "";
        if (state.equals("0")){
            State = "全部";
        }else if (state.equals("1")){
            State = "待付款";
        }else if (state.equals("2")){
            State = "待发货";
        }else if (state.equals("3")){
            State = "待收货";
        }else if (state.equals("4")){
            State = "已完成";
        }else if (state.equals("5")){
            State = "已取消";
        }
        // For example, state "2" selects "待发货", so only the row with exactly that text gets
        // state_yes.
        if (statelist.get(position).equals(State)){
            holder.ima_bus_state.setBackgroundResource(R.mipmap.state_yes);
        }else {
            holder.ima_bus_state.setBackgroundResource(R.mipmap.state_no);
        }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
        });
    }

    @Override
    public BusStateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View LayoutViewHolder = LayoutInflater.from(context).inflate(R.layout.item_bus_state, parent, false);
        BusStateAdapter.ViewHolder viewHolder = new BusStateAdapter.ViewHolder(LayoutViewHolder);
        return viewHolder;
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
}
