/*
 * Connects AgreeWebActivity's four annotated view fields to views in its layout and later clears
 * them. The one-argument constructor searches the activity window's decor view. unbind releases
 * the references once, and a second call fails.
 */
package com.fenlenor.shop.Login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class AgreeWebActivity_ViewBinding implements Unbinder {
  private AgreeWebActivity target;

  public AgreeWebActivity_ViewBinding(AgreeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreeWebActivity_ViewBinding(AgreeWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class;
    // the quoted field name appears in that error.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.relaAgreewebBack = Utils.findRequiredViewAsType(source, R.id.rela_agreeweb_back, "field 'relaAgreewebBack'", RelativeLayout.class);
    target.relaAgreeweb = Utils.findRequiredViewAsType(source, R.id.rela_agreeweb, "field 'relaAgreeweb'", RelativeLayout.class);
    target.progressBarWeb = Utils.findRequiredViewAsType(source, R.id.progressBar_web, "field 'progressBarWeb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AgreeWebActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.relaAgreewebBack = null;
    target.relaAgreeweb = null;
    target.progressBarWeb = null;
  }
}
