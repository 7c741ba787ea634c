/*
 * Fills the @BindView fields of AdressMangerActivity from a view tree and clears them again on
 * unbind. The constructor must run before the activity touches any bound view, and unbind may be
 * called only once.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class AdressMangerActivity_ViewBinding implements Unbinder {
  private AdressMangerActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public AdressMangerActivity_ViewBinding(AdressMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdressMangerActivity_ViewBinding(AdressMangerActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails here rather than
    // leaving the field null.
    target.relaSettingBack = Utils.findRequiredViewAsType(source, R.id.rela_setting_back, "field 'relaSettingBack'", RelativeLayout.class);
    target.tx_adress_manger = Utils.findRequiredViewAsType(source, R.id.tx_adress_manger, "field 'tx_adress_manger'", TextView.class);
    target.relaAdressTitle = Utils.findRequiredViewAsType(source, R.id.rela_adress_title, "field 'relaAdressTitle'", RelativeLayout.class);
    target.rela_adress_add_one = Utils.findRequiredViewAsType(source, R.id.rela_adress_add_one, "field 'rela_adress_add_one'", RelativeLayout.class);
    target.recyAdress = Utils.findRequiredViewAsType(source, R.id.recy_adress, "field 'recyAdress'", RecyclerView.class);
    target.linAdressAdd = Utils.findRequiredViewAsType(source, R.id.lin_adress_add, "field 'linAdressAdd'", LinearLayout.class);
    target.lin_add_adress_no = Utils.findRequiredViewAsType(source, R.id.lin_add_adress_no, "field 'lin_add_adress_no'", LinearLayout.class);
    target.lin_adress_add_two = Utils.findRequiredViewAsType(source, R.id.lin_adress_add_two, "field 'lin_adress_add_two'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdressMangerActivity target = this.target;
    // A second unbind throws, because the target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaSettingBack = null;
    target.tx_adress_manger = null;
    target.relaAdressTitle = null;
    target.rela_adress_add_one = null;
    target.recyAdress = null;
    target.linAdressAdd = null;
    target.lin_add_adress_no = null;
    target.lin_adress_add_two = null;
  }
}
