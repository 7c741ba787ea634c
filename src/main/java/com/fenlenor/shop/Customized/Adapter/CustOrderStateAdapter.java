/*
 * Draws an order's progress as a vertical timeline in a RecyclerView, one row per step name,
 * choosing each row's status icon, connector image and text style from a single order state code.
 * updataList stores the step names and the state string together and triggers a full rebind, so it
 * has to run before the list is laid out, because getItemCount and onBindViewHolder both read the
 * state. The codes "98", "1" and "99" get their own layouts; any other code is parsed as a number
 * whose value minus one is the index of the current step.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CustOrderStateAdapter extends RecyclerView.Adapter<CustOrderStateAdapter.ViewHolder> {
    private Context context;
    private List<String> items;
    /**
     * Order state code; it must be a numeric string, because onBindViewHolder parses it with
     * Integer.parseInt even when it matches one of the special codes.
     */
    private String state;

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

    public CustOrderStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A cancelled order ("98") only shows two steps
        if (this.state.equals("98")) {
            return 2;
        }
        return this.items.size();
    }

    /**
     * A null list is replaced by an empty one, and both fields are set before notifyDataSetChanged
     * so the rebind sees the new names and the new state as a pair.
     */
    public void updataList(List<String> items, String state) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Holders are never reused, so a hidden connector or bold text set here cannot carry over
        // into another row's bind; most branches below set only some of the three views'
        // properties.
        holder.setIsRecyclable(false);
        // The step name is written first; the "98" branch then overwrites both rows' text with
        // fixed labels, but it still reads items at positions 0 and 1.
        holder.tx_cust_state.setText(this.items.get(position));
        // Index of the current step: state "3" gives 2, so rows 0 and 1 are done and row 2 is
        // current. Integer.parseInt throws NumberFormatException if the state is not a number.
        int values = Integer.parseInt(this.state) - 1;
        // Reset before the branches, because the last-row and "98" branches hide the connector.
        holder.ima_cust_process.setVisibility(View.VISIBLE);
        // State "98" shows a greyed pending first step, joined by a dashed connector to a final
        // greyed cancelled step that has no connector.
        if (this.state.equals("98")) {
            if (position == 0) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_cancle);
                holder.ima_cust_process.setVisibility(View.VISIBLE);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
                holder.tx_cust_state.setText("待报价");
                holder.tx_cust_state.setTextColor(Color.parseColor("#999999"));
            } else if (position == 1) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_cancle);
                holder.ima_cust_process.setVisibility(View.GONE);
                holder.tx_cust_state.setText("已取消");
                holder.tx_cust_state.setTextColor(Color.parseColor("#999999"));
            }
        } else if (this.state.equals("1")) {
            if (position == 0) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_now);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
                holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
                holder.tx_cust_state.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (position + 1 == this.items.size()) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                holder.ima_cust_process.setVisibility(View.GONE);
                holder.tx_cust_state.setTextColor(Color.parseColor("#BBBBBB"));
                holder.tx_cust_state.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
                holder.tx_cust_state.setTextColor(Color.parseColor("#BBBBBB"));
                holder.tx_cust_state.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else if (this.state.equals("99")) {
            holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
            holder.tx_cust_state.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (position + 1 == this.items.size()) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                holder.ima_cust_process.setVisibility(View.GONE);
            } else {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                holder.ima_cust_process.setVisibility(View.VISIBLE);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_line);
            }
        } else if (position < values) {
            holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
            holder.tx_cust_state.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (position + 1 == values) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed_now);
            } else {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_line);
            }
        } else if (position == values) {
            holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));
            // Only the current step is bold.
            holder.tx_cust_state.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.ima_cust_state.setBackgroundResource(R.mipmap.state_now);
            holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
        } else {
            holder.tx_cust_state.setTextColor(Color.parseColor("#BBBBBB"));
            holder.tx_cust_state.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (position + 1 == this.items.size()) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                holder.ima_cust_process.setVisibility(View.GONE);
            } else {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_cust_state, parent, false);
        return new ViewHolder(itemView);
    }
}
