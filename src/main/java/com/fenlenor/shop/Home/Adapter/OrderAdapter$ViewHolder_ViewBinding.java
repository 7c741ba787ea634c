/*
 * Connects each view field of OrderAdapter.ViewHolder to its view in the item layout by id, and
 * later disconnects them. The constructor looks up every id under the given source view.
 * Utils.findRequiredViewAsType throws if a view is absent or of another type, and names the field
 * in its message. unbind nulls the target reference and every field, and may run only once for
 * each binding.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only serves the error message when the lookup fails.
    target.txOrderProname = Utils.findRequiredViewAsType(source, R.id.tx_order_proname, "field 'txOrderProname'", TextView.class);
    target.txOrderPeoname = Utils.findRequiredViewAsType(source, R.id.tx_order_peoname, "field 'txOrderPeoname'", TextView.class);
    target.txOrderPeophoto = Utils.findRequiredViewAsType(source, R.id.tx_order_peophoto, "field 'txOrderPeophoto'", TextView.class);
    target.txOrderAdress = Utils.findRequiredViewAsType(source, R.id.tx_order_adress, "field 'txOrderAdress'", TextView.class);
    target.txOrderShopnum = Utils.findRequiredViewAsType(source, R.id.tx_order_shopnum, "field 'txOrderShopnum'", TextView.class);
    target.recyOrderinfo = Utils.findRequiredViewAsType(source, R.id.recy_orderinfo, "field 'recyOrderinfo'", RecyclerView.class);
    target.relaOrderAdress = Utils.findRequiredViewAsType(source, R.id.rela_order_adress, "field 'relaOrderAdress'", RelativeLayout.class);
    target.txOrderNoadress = Utils.findRequiredViewAsType(source, R.id.tx_order_noadress, "field 'txOrderNoadress'", TextView.class);
    target.ima_order_add = Utils.findRequiredViewAsType(source, R.id.ima_order_add, "field 'ima_order_add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target was already set to null
    // by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder no longer refers to the item's views once unbound.
    target.txOrderProname = null;
    target.txOrderPeoname = null;
    target.txOrderPeophoto = null;
    target.txOrderAdress = null;
    target.txOrderShopnum = null;
    target.recyOrderinfo = null;
    target.relaOrderAdress = null;
    target.txOrderNoadress = null;
    target.ima_order_add = null;
  }
}
