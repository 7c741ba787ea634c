/*
 * Shows a vertical list of process steps, each a CustStateBean carrying its own name and state, so
 * every row's icon, connector and text colour come from its own bean rather than one shared order
 * code. updataList replaces the list and rebinds all rows; getItemCount reads the list directly,
 * so updataList has to be called before the RecyclerView lays out.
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

public class CustStateListAdapter extends RecyclerView.Adapter<CustStateListAdapter.ViewHolder> {
    private Context context;
    private List<CustStateBean> items;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_cust_process;
        ImageView ima_cust_state;
        TextView tx_cust_state;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ima_cust_state = itemView.findViewById(R.id.ima_cust_state);
            this.tx_cust_state = itemView.findViewById(R.id.tx_cust_state);
            this.ima_cust_process = itemView.findViewById(R.id.ima_cust_process);
        }
    }

    public CustStateListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * A null list is stored as an empty one, giving zero rows.
     */
    public void updataList(List<CustStateBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are never reused, so the connector visibility and colours set below stay with
        // this row.
        holder.setIsRecyclable(false);
        holder.tx_cust_state.setText(this.items.get(position).getFlow_name());
        // Defaults match a finished step, dark text and a solid connector; states 0 and 1 override
        // parts of them.
        holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
        holder.ima_cust_process.setBackgroundResource(R.mipmap.state_line);
        // State 0 is pending (no icon, dashed connector, grey text), 1 is current (now icon,
        // dashed connector, dark text), 2 is done (yes icon with the default solid line); any
        // other value does not set the status icon.
        if (this.items.get(position).getState() == 0) {
            holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
            holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
            holder.tx_cust_state.setTextColor(Color.parseColor("#BBBBBB"));
        } else if (this.items.get(position).getState() == 1) {
            holder.ima_cust_state.setBackgroundResource(R.mipmap.state_now);
            holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
        } else if (this.items.get(position).getState() == 2) {
            holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
        }
        // The last step has no connector line
        if (this.items.size() == position + 1) {
            holder.ima_cust_process.setVisibility(View.GONE);
        } else {
            holder.ima_cust_process.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_cust_state_two, parent, false);
        return new ViewHolder(itemView);
    }
}
