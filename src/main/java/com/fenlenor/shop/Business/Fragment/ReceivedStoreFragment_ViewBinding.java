/*
 * Binds the four views that ReceivedStoreFragment uses to their ids in the inflated layout. Each
 * lookup fails if a required view is missing or has the wrong type. unbind nulls the fields so the
 * fragment stops holding its views. target doubles as the bound flag, so a second unbind throws.
 */
package com.fenlenor.shop.Business.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class ReceivedStoreFragment_ViewBinding implements Unbinder {
  private ReceivedStoreFragment target;

  public ReceivedStoreFragment_ViewBinding(ReceivedStoreFragment target, View source) {
    this.target = target;

    target.recyReceived = Utils.findRequiredViewAsType(source, R.id.recy_received, "field 'recyReceived'", RecyclerView.class);
    target.refreshReceived = Utils.findRequiredViewAsType(source, R.id.refresh_received, "field 'refreshReceived'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceivedStoreFragment target = this.target;
    // Clears the target before nulling the fields, so a later unbind call fails instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyReceived = null;
    target.refreshReceived = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
