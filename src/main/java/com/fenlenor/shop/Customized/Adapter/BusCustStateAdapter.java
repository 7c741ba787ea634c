/*
 * Shows a fixed list of status names, each with an icon that is lit only for the name equal to the
 * label derived from the current state and flow codes. updataList replaces only state and flow and
 * rebinds, so the list of names never changes after construction. Each row gets an
 * OptionClickListener built from its position, the constant 2 and this adapter, and
 * dispatchItemClick forwards a position to the registered OnItemClickListener.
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

import app.listener.OptionClickListener;

public class BusCustStateAdapter extends RecyclerView.Adapter<BusCustStateAdapter.ViewHolder> {

    Context context;
    /**
     * Names are compared to the derived label by exact string equality.
     */
    List<String> statelist;
    String  state;
    String  flow;
    private OnItemClickListener mOnItemClickListener;

    public BusCustStateAdapter(Context context,List<String> statelist,String  state,String  flow){
        this.context=context;
        this.statelist=statelist;
        this.state=state;
        this.flow=flow;
    }

    @Override
    public int getItemCount() {
        return statelist.size() ;
    }
    /**
     * Changing state or flow can move the lit icon, so every row is rebound.
     */
    public void updataList(String  state,String  flow) {
        this.state=state;
        this.flow=flow;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tx_bus_state.setText(statelist.get(position));
        String  text="";
        // State and flow must be non-null. For example, state "2" with flow "12" yields 订制中-发货,
        // and only that name gets state_yes. Flows "0" and "11" both yield plain 订制中.
        if(state.equals("0")){
            text="全部";
        }else if(state.equals("1")){
            text="待确认";
        }else if(state.equals("2")){
           if (flow.equals("0")||flow.equals("11")){
               text="订制中";
           }else if (flow.equals("2")){
               text="订制中-测量";
           }else if (flow.equals("12")){
               text="订制中-发货";
           } else if (flow.equals("3")){
               text="订制中-报价";
           }else if (flow.equals("4")){
               text="订制中-打样";
           }else if (flow.equals("7")){
               text="订制中-安装";
           }else if (flow.equals("6")){
               text="订制中-生产";
           }else if (flow.equals("5")){
               text="订制中-付款";
           }else if (flow.equals("9")){
               text="订制中-增项";
           }else if (flow.equals("8")){
               text="订制中-完成";
           }
        }else if(state.equals("99")){
            text="已完成";
        }else if(state.equals("98")){
            text="已取消";
        }

        if(statelist.get(position).equals(text)){
            holder.ima_bus_state.setBackgroundResource(R.mipmap.state_yes);
        }else{
            holder.ima_bus_state.setBackgroundResource(R.mipmap.state_no);
        }

        holder.itemView.setOnClickListener(new OptionClickListener(position,2,this));
    }

    // Invoked by the click listener set on each item view
    public static void dispatchItemClick(BusCustStateAdapter adapter,int position,View itemView){
        // setOnItemClickListener must be called before any click arrives, because the field is
        // null until then.
        adapter.mOnItemClickListener.onItemClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }

    @Override
    public BusCustStateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bus_state, parent, false);
        return new BusCustStateAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_bus_state;
        ImageView  ima_bus_state;
        public ViewHolder(View itemView) {
            super(itemView);
            tx_bus_state=itemView.findViewById(R.id.tx_bus_state);
            ima_bus_state=itemView.findViewById(R.id.ima_bus_state);
        }
    }

    /**
     * Receives the adapter position of the tapped status row.
     */
    public interface  OnItemClickListener{
        void onItemClick(int position);
    }
}
