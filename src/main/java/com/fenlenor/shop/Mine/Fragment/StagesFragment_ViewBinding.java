/*
 * Binds the four views that StagesFragment declares with @BindView. The constructor looks each one
 * up by id in the inflated layout and assigns it to the fragment's field, failing if a view is
 * absent or has another type. unbind nulls those fields and forgets the target, so a second call
 * throws IllegalStateException.
 */
package com.fenlenor.shop.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;

public class StagesFragment_ViewBinding implements Unbinder {
  private StagesFragment target;

  public StagesFragment_ViewBinding(StagesFragment target, View source) {
    this.target = target;

    target.recyStages = Utils.findRequiredViewAsType(source, R.id.recy_stages, "field 'recyStages'", RecyclerView.class);
    target.refreshStages = Utils.findRequiredViewAsType(source, R.id.refresh_stages, "field 'refreshStages'", SmartRefreshLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyStages = null;
    target.refreshStages = null;
    target.linNoContent = null;
    target.linNoWork = null;
  }
}
