/*
 * Fills the four view fields of SetLoginPassActivity from its layout and clears them again in
 * unbind. The one-argument constructor searches from the activity window's decor view. Each lookup
 * throws if the id is absent or the view is of another type, naming the field in the message.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class SetLoginPassActivity_ViewBinding implements Unbinder {
  private SetLoginPassActivity target;

  public SetLoginPassActivity_ViewBinding(SetLoginPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetLoginPassActivity_ViewBinding(SetLoginPassActivity target, View source) {
    this.target = target;

    target.relaSetloginBack = Utils.findRequiredViewAsType(source, R.id.rela_setlogin_back, "field 'relaSetloginBack'", RelativeLayout.class);
    target.ediSetpass = Utils.findRequiredViewAsType(source, R.id.edi_setpass, "field 'ediSetpass'", EditText.class);
    target.ediSetpassTwo = Utils.findRequiredViewAsType(source, R.id.edi_setpass_two, "field 'ediSetpassTwo'", EditText.class);
    target.linChangePassword = Utils.findRequiredViewAsType(source, R.id.lin_change_password, "field 'linChangePassword'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetLoginPassActivity target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaSetloginBack = null;
    target.ediSetpass = null;
    target.ediSetpassTwo = null;
    target.linChangePassword = null;
  }
}
