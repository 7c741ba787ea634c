/*
 * Draws a vertical progress timeline from JSON step strings, each holding flow_name, state and an
 * optional skip flag. A state of 0 shows a grey pending step, 1 the current step and 2 a completed
 * one. Below a completed step, the connector is dashed-current when the next step's state is 1,
 * and a solid line otherwise. The last row hides its connector, and a non-zero skip shows the skip
 * tag.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusCustAddAdapter extends RecyclerView.Adapter<BusCustAddAdapter.ViewHolder> {

    private Context context;
    private List<String> items;

    /**
     * The list must be non-null, since getItemCount reads its size directly.
     */
    public BusCustAddAdapter(Context context, List<String> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size() ;
    }
    public void updataList(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.setIsRecyclable(false);
        String   gepx = items.get(position);
        try {
            JSONObject  json=new JSONObject(gepx);

            String  name= Utils.getStrVal(json, "flow_name");
            // A missing skip counts as not skipped. getInt throws if state is missing, and the
            // rest of the row is then left unbound.
            int  skip=json.optInt("skip", 0);
            int  state=json.getInt("state");

            holder.tx_cust_state.setText(name);
            // The text colour is reset to dark on every bind; only state 0 turns it grey.
            holder.tx_cust_state.setTextColor(Color.parseColor("#222222"));

            if (state == 0) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_no);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
                holder.tx_cust_state.setTextColor(Color.parseColor("#BBBBBB"));
            } else if (state == 1) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_now);
                holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed);
            } else if (state == 2) {
                holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
                // The connector for a completed step depends on the next step. For example, states
                // 2, 2, 1, 0 give a line, then dashed-now, then dashed, and finally no connector
                // on the last row.
                if(position + 1!=items.size()){
                    // If the next entry fails to parse, the catch block runs after the icon is
                    // already set, and the visibility updates below are skipped.
                    JSONObject  json1=new JSONObject(items.get(position + 1));
                    int state1=json1.getInt("state");
                    if (state1 == 1) {
                        holder.ima_cust_process.setBackgroundResource(R.mipmap.state_dashed_now);
                    } else {
                        holder.ima_cust_process.setBackgroundResource(R.mipmap.state_line);
                    }
                }
            }

            // This check runs after the state logic, so the last row hides its connector even when
            // a background was set above.
            if(items.size()==(position+1)){
                holder.ima_cust_process.setVisibility(View.GONE);
            }else{
                holder.ima_cust_process.setVisibility(View.VISIBLE);
            }

            if (skip==0){
                holder.tx_cust_skip.setVisibility(View.GONE);
            }else{
                holder.tx_cust_skip.setVisibility(View.VISIBLE);
            }

        }catch (JSONException e){
            // Views keep whatever was set before the failure; the position is logged to locate the
            // bad entry.
            Log.e("BusCustAddAdapter", "Failed to bind item at position " + position, e);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customized_state_two, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_cust_state;
        TextView tx_cust_state,tx_cust_skip;
        ImageView  ima_cust_process;
        public ViewHolder(View itemView) {
            super(itemView);
            ima_cust_state=itemView.findViewById(R.id.ima_cust_state);
            tx_cust_state=itemView.findViewById(R.id.tx_cust_state);
            tx_cust_skip=itemView.findViewById(R.id.tx_cust_skip);
            ima_cust_process=itemView.findViewById(R.id.ima_cust_process);
        }
    }
}
