/*
 * Renders a vertical chain of flow steps, one row per JSON string. Each row has a state icon, the
 * step's flow_name and a connector line that is hidden on the last row. The list comes from the
 * constructor and can be replaced through updataList, which redraws all rows.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null from the constructor, because getItemCount reads its size directly.
     */
    private List<String> items;
    private String state;


    public TemplateAdapter(Context context, List<String> list) {
        this.context = context;
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list becomes empty, which shows no rows.
     */
    public void updataList(List<String> list) {
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are marked non-recyclable, so a bound row is not handed to another position.
        holder.setIsRecyclable(false);
        String json = items.get(position);

        try {
            // A string that is not valid JSON throws here, and the catch leaves that row's views
            // as they were inflated.
            JSONObject jsObject = new JSONObject(json);
            // Every row gets the same state icon; no per-step status is read.
            holder.ima_cust_state.setBackgroundResource(R.mipmap.state_yes);
            // E.g. with 4 steps, rows 0-2 show the connector, and row 3 (position + 1 == 4) hides
            // it.
            if (position + 1 == items.size()) {
                holder.ima_cust_process.setVisibility(View.GONE);
            } else {
                holder.ima_cust_process.setVisibility(View.VISIBLE);
            }
            holder.ima_cust_process.setBackgroundResource(R.mipmap.state_line);
            holder.tx_cust_state.setText(Utils.getStrVal(jsObject,"flow_name"));
            } catch (JSONException e) {

            }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_template_state, parent, false);
        return new ViewHolder(itemView);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_cust_state, ima_cust_process;
        TextView tx_cust_state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ima_cust_state = itemView.findViewById(R.id.ima_cust_state);
            tx_cust_state = itemView.findViewById(R.id.tx_cust_state);
            ima_cust_process = itemView.findViewById(R.id.ima_cust_process);
        }
    }

}
