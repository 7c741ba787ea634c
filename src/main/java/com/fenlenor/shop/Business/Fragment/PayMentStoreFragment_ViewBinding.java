/*
 * Binds PayMentStoreFragment's views: the constructor finds four views in the inflated layout and
 * assigns them to the fragment's package-private fields, and unbind clears them again.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class PayMentStoreFragment_ViewBinding implements Unbinder {
	private PayMentStoreFragment target;

	/**
	 * findRequiredViewAsType throws if an id is missing from the layout or the view has a
	 * different type, so layout mismatches fail here rather than later.
	 */
	public PayMentStoreFragment_ViewBinding(PayMentStoreFragment target, View source) {
		this.target = target;

		target.recyPayment = Utils.findRequiredViewAsType(source, R.id.recy_payment, "field 'recyPayment'", RecyclerView.class);
		target.refreshPayment = Utils.findRequiredViewAsType(source, R.id.refresh_payment, "field 'refreshPayment'", SmartRefreshLayout.class);
		target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
		target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// Clearing target first makes unbind a one-time call: a second call finds null and throws.
		PayMentStoreFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.recyPayment = null;
		target.refreshPayment = null;
		target.linNoContent = null;
		target.linNoWork = null;
	}
}
