/*
 * Sets each view field of RequestRepairActivity from its layout id and later clears it. The
 * one-argument constructor looks the views up under the activity's decor view. Each lookup checks
 * the id and the view type and uses the field name in the error raised when the view is missing or
 * has the wrong type. unbind sets every field to null and works only once.
 */
package com.fenlenor.shop.Aftersale.repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class RequestRepairActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; null means the bindings were already released.
	 */
	private RequestRepairActivity target;

	public RequestRepairActivity_ViewBinding(RequestRepairActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public RequestRepairActivity_ViewBinding(RequestRepairActivity target, View source) {
		this.target = target;

		target.mFinish = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_finish, "field 'mFinish'", ImageView.class);
		target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_code, "field 'mCodeTv'", TextView.class);
		target.mSkuNameTv = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_sku, "field 'mSkuNameTv'", TextView.class);
		target.mAddressLinear = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_address_linear, "field 'mAddressLinear'", LinearLayout.class);
		target.mAddressHintTv = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_address_hint, "field 'mAddressHintTv'", TextView.class);
		target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_address, "field 'mAddressTv'", TextView.class);
		target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_phone, "field 'mPhoneTv'", TextView.class);
		target.mDateLinear = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_date_linear, "field 'mDateLinear'", LinearLayout.class);
		target.mDateTv = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_date_tv, "field 'mDateTv'", TextView.class);
		target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_content, "field 'mContentEdit'", EditText.class);
		target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_content_recycler, "field 'mRecycler'", RecyclerView.class);
		target.mButton = Utils.findRequiredViewAsType(source, R.id.activity_request_repair_button, "field 'mButton'", Button.class);
	}

	@Override
	public void unbind() {
		RequestRepairActivity target = this.target;
		// A second unbind throws IllegalStateException instead of clearing the fields twice.
		if (target ==  null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields, so any later call fails the check above.
		this.target = null;

		target.mFinish = null;
		target.mCodeTv = null;
		target.mSkuNameTv = null;
		target.mAddressLinear = null;
		target.mAddressHintTv = null;
		target.mAddressTv = null;
		target.mPhoneTv = null;
		target.mDateLinear = null;
		target.mDateTv = null;
		target.mContentEdit = null;
		target.mRecycler = null;
		target.mButton = null;
	}
}
