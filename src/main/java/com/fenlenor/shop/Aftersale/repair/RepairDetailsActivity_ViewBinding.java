/*
 * Connects each annotated view field of RepairDetailsActivity to its view in the layout and later
 * clears them. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one. That constructor looks up each id and assigns the typed view
 * to the matching field on target. unbind nulls those fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.fenlenor.shop.Aftersale.repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class RepairDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks the bindings as already cleared.
     */
    private RepairDetailsActivity target;

    public RepairDetailsActivity_ViewBinding(RepairDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes the field's description, so a view missing from the layout or of the
     * wrong type fails with a message that names the field.
     */
    public RepairDetailsActivity_ViewBinding(RepairDetailsActivity target, View source) {
        this.target = target;

        target.mFinish = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_finish, "field 'mFinish'", ImageView.class);
        target.mCodeLinear = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_code_linear, "field 'mCodeLinear'", LinearLayout.class);
        target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_code, "field 'mCodeTv'", TextView.class);
        target.mSkuNameTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_sku_name, "field 'mSkuNameTv'", TextView.class);
        target.mRemarkLinear = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_remark, "field 'mRemarkLinear'", LinearLayout.class);
        target.mRemarkContentTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_remark_content, "field 'mRemarkContentTv'", TextView.class);
        target.mRemarkTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_remark_time, "field 'mRemarkTimeTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_address, "field 'mAddressTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_phone, "field 'mPhoneTv'", TextView.class);
        target.mVisitDateTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_visit_date, "field 'mVisitDateTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_content, "field 'mContentTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_time, "field 'mTimeTv'", TextView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_repair_details_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RepairDetailsActivity target = this.target;
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a repeated unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once the bindings
        // are released.
        target.mFinish = null;
        target.mCodeLinear = null;
        target.mCodeTv = null;
        target.mSkuNameTv = null;
        target.mRemarkLinear = null;
        target.mRemarkContentTv = null;
        target.mRemarkTimeTv = null;
        target.mAddressTv = null;
        target.mPhoneTv = null;
        target.mVisitDateTv = null;
        target.mContentTv = null;
        target.mTimeTv = null;
        target.mSmartRefresh = null;
        target.mRecycler = null;
    }
}
