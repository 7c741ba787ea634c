/*
 * Shows the list of enterprise categories, where formatlist supplies the names and enterlist holds
 * one selected flag per row. A selected row shows its indicator view on a white background, and
 * the others hide it on grey. A tap marks the tapped row at once and reports its position to
 * EnterprisesListActivity. The other rows only change when new flags arrive through selectChange
 * and the list is redrawn.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.EnterprisesListBean;
import com.fenlenor.shop.Home.EnterprisesListActivity;
import com.fenlenor.shop.R;

import java.util.List;

/**
 * @Description: 名企排列：名企类别选择
 */

public class EnterSelectAdapter extends RecyclerView.Adapter<EnterSelectAdapter.ViewHolder>{
    private Context context;
    private List<EnterprisesListBean.FormatList> formatlist;
    /**
     * One flag per row; formatlist must have at least as many entries, since the row count comes
     * from this list.
     */
    private List<Boolean> enterlist;

    public EnterSelectAdapter(Context context, List<EnterprisesListBean.FormatList> formatlist, List<Boolean> enterlist){
        this.context = context;
        this.formatlist = formatlist;
        this.enterlist = enterlist;
    }

    @Override
    public int getItemCount() {
        return enterlist.size();
    }

    /**
     * Replaces the flags without calling notifyDataSetChanged, so the caller has to trigger the
     * redraw.
     */
    public void selectChange(List<Boolean> enterlist) {
        this.enterlist = enterlist;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txEnterSelectName.setText(formatlist.get(position).getFormat());
        if (enterlist.get(position)) {
            holder.viewEnterSelect.setVisibility(View.VISIBLE);
            holder.relaEnterSelect.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.viewEnterSelect.setVisibility(View.GONE);
            holder.relaEnterSelect.setBackgroundColor(Color.parseColor("#F5F5FA"));
        }
        holder.relaEnterSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped row is updated here; any previously selected row keeps its look
                // until the next rebind.
                holder.viewEnterSelect.setVisibility(View.VISIBLE);
                holder.relaEnterSelect.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ((EnterprisesListActivity)context).selectEnter(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_enter_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relaEnterSelect;
        TextView txEnterSelectName;
        View viewEnterSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            viewEnterSelect = itemView.findViewById(R.id.view_enter_select);
            txEnterSelectName = itemView.findViewById(R.id.tx_enter_select_name);
            relaEnterSelect = itemView.findViewById(R.id.rela_enter_select);

        }
    }
}
