/*
 * Butter Knife–style view binding for the photo item holder. The constructor finds both required
 * child views in the item view and stores them in the holder's fields, and unbind clears those
 * fields exactly once.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.fenlenor.shop.R;

public class PhotoDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoDetailsAdapter.ViewHolder target;

  public PhotoDetailsAdapter$ViewHolder_ViewBinding(PhotoDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imaPhotoDetails = Utils.findRequiredViewAsType(source, R.id.ima_photo_details, "field 'imaPhotoDetails'", PhotoView.class);
    target.linPhotoSee = Utils.findRequiredViewAsType(source, R.id.lin_photo_see, "field 'linPhotoSee'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoDetailsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaPhotoDetails = null;
    target.linPhotoSee = null;
  }
}
