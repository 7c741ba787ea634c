/*
 * Draws an order's progress as a horizontal row of steps, each with a status icon, a connector
 * image and a label. updataList stores the step labels and a numeric state string, then rebinds
 * everything. The state decides how many steps show and how each is drawn. State 5 shows two fixed
 * cancelled steps, state 1 marks only the first step current, state 4 marks every step done, and
 * any other number n marks zero-based step n-1 current.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class StandOrderStateAdapter extends RecyclerView.Adapter<StandOrderStateAdapter.ViewHolder> {
    private Context context;
    /**
     * Step labels in display order; the branches for states 1 and 4 treat index 3 as the last
     * step.
     */
    private List<String> items;
    /**
     * Must be set by updataList before the RecyclerView asks for the count, since getItemCount
     * calls equals on it.
     */
    private String state;

    public StandOrderStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // State 5 ignores the labels and always yields two steps; any other state yields one step
        // per label.
        return state.equals("5") ? 2 : items.size();
    }

    public void updataList(List<String> paras,String states) {
        if (paras == null) {
            paras = new ArrayList<>();
        }
        items = paras;
        state = states;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are not reused, so a bound row is never handed to another position.
        holder.setIsRecyclable(false);

        // Each step takes an equal share of the screen width
        int width = holder.itemView.getContext().getResources().getDisplayMetrics().widthPixels / getItemCount();

        // On a 1080 px wide screen with four steps, each row is 270 px wide; state 5 gives two
        // rows of 540 px.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = width;
        holder.itemView.setLayoutParams(layoutParams);
        // The connector is made visible first, so only the branches for a last step leave it
        // hidden.
        holder.ima_cust_process.setVisibility(View.VISIBLE);

        // Both fixed steps use the state_cancle icon and grey text. The first keeps a dashed
        // connector and the second hides it.
        if (state.equals("5")) {
            if (position == 0) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_cancle);
                holder.ima_cust_process.setVisibility(View.VISIBLE);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
                holder.tx_cust_state.setText("待付款");
                holder.tx_cust_state.setTextColor(Color.parseColor("#999999"));
            } else if (position == 1) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_cancle);
                holder.ima_cust_process.setVisibility(View.GONE);
                holder.tx_cust_state.setText("已取消");
                holder.tx_cust_state.setTextColor(Color.parseColor("#999999"));
            }
        } else if (state.equals("1")) {

            holder.tx_cust_state.setText(items.get(position));
            if (position == 0) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_now);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
                holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
            } else if (position == 3) {
                //最后一个
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                // In this state only index 3 hides its connector, whatever the number of labels.
                holder.ima_cust_process.setVisibility(View.GONE);
                holder.tx_cust_state.setTextColor(Color.parseColor("#999999"));

            } else {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
                holder.tx_cust_state.setTextColor(Color.parseColor("#999999"));
            }

        } else if (state.equals("4")) {
            holder.tx_cust_state.setText(items.get(position));
            // Every step gets dark text and the state_yes icon. The connector is a solid line
            // except at index 3, where it is hidden.
            holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
            if (position == 3) {
                //最后一个
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                holder.ima_cust_process.setVisibility(View.GONE);
            } else {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                holder.ima_cust_process.setVisibility(View.VISIBLE);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_line);
            }
        } else {
            holder.tx_cust_state.setText(items.get(position));
            // A state that is not a number throws NumberFormatException here. For state 3, num is
            // 2, so index 2 is current, index 1 is done with a state_dashed_now connector, index 0
            // is done with a solid line, and index 3 of four is pending with its connector hidden.
            int num = Integer.parseInt(state) - 1;

            if (position == num) {
                //当前操作
                holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_now);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);

            } else if (position < num) {
                holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
                // The step just before the current one gets the state_dashed_now connector leading
                // into it.
                if(position+1 == num){
                    //当前卡位为最后一个
                    holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                    holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed_now);
                }else{
                    holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                    holder.ima_cust_process.setBackgroundResource(R.mipmap.state_line);
                }

            } else{
                holder.tx_cust_state.setTextColor(Color.parseColor("#999999"));

                // Unlike states 1 and 4, this branch finds the last step from the label count
                // rather than from index 3.
                if(position+1 == items.size()){
                    //最后一个
                    holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                    holder.ima_cust_process.setVisibility(View.GONE);
                }else {
                    holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                    holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
                }

            }
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_standard_state, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ima_cust_state, ima_cust_process;
        TextView tx_cust_state;


        public ViewHolder(@NonNull View view) {
            super(view);

            ima_cust_state = view.findViewById(R.id.ima_cust_state);
            tx_cust_state = view.findViewById(R.id.tx_cust_state);
            ima_cust_process = view.findViewById(R.id.ima_cust_process);
        }
    }
}
