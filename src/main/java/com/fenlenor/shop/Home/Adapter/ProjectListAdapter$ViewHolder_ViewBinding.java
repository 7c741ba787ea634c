package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

import com.fenlenor.shop.R;

public class ProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProjectListAdapter.ViewHolder target;

    public ProjectListAdapter$ViewHolder_ViewBinding(ProjectListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txProjectName = ViewBinder.findViewAsType(source, R.ViewIds.tx_project_name, "field 'txProjectName'", TextView.class);
        target.txPlannedStartTime = ViewBinder.findViewAsType(source, R.ViewIds.tx_planned_start_time, "field 'txPlannedStartTime'", TextView.class);
        target.txActualStartTime = ViewBinder.findViewAsType(source, R.ViewIds.tx_actual_start_time, "field 'txActualStartTime'", TextView.class);
        target.txPlannedEndTime = ViewBinder.findViewAsType(source, R.ViewIds.tx_planned_end_time, "field 'txPlannedEndTime'", TextView.class);
        target.txProjectAdresss = ViewBinder.findViewAsType(source, R.ViewIds.tx_project_adresss, "field 'txProjectAdresss'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectListAdapter.ViewHolder target = this.target;
        // unbind() works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated call fail.
        this.target = null;

        target.txProjectName = null;
        target.txPlannedStartTime = null;
        target.txActualStartTime = null;
        target.txPlannedEndTime = null;
        target.txProjectAdresss = null;
    }
}
