/*
 * Looks up the five text views of one project-list row by id and stores them in the fields of a
 * ProjectListAdapter.ViewHolder, then sets those fields back to null on unbind. The constructor
 * must run before unbind, and unbind can succeed only once.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class ProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProjectListAdapter.ViewHolder target;

    public ProjectListAdapter$ViewHolder_ViewBinding(ProjectListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is not found under source or if the view
        // found is not a TextView.
        target.txProjectName = Utils.findRequiredViewAsType(source, R.id.tx_project_name, "field 'txProjectName'", TextView.class);
        target.txPlannedStartTime = Utils.findRequiredViewAsType(source, R.id.tx_planned_start_time, "field 'txPlannedStartTime'", TextView.class);
        target.txActualStartTime = Utils.findRequiredViewAsType(source, R.id.tx_actual_start_time, "field 'txActualStartTime'", TextView.class);
        target.txPlannedEndTime = Utils.findRequiredViewAsType(source, R.id.tx_planned_end_time, "field 'txPlannedEndTime'", TextView.class);
        target.txProjectAdresss = Utils.findRequiredViewAsType(source, R.id.tx_project_adresss, "field 'txProjectAdresss'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectListAdapter.ViewHolder target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txProjectName = null;
        target.txPlannedStartTime = null;
        target.txActualStartTime = null;
        target.txPlannedEndTime = null;
        target.txProjectAdresss = null;
    }
}
