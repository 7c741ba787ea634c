/*
 * Lists a user's projects, one row per project, with planned and actual start and end times,
 * address and order counts. onCreateViewHolder inflates the project row, and the ViewHolder binds
 * its widgets by id. onBindViewHolder copies the project's fields into those widgets and sets a
 * click handler. Tapping a row starts MineOrderActivity with that project's id, which leads from
 * the project list to the orders for that project.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Mine.Bean.ProjectOrderBean;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class ProjectOrderAdapter extends RecyclerView.Adapter<ProjectOrderAdapter.ViewHolder> {


    private Context context;
    /**
     * Kept by reference, so item count and binding reflect the caller's current list.
     */
    private List<ProjectOrderBean.Data> list;


    public ProjectOrderAdapter(Context context, List<ProjectOrderBean.Data> list){
        this.context = context;
        this.list = list;

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Times and address are shown exactly as received, with no formatting.
        holder.txProjectName.setText(list.get(position).getProject_name());
        holder.txPlannedStartTime.setText(list.get(position).getPlan_start());
        holder.txActualStartTime.setText(list.get(position).getReal_start());
        holder.txPlannedEndTime.setText(list.get(position).getPlan_end());
        holder.txEndTime.setText(list.get(position).getReal_end());
        holder.txProjectAdresss.setText(list.get(position).getAddress());
        // The counts get a fixed prefix: an ing_total of 2 shows "进行中2", and a total of 7 shows
        // "全部订单7".
        holder.txIngTotal.setText("进行中"+list.get(position).getIng_total());
        holder.txTotal.setText("全部订单"+list.get(position).getTotal());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MineOrderActivity.class);
                // Only the project id is passed on as an extra, so MineOrderActivity must read the
                // "project_id" key.
                intent.putExtra("project_id",list.get(position).getProject_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ProjectOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_order, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tx_project_name)
        TextView txProjectName;
        @BindView(R.id.tx_planned_start_time)
        TextView txPlannedStartTime;
        @BindView(R.id.tx_actual_start_time)
        TextView txActualStartTime;
        @BindView(R.id.tx_planned_end_time)
        TextView txPlannedEndTime;
        @BindView(R.id.tx_end_time)
        TextView txEndTime;
        @BindView(R.id.tx_project_adresss)
        TextView txProjectAdresss;
        @BindView(R.id.ima_projiect_order)
        ImageView imaProjiectOrder;
        @BindView(R.id.tx_ing_total)
        TextView txIngTotal;
        @BindView(R.id.tx_total)
        TextView txTotal;

        public ViewHolder(View view) {
            super(view);
            // Assigns all nine annotated fields, which onBindViewHolder then relies on being set.
            ButterKnife.bind(this, view);
        }
    }

}
