/*
 * Connects PayMentStandFragment's four view fields to the views of an inflated layout and later
 * disconnects them. The constructor finds each view by id in source, and the lookup fails when a
 * view is missing or of the wrong type. unbind nulls the fields and the stored target, so it can
 * run only once.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class PayMentStandFragment_ViewBinding implements Unbinder {
  private PayMentStandFragment target;

  public PayMentStandFragment_ViewBinding(PayMentStandFragment target, View source) {
    this.target = target;

    target.recyPayment = Utils.findRequiredViewAsType(source, R.id.recy_payment, "field 'recyPayment'", RecyclerView.class);
    target.refreshPayment = Utils.findRequiredViewAsType(source, R.id.refresh_payment, "field 'refreshPayment'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayMentStandFragment target = this.target;
    // target is null after a first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyPayment = null;
    target.refreshPayment = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
