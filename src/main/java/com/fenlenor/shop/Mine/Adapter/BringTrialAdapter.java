/*
 * Shows a list of audit entries as rows of two text fields in a RecyclerView. The list starts out
 * null and is filled through updataList, which must run before the RecyclerView asks for the item
 * count. Each bound row shows an entry's label in one TextView and its value in the other.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Mine.Bean.AfterDetailBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class BringTrialAdapter extends RecyclerView.Adapter<BringTrialAdapter.ViewHolder> {

    /**
     * Null until updataList runs. After that it holds the caller's list reference, not a copy.
     */
    private List<AfterDetailBean.AuditInfo> items;
    private Context context;

    public BringTrialAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument becomes an empty list, so getItemCount returns 0 instead of failing.
     * notifyDataSetChanged then rebinds every visible row against the new list.
     */
    public void updataList(List<AfterDetailBean.AuditInfo> list) {
        if (list == null) {
            items = new ArrayList<>();
        } else {
            items = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tx_bring_types.setText(items.get(position).getLable());
        holder.tx_bring_message.setText(items.get(position).getVal());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bringtrial, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tx_bring_types, tx_bring_message;

        /**
         * The views are looked up once per holder, so onBindViewHolder only sets text on recycled
         * rows.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tx_bring_types = itemView.findViewById(R.id.tx_bring_types);
            tx_bring_message = itemView.findViewById(R.id.tx_bring_message);
        }
    }
}
