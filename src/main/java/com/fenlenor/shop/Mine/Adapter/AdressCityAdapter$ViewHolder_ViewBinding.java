/*
 * Finds the name text and select layout of a city-list row by id and puts them into the holder's
 * fields; unbind clears both and marks the binding as used.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class AdressCityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdressCityAdapter.ViewHolder target;

  public AdressCityAdapter$ViewHolder_ViewBinding(AdressCityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txAdressArea = Utils.findRequiredViewAsType(source, R.id.tx_adress_area, "field 'txAdressArea'", TextView.class);
    target.linAdressSelect = Utils.findRequiredViewAsType(source, R.id.lin_adress_select, "field 'linAdressSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdressCityAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txAdressArea = null;
    target.linAdressSelect = null;
  }
}
