/*
 * Shows a list of projects in a RecyclerView, with one row per ProjectInfoBean.Data entry showing
 * its name, planned and actual start, planned end and address. onCreateViewHolder inflates a row,
 * and its ViewHolder binds the five text views. onBindViewHolder fills them from the entry at the
 * row's position and sets a tap that opens ProjectDetailsActivity for that project. The list is
 * kept as given, not copied, so the item count follows whatever the caller's list holds.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.ProjectInfoBean;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller; getItemCount reads its size on every call, so it must not be null.
     */
    private List<ProjectInfoBean.Data> list;
    public ProjectListAdapter(Context context, List<ProjectInfoBean.Data> list) {
        this.context = context;
        this.list=list;
    }
    @Override
    public int getItemCount() {
        return list.size();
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
        @BindView(R.id.tx_project_adresss)
        TextView txProjectAdresss;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {
        holder.txProjectName.setText(list.get(position).getName());
        holder.txPlannedStartTime.setText(list.get(position).getPlan_start());
        holder.txActualStartTime.setText(list.get(position).getReal_start());
        holder.txPlannedEndTime.setText(list.get(position).getPlan_end());
        holder.txProjectAdresss.setText(list.get(position).getAddress());
       // Setting a new listener on each bind replaces the one from the row's earlier use. The tap
       // passes the entry's global id and name as the extras global_id and proName.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(context, ProjectDetailsActivity.class);
               intent.putExtra("global_id",list.get(position).getGlobal_id());
               intent.putExtra("proName",list.get(position).getName());
               context.startActivity(intent);
           }
       });

    }
    @Override
    public ProjectListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // without attaching it, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_list, viewGroup, false);
        return new ProjectListAdapter.ViewHolder(view);
    }
}
