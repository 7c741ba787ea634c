/*
 * Connects the view fields of ProjectDetailsActivity to views in its layout through the Butter
 * Knife Unbinder contract, and clears them again later. The constructor looks up twenty-one ids
 * under a root view and writes each result straight into a field of the activity, so those fields
 * must be reachable from this package. unbind then sets the same twenty-one fields to null. The
 * calls must come in order: construct once after the layout exists, then unbind at most once.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class ProjectDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses the null value to detect a second
     * call.
     */
    private ProjectDetailsActivity target;

    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole window; call this only after the activity's content view is set, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target, View source) {
        this.target = target;

        // Label views are bound as plain View with findRequiredView, which checks that the id
        // exists but does no cast; a missing id makes Butter Knife throw IllegalStateException
        // naming the field from the description string.
        target.viewProjectLabel = Utils.findRequiredView(source, R.id.view_project_label, "field 'viewProjectLabel'");
        // findRequiredViewAsType also casts the found view, and throws if the view with tx_project
        // is not a TextView.
        target.txProject = Utils.findRequiredViewAsType(source, R.id.tx_project, "field 'txProject'", TextView.class);
        target.viewAppointLabel = Utils.findRequiredView(source, R.id.view_appoint_label, "field 'viewAppointLabel'");
        target.txAppoint = Utils.findRequiredViewAsType(source, R.id.tx_appoint, "field 'txAppoint'", TextView.class);
        target.viewOtherLabel = Utils.findRequiredView(source, R.id.view_other_label, "field 'viewOtherLabel'");
        target.txOther = Utils.findRequiredViewAsType(source, R.id.tx_other, "field 'txOther'", TextView.class);
        target.reProjectDetailsBar = Utils.findRequiredViewAsType(source, R.id.re_project_details_bar, "field 'reProjectDetailsBar'", RelativeLayout.class);
        // The list and its SmartRefreshLayout are looked up separately, and both must be in the
        // layout for the constructor to finish.
        target.recyProjectDetails = Utils.findRequiredViewAsType(source, R.id.recy_project_details, "field 'recyProjectDetails'", RecyclerView.class);
        target.refreshProjectDetails = Utils.findRequiredViewAsType(source, R.id.refresh_project_details, "field 'refreshProjectDetails'", SmartRefreshLayout.class);
        target.linProjectDetailsBack = Utils.findRequiredViewAsType(source, R.id.lin_project_details_back, "field 'linProjectDetailsBack'", LinearLayout.class);
        target.imaSelectAll = Utils.findRequiredViewAsType(source, R.id.ima_select_all, "field 'imaSelectAll'", ImageView.class);
        target.linSelectAll = Utils.findRequiredViewAsType(source, R.id.lin_select_all, "field 'linSelectAll'", LinearLayout.class);
        target.txSelectNum = Utils.findRequiredViewAsType(source, R.id.tx_select_num, "field 'txSelectNum'", TextView.class);
        target.linSelectNum = Utils.findRequiredViewAsType(source, R.id.lin_select_num, "field 'linSelectNum'", LinearLayout.class);
        target.relaProjectSettlement = Utils.findRequiredViewAsType(source, R.id.rela_project_settlement, "field 'relaProjectSettlement'", RelativeLayout.class);
        target.linProjectWarning = Utils.findRequiredViewAsType(source, R.id.lin_project_warning, "field 'linProjectWarning'", LinearLayout.class);
        target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
        target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
        target.relaProjectInfo = Utils.findRequiredViewAsType(source, R.id.rela_project_info, "field 'relaProjectInfo'", RelativeLayout.class);
        target.relaShoppingInfo = Utils.findRequiredViewAsType(source, R.id.rela_shopping_info, "field 'relaShoppingInfo'", RelativeLayout.class);
        target.relaOtherInfo = Utils.findRequiredViewAsType(source, R.id.rela_other_info, "field 'relaOtherInfo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProjectDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes; the local copy keeps the activity reachable for the
        // assignments below.
        this.target = null;

        // Nulls exactly the fields assigned in the constructor, so the activity stops holding its
        // views; any later use of these fields fails with NullPointerException.
        target.viewProjectLabel = null;
        target.txProject = null;
        target.viewAppointLabel = null;
        target.txAppoint = null;
        target.viewOtherLabel = null;
        target.txOther = null;
        target.reProjectDetailsBar = null;
        target.recyProjectDetails = null;
        target.refreshProjectDetails = null;
        target.linProjectDetailsBack = null;
        target.imaSelectAll = null;
        target.linSelectAll = null;
        target.txSelectNum = null;
        target.linSelectNum = null;
        target.relaProjectSettlement = null;
        target.linProjectWarning = null;
        target.linNoContent = null;
        target.linNoWork = null;
        target.relaProjectInfo = null;
        target.relaShoppingInfo = null;
        target.relaOtherInfo = null;
    }
}
