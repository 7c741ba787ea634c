/*
 * Attaches the photo, counter and save views of an OrderPhotoAdapter.ViewHolder and later detaches
 * them. The constructor finds each view by id inside the item view and casts it. unbind nulls the
 * same three fields.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class OrderPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPhotoAdapter.ViewHolder target;

  public OrderPhotoAdapter$ViewHolder_ViewBinding(OrderPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the item layout or the view
    // has a different type, so the layout must keep all three ids.
    target.imaPhotoDetails = Utils.findRequiredViewAsType(source, R.id.ima_photo_details, "field 'imaPhotoDetails'", ImageView.class);
    target.txStatis = Utils.findRequiredViewAsType(source, R.id.tx_statis, "field 'txStatis'", TextView.class);
    target.mImageSave = Utils.findRequiredViewAsType(source, R.id.item_order_photo_save, "field 'mImageSave'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderPhotoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaPhotoDetails = null;
    target.txStatis = null;
    target.mImageSave = null;
  }
}
