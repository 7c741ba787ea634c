/*
 * Renders workflow steps as a vertical progress track. Each CustStateBean gives a name, a state
 * (0, 1 or 2) and a skip flag, which onBindViewHolder turns into a step icon, a connector line
 * under it and an optional skip label. The caller passes steps through updataList, which swaps the
 * whole list and redraws every row. items stays null until that first call, so updataList has to
 * run before the RecyclerView asks getItemCount for a size.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Bean.CustStateBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class BusCustomizedListAdapter extends RecyclerView.Adapter<BusCustomizedListAdapter.ViewHolder> {

    private List<CustStateBean> items;
    private Context context;
    public BusCustomizedListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updataList(List<CustStateBean> items) {
        // A null argument becomes an empty list, so items is non-null after this call and
        // getItemCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<CustStateBean>() : items;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_cust_state;
        TextView tx_cust_state;
        TextView tx_cust_skip;
        ImageView ima_cust_process;
        public ViewHolder(View view) {
            super(view);
            ima_cust_state=view.findViewById(R.id.ima_cust_state);
            tx_cust_state=view.findViewById(R.id.tx_cust_state);
            tx_cust_skip = view.findViewById(R.id.tx_cust_skip);
            ima_cust_process=view.findViewById(R.id.ima_cust_process);
        }
    }
    @Override
    public void onBindViewHolder(final BusCustomizedListAdapter.ViewHolder holder, final int position) {
        // Keeps this holder out of the recycle pool, so a row's icon, colour and visibility
        // settings are not carried into a row at another position.
        holder.setIsRecyclable(false);
        holder.tx_cust_state.setText(items.get(position).getFlow_name());
        // Defaults are dark text and a solid connector, overridden only per state. State 0 gets
        // the no icon, a dashed line and grey text. State 1 gets the now icon and a dashed line
        // but keeps dark text. State 2 gets the yes icon and keeps the solid line. Any other state
        // value changes no icon, only the defaults.
        holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
        holder.ima_cust_process.setBackgroundResource(R.mipmap.state_line);
        if (items.get(position).getState() == 0) {
            holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
            holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
            holder.tx_cust_state.setTextColor(Color.parseColor("#BBBBBB"));
        } else if (items.get(position).getState() == 1) {
            holder.ima_cust_state.setBackgroundResource(R.mipmap.state_now);
            holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
        }else if (items.get(position).getState() == 2) {
            holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
        }
        // Only the last row hides its connector. With 4 steps, position 3 gives 4 == 3 + 1, so no
        // line trails the final step; every other row sets it visible again.
        if (items.size() == position + 1) {
            holder.ima_cust_process.setVisibility(View.GONE);
        } else {
            holder.ima_cust_process.setVisibility(View.VISIBLE);
        }
        // A skip value of 0 hides the skip label, and any other value shows it.
        if(items.get(position).getSkip() == 0){
            holder.tx_cust_skip.setVisibility(View.GONE);
        }else {
            holder.tx_cust_skip.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public BusCustomizedListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customized_state_two, parent, false);
        BusCustomizedListAdapter.ViewHolder holder = new BusCustomizedListAdapter.ViewHolder(view);
        return holder;
    }
}
