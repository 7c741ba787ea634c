/*
 * Fills the activity's videoPlayer field from a source view, which defaults to the window's decor
 * view, and clears that field again in unbind.
 */
package com.fenlenor.shop.Mine;

import android.view.View;

import b.b.a_2;

import butterknife.Unbinder;

import com.fenlenor.shop.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class OrderVideoActivity_ViewBinding implements Unbinder {
  private OrderVideoActivity target;

  public OrderVideoActivity_ViewBinding(OrderVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderVideoActivity_ViewBinding(OrderVideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = a_2.b(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  public void unbind() {
    OrderVideoActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
