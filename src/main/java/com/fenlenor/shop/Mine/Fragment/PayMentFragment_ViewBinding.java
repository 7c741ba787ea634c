/*
 * Connects PayMentFragment to its layout: the constructor finds the list, refresh layout,
 * empty-state view and retry view by id and stores them in the fragment. unbind clears them, and
 * only one unbind is allowed.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class PayMentFragment_ViewBinding implements Unbinder {
  private PayMentFragment target;

  public PayMentFragment_ViewBinding(PayMentFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type, so the layout must supply all four
    // ids.
    target.recyPayment = Utils.findRequiredViewAsType(source, R.id.recy_payment, "field 'recyPayment'", RecyclerView.class);
    target.refreshPayment = Utils.findRequiredViewAsType(source, R.id.refresh_payment, "field 'refreshPayment'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayMentFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's hold on the unbound views.
    target.recyPayment = null;
    target.refreshPayment = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
