/*
 * Binds the settings screen's views to SettingActivity fields through ButterKnife's helper
 * utilities and clears them again on unbind. A constructor looks up each view by resource id
 * inside a source view and stores it in the matching public field of the target. unbind nulls
 * those same fields and drops the reference to the target. The binding works once only: after
 * unbind, a second unbind throws.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fenlenor.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; it doubles as the marker that the
   * bindings are still live.
   */
  private SettingActivity target;

  /**
   * For an activity the whole decor view is searched, so every id must exist somewhere in the
   * window's content.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class; the quoted field name only feeds that error message.
    target.cirimaHead = Utils.findRequiredViewAsType(source, R.id.cirima_head, "field 'cirimaHead'", CircleImageView.class);
    target.relaHead = Utils.findRequiredViewAsType(source, R.id.rela_head, "field 'relaHead'", RelativeLayout.class);
    target.relaName = Utils.findRequiredViewAsType(source, R.id.rela_name, "field 'relaName'", RelativeLayout.class);
    target.relaMineFilesLogin = Utils.findRequiredViewAsType(source, R.id.rela_mine_files_login, "field 'relaMineFilesLogin'", RelativeLayout.class);
    target.relaAdress = Utils.findRequiredViewAsType(source, R.id.rela_adress, "field 'relaAdress'", RelativeLayout.class);
    target.relaModify = Utils.findRequiredViewAsType(source, R.id.rela_modify, "field 'relaModify'", RelativeLayout.class);
    target.relaPassword = Utils.findRequiredViewAsType(source, R.id.rela_password, "field 'relaPassword'", RelativeLayout.class);
    target.relaClear = Utils.findRequiredViewAsType(source, R.id.rela_clear, "field 'relaClear'", RelativeLayout.class);
    target.relaAppInfo = Utils.findRequiredViewAsType(source, R.id.rela_app_info, "field 'relaAppInfo'", RelativeLayout.class);
    target.relaPrivacy = Utils.findRequiredViewAsType(source, R.id.rela_privacy, "field 'relaPrivacy'", RelativeLayout.class);
    target.linLoginOut = Utils.findRequiredViewAsType(source, R.id.lin_login_out, "field 'linLoginOut'", LinearLayout.class);
    target.relaSettingBack = Utils.findRequiredViewAsType(source, R.id.rela_setting_back, "field 'relaSettingBack'", RelativeLayout.class);
    target.txClearSize = Utils.findRequiredViewAsType(source, R.id.tx_clear_size, "field 'txClearSize'", TextView.class);
    target.txVersionCode = Utils.findRequiredViewAsType(source, R.id.tx_version_code, "field 'txVersionCode'", TextView.class);
    target.relaCancelLation = Utils.findRequiredViewAsType(source, R.id.rela_cancellation, "field 'relaCancelLation'", RelativeLayout.class);
    target.relaQualification = Utils.findRequiredViewAsType(source, R.id.rela_qualification, "field 'relaQualification'", RelativeLayout.class);
    // Field name and id follow different patterns here, so renaming either side means editing this
    // line by hand.
    target.relativeReport = Utils.findRequiredViewAsType(source, R.id.activity_setting_report, "field 'relativeReport'", RelativeLayout.class);
    target.relaBid = Utils.findRequiredViewAsType(source, R.id.rela_bid, "field 'relaBid'", RelativeLayout.class);
    target.linMineSetting = Utils.findRequiredViewAsType(source, R.id.lin_mine_setting, "field 'linMineSetting'", LinearLayout.class);
    target.rela_setting_message = Utils.findRequiredViewAsType(source, R.id.rela_setting_message, "field 'rela_setting_message'", RelativeLayout.class);
    target.rela_mine_invoice = Utils.findRequiredViewAsType(source, R.id.rela_mine_invoice, "field 'rela_mine_invoice'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time fails fast instead of writing nulls into an activity whose
    // bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // activity even though the remaining steps only assign nulls.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to one list must be added to
    // the other.
    target.cirimaHead = null;
    target.relaHead = null;
    target.relaName = null;
    target.relaMineFilesLogin = null;
    target.relaAdress = null;
    target.relaModify = null;
    target.relaPassword = null;
    target.relaClear = null;
    target.relaAppInfo = null;
    target.relaPrivacy = null;
    target.linLoginOut = null;
    target.relaSettingBack = null;
    target.txClearSize = null;
    target.txVersionCode = null;
    target.relaCancelLation = null;
    target.relaQualification = null;
    target.relativeReport = null;
    target.relaBid = null;
    target.linMineSetting = null;
    target.rela_setting_message = null;
    target.rela_mine_invoice = null;
  }
}
