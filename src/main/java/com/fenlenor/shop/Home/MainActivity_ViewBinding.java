/*
 * Connects MainActivity's view fields to views found by id through ButterKnife. The one-argument
 * constructor looks them up in the activity window's decor view, and the two-argument constructor
 * accepts any source view holding those ids. unbind nulls every bound field and drops the target,
 * so it may be called once; a second call throws IllegalStateException.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.IMRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates to the two-argument constructor with the whole window hierarchy as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that error message.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", FrameLayout.class);
        target.amHomePage = Utils.findRequiredViewAsType(source, R.id.am_home_page, "field 'amHomePage'", RadioButton.class);
        target.amBrand = Utils.findRequiredViewAsType(source, R.id.am_brand, "field 'amBrand'", RadioButton.class);
        // amIM is bound as the app's own IMRadioButton type, so the layout view with this id must
        // be that class.
        target.amIM = Utils.findRequiredViewAsType(source, R.id.am_im, "field 'amIM'", IMRadioButton.class);
        target.amOrder = Utils.findRequiredViewAsType(source, R.id.am_order, "field 'amOrder'", RadioButton.class);
        target.amCategory = Utils.findRequiredViewAsType(source, R.id.am_category, "field 'amCategory'", RadioButton.class);
        target.amBid = Utils.findRequiredViewAsType(source, R.id.am_bid, "field 'amBid'", RadioButton.class);
        target.amPurchase = Utils.findRequiredViewAsType(source, R.id.am_purchase, "field 'amPurchase'", RadioButton.class);
        target.amShopping = Utils.findRequiredViewAsType(source, R.id.am_shopping, "field 'amShopping'", RadioButton.class);
        target.amMine = Utils.findRequiredViewAsType(source, R.id.am_mine, "field 'amMine'", RadioButton.class);
        target.amShopMine = Utils.findRequiredViewAsType(source, R.id.am_shop_mine, "field 'amShopMine'", RadioButton.class);
        target.amGroup = Utils.findRequiredViewAsType(source, R.id.am_group, "field 'amGroup'", RadioGroup.class);
        target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
        target.homeLogin = Utils.findRequiredViewAsType(source, R.id.home_login, "field 'homeLogin'", LinearLayout.class);
        target.linNoLogin = Utils.findRequiredViewAsType(source, R.id.lin_no_login, "field 'linNoLogin'", LinearLayout.class);
        // viewHome is bound without a type check, only requiring the view to exist.
        target.viewHome = Utils.findRequiredView(source, R.id.view_home, "field 'viewHome'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to its views after unbinding.
    target.rl = null;
    target.amHomePage = null;
    target.amBrand = null;
    target.amIM = null;
    target.amOrder = null;
    target.amCategory = null;
    target.amBid = null;
    target.amPurchase = null;
    target.amShopping = null;
    target.amMine = null;
    target.amShopMine = null;
    target.amGroup = null;
    target.mainFrame = null;
    target.homeLogin = null;
    target.linNoLogin = null;
    target.viewHome = null;
  }
}
