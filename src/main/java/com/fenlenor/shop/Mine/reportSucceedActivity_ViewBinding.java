/*
 * Butter Knife binding that finds the single required button in the given view, or in the window's
 * decor view, and stores it on reportSucceedActivity; unbind clears the field and the stored
 * target and throws if called again.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class reportSucceedActivity_ViewBinding implements Unbinder {
  private reportSucceedActivity target;

  public reportSucceedActivity_ViewBinding(reportSucceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public reportSucceedActivity_ViewBinding(reportSucceedActivity target, View source) {
    this.target = target;

    target.mButton = Utils.findRequiredViewAsType(source, R.id.activity_report_succeed_button, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local first lets the method clear the stored reference before
    // nulling the field.
    reportSucceedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
  }
}
