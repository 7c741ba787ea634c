/*
 * Binds the category image and label of a HomeCateGroyAdapter row into its ViewHolder fields, and
 * clears them again on unbind.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;


import de.hdodenhof.circleimageview.CircleImageView;

public class HomeCateGroyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCateGroyAdapter.ViewHolder target;

  @UiThread
  public HomeCateGroyAdapter$ViewHolder_ViewBinding(HomeCateGroyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.circleHomeCategory = Utils.findRequiredViewAsType(source, R.id.circle_home_category, "field 'circleHomeCategory'", CircleImageView.class);
    target.txHomeCategory = Utils.findRequiredViewAsType(source, R.id.tx_home_category, "field 'txHomeCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCateGroyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleHomeCategory = null;
    target.txHomeCategory = null;
  }
}
