/*
 * Draws an order's progress as a vertical list of steps: each row has a label, a state icon and a
 * connector image leading to the next row. The state code passed in picks how many leading steps
 * count as reached. Reached rows get their icon from speedlist and the rest from speedNolist, both
 * indexed by row position. Connectors below the last reached step use order_details_speed and the
 * rest use order_details_speed_no. The IStages flag moves the cut-off one step further for states
 * "6", "7" and "99".
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class OrderStateAdapter extends RecyclerView.Adapter<OrderStateAdapter.ViewHolder> {
    private List<String> list;
    private Context context;
    /**
     * Compared with equals in onBindViewHolder, so it must not be null. Codes other than the ones
     * handled leave the icons and connectors as the layout defines them.
     */
    private String state;
    /**
     * Drawable resource ids used for steps not yet reached. Both icon lists are read with
     * get(position), so each must have at least as many entries as list.
     */
    private ArrayList<Integer> speedNolist;
    private ArrayList<Integer> speedlist;
    /**
     * Unboxed in the "6", "7" and "99" branches, so it must not be null for those states.
     */
    private Boolean IStages;

    public OrderStateAdapter(Context context, List<String> list, String state, ArrayList<Integer> speedNolist, ArrayList<Integer> speedlist,Boolean IStages) {
        this.context = context;
        this.list = list;
        this.state = state;
        this.speedNolist = speedNolist;
        this.speedlist = speedlist;
        this.IStages=IStages;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only ever reused for the same
        // row. This matters because the connector is set to GONE for the last row and never set
        // back to VISIBLE.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txOrderDetailsState.setText(list.get(position));
        // The last step has no following step, so its connector is hidden.
        if (position == list.size() - 1) {
            holder.imaOrderDetailsProcess.setVisibility(View.GONE);
        }
        // steps up to the order's current state use the highlighted icons
        if (state.equals("2")) {
            if (position > 0) {

                holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
            } else {
                holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
            }
            // With a cut-off of 0 no connector is reached, so every connector gets the not-reached
            // image.
            holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
        }
        else  if (state.equals("3")){
            if (position > 1) {

                holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
            } else {
                holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
            }
            if (position<1){

                holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
            }else {
                holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
            }

        }else  if (state.equals("4")) {
            if (position > 2) {

                holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
            } else {
                holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
            }
            if (position<2){

                holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
            }else {
                holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
            }

        }else  if (state.equals("5")){
            if (position > 3) {

                holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
            } else {
                holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
            }
            if (position<3){

                holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
            }else {
                holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
            }

        }else if (state.equals("8")){
            if (position > 4) {

                holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
            } else {
                holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
            }
            if (position<4){

                holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
            }else {
                holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
            }

        }else  if (state.equals("6")){
            // With IStages the cut-off for "6" is 5 instead of 4, so one more step counts as
            // reached.
            if (IStages){
                if (position > 5) {

                    holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
                } else {
                    holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
                }
                if (position<5){

                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
                }else {
                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
                }

            }else {
                if (position > 4) {

                    holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
                } else {
                    holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
                }
                if (position<4){

                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
                }else {
                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
                }

            }

        }else  if (state.equals("7")){
            // For "7" the cut-off is 6 with IStages and 5 without.
            if (IStages){
                if (position > 6) {

                    holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
                } else {
                    holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
                }
                if (position<6){

                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
                }else {
                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
                }

            }else {
                if (position > 5) {

                    holder.imaOrderDetailsState.setBackgroundResource(speedNolist.get(position));
                } else {
                    holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
                }
                if (position<5){

                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
                }else {
                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
                }

            }
        }else if (state.equals("99")){
            if (IStages){
                if (position<7){

                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
                }else {
                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
                }
            }else {
                if (position<6){

                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed);
                }else {
                    holder.imaOrderDetailsProcess.setBackgroundResource(R.mipmap.order_details_speed_no);
                }

            }

            // Set after the connector logic because it does not depend on IStages.
            holder.imaOrderDetailsState.setBackgroundResource(speedlist.get(position));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ima_order_details_state)
        ImageView imaOrderDetailsState;
        @BindView(R.id.tx_order_details_state)
        TextView txOrderDetailsState;
        @BindView(R.id.ima_order_details_process)
        ImageView imaOrderDetailsProcess;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
