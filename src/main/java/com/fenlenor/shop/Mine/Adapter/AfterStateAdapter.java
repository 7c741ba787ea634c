/*
 * Draws the progress timeline of an after-sale order: each step shows its label, a status icon and
 * connecting lines above and below it. updataList supplies the steps and the order's state code
 * together. The bind logic uses the step's position, its isActive flag and that state code to
 * choose the icon and the line colors.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.Bean.AfterDetailBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后进度
 */

public class AfterStateAdapter extends RecyclerView.Adapter<AfterStateAdapter.ViewHolder>{

    private Context context;
    private List<AfterDetailBean.StepsList> items;
    /**
     * The order's state code from updataList; "99" marks active middle steps as finished.
     */
    private String state;

    public AfterStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AfterStateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_after_state,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AfterStateAdapter.ViewHolder holder, final int position) {

        // Positions are split into middle, last and first. With three steps, position 0 takes the
        // first-step branch, 1 the middle one and 2 the last. With a single step, position 0 is
        // also the last, so it takes the last-step branch rather than the first-step one.
        holder.tx_after_details_state.setText(items.get(position).getLabel());
        //当前项不是第一项并且当前项不是最后一项
        if (position>0&& position+1<items.size()){

            /** 判断是否激活  激活  未激活**/
            if (items.get(position).isActive()){
                // An active middle step in state 99 gets the end icon with both lines green. In
                // any other state the line below it stays grey. Inactive middle steps look the
                // same as active ones in a state other than 99.
                if (state.equals("99")){
                    holder.ima_after_details_state.setBackgroundResource(R.mipmap.after_state_end);
                    holder.view_after_details_process.setBackgroundColor(Color.parseColor("#10BC10"));//线条
                    holder.view_after_details_process_two.setBackgroundColor(Color.parseColor("#10BC10"));//线条
                }else {
                    holder.ima_after_details_state.setBackgroundResource(R.mipmap.after_state_have);
                    holder.view_after_details_process.setBackgroundColor(Color.parseColor("#10BC10"));//线条
                    holder.view_after_details_process_two.setBackgroundColor(Color.parseColor("#CCCCCC"));//线条
                }
            }else {
                holder.ima_after_details_state.setBackgroundResource(R.mipmap.after_state_have);
                holder.view_after_details_process.setBackgroundColor(Color.parseColor("#10BC10"));//线条
                holder.view_after_details_process_two.setBackgroundColor(Color.parseColor("#CCCCCC"));//线条
            }

            //当前项是最后一项
        }else if (position == items.size()-1){

            // The last step has nothing below it, so its lower line is hidden. Its icon and upper
            // line follow isActive alone, whatever the state.
            holder.view_after_details_process_two.setVisibility(View.GONE);

            /** 判断是否激活**/
            if (items.get(position).isActive()){
                holder.ima_after_details_state.setBackgroundResource(R.mipmap.after_state_end);
                holder.view_after_details_process.setBackgroundColor(Color.parseColor("#10BC10"));//线条
            }else {
                holder.ima_after_details_state.setBackgroundResource(R.mipmap.after_state_no);
                holder.view_after_details_process.setBackgroundColor(Color.parseColor("#CCCCCC"));//线条
            }

            //当前项是第一项
        }else {

            // The first step has nothing above it, so its upper line is hidden. It is drawn as
            // reached whatever its flag.
            holder.view_after_details_process.setVisibility(View.GONE);

            holder.ima_after_details_state.setBackgroundResource(R.mipmap.after_state_end);
            holder.view_after_details_process_two.setBackgroundColor(Color.parseColor("#10BC10"));//线条
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //通知数据变化
    public void updataList(List<AfterDetailBean.StepsList> list,String state){
        // A null list becomes an empty one. The state must not be null before middle steps are
        // bound, because equals is called on it.
        items = list == null ? new ArrayList<>() : list;
        this.state = state;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView ima_after_details_state;
        private TextView tx_after_details_state;
        private View view_after_details_process_two,view_after_details_process;

        public ViewHolder(View view) {
            super(view);
            ima_after_details_state = view.findViewById(R.id.ima_after_details_state);
            tx_after_details_state = view.findViewById(R.id.tx_after_details_state);
            view_after_details_process_two = view.findViewById(R.id.view_after_details_process_two);
            view_after_details_process = view.findViewById(R.id.view_after_details_process);
        }
    }
}
