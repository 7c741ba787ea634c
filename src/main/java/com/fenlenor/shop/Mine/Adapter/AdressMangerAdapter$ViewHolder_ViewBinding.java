/*
 * Wires the seven views of an address-manager row into the holder's fields by resource id:
 * address, name, phone, the delete and edit labels, the row layout and the default marker. unbind
 * sets all of them to null.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class AdressMangerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdressMangerAdapter.ViewHolder target;

  public AdressMangerAdapter$ViewHolder_ViewBinding(AdressMangerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type, so dropping or retyping one of these views fails when the row is created.
    target.txAdress = Utils.findRequiredViewAsType(source, R.id.tx_adress, "field 'txAdress'", TextView.class);
    target.txUserName = Utils.findRequiredViewAsType(source, R.id.tx_user_name, "field 'txUserName'", TextView.class);
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.tx_phone, "field 'txPhone'", TextView.class);
    target.txAdressDelete = Utils.findRequiredViewAsType(source, R.id.tx_adress_delete, "field 'txAdressDelete'", TextView.class);
    target.txAdressManger = Utils.findRequiredViewAsType(source, R.id.tx_adress_manger, "field 'txAdressManger'", TextView.class);
    target.relaAdressManger = Utils.findRequiredViewAsType(source, R.id.rela_adress_manger, "field 'relaAdressManger'", RelativeLayout.class);
    target.imaDefaultAdress = Utils.findRequiredViewAsType(source, R.id.ima_default_adress, "field 'imaDefaultAdress'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdressMangerAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: target is nulled before the fields, so the check trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txAdress = null;
    target.txUserName = null;
    target.txPhone = null;
    target.txAdressDelete = null;
    target.txAdressManger = null;
    target.relaAdressManger = null;
    target.imaDefaultAdress = null;
  }
}
