/*
 * Connects the three view fields of a BusStandFilesAdapter.ViewHolder to views found by id inside
 * a row view, and clears them again. The constructor looks up each view and casts it to the
 * field's type. unbind releases the holder and nulls every field, and it can run only once.
 */
package com.fenlenor.shop.Business.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class BusStandFilesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private BusStandFilesAdapter.ViewHolder target;

  public BusStandFilesAdapter$ViewHolder_ViewBinding(BusStandFilesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when a view with that id is absent or
    // has another type.
    target.imaOrderFileType = Utils.findRequiredViewAsType(source, R.id.ima_order_file_type, "field 'imaOrderFileType'", ImageView.class);
    target.txOrderFilename = Utils.findRequiredViewAsType(source, R.id.tx_order_filename, "field 'txOrderFilename'", TextView.class);
    target.ima_file_delete = Utils.findRequiredViewAsType(source, R.id.ima_file_delete, "field 'ima_file_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusStandFilesAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaOrderFileType = null;
    target.txOrderFilename = null;
    target.ima_file_delete = null;
  }
}
