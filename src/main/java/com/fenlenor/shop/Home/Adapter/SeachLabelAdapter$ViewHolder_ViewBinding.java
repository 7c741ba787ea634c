/*
 * Looks up the tx_company_name view and stores it in the holder's txCompanyName field. The lookup
 * fails if the view is missing or has the wrong type. unbind clears the field again.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class SeachLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeachLabelAdapter.ViewHolder target;

  public SeachLabelAdapter$ViewHolder_ViewBinding(SeachLabelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txCompanyName = Utils.findRequiredViewAsType(source, R.id.tx_company_name, "field 'txCompanyName'", TextView.class);
  }

  @Override
  public void unbind() {
    SeachLabelAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCompanyName = null;
  }
}
