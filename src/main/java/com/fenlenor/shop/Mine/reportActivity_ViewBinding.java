/*
 * Butter Knife binding for reportActivity: the two-argument constructor looks up eight views by id
 * in the given source view and assigns them to the activity's fields, failing if any required view
 * is missing. The one-argument form uses the window's decor view as the source. unbind clears
 * those fields and the stored target, and a second call throws.
 */
package com.fenlenor.shop.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenlenor.shop.R;

public class reportActivity_ViewBinding implements Unbinder {
  private reportActivity target;

  public reportActivity_ViewBinding(reportActivity target) {
    // Searches the whole window, so every bound id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public reportActivity_ViewBinding(reportActivity target, View source) {
    this.target = target;

    target.mFinish = Utils.findRequiredViewAsType(source, R.id.activity_report_finish, "field 'mFinish'", ImageView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.activity_report_name, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.activity_report_phone, "field 'mEditPhone'", EditText.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.activity_report_email, "field 'mEditEmail'", EditText.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.activity_report_title, "field 'mEditTitle'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.activity_report_content, "field 'mEditContent'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_report_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.activity_report_button, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    reportActivity target = this.target;
    // Guards against unbinding twice, since the target reference is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinish = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mEditEmail = null;
    target.mEditTitle = null;
    target.mEditContent = null;
    target.mRecycler = null;
    target.mButton = null;
  }
}
