/*
 * Finds 25 views inside the home fragment's root view and assigns each one to a field of
 * HomePageFragment, typed as the class it is expected to be. unbind then nulls exactly those 25
 * fields and drops the fragment reference, which turns any second unbind into an error. Because
 * every lookup is required, the layout must contain all 25 ids, and a single missing id or wrong
 * class stops the constructor.
 */
package com.fenlenor.shop.Home.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.ScrollTextView;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind; a null value marks the bindings as released.
   */
  private HomePageFragment target;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // The search box text is bound as ScrollTextView here, while CategoryFragment's binding treats
    // the same id as a plain TextView, so each layout must use the matching class.
    target.txHomeSeach = Utils.findRequiredViewAsType(source, R.id.tx_home_seach, "field 'txHomeSeach'", ScrollTextView.class);
    target.linSeach = Utils.findRequiredViewAsType(source, R.id.lin_seach, "field 'linSeach'", LinearLayout.class);
    target.banHome = Utils.findRequiredViewAsType(source, R.id.ban_home, "field 'banHome'", Banner.class);
    target.recyHomeCategory = Utils.findRequiredViewAsType(source, R.id.recy_home_category, "field 'recyHomeCategory'", RecyclerView.class);
    target.relaIntelligentQuotation = Utils.findRequiredViewAsType(source, R.id.rela_intelligent_quotation, "field 'relaIntelligentQuotation'", RelativeLayout.class);
    target.relaBannerNodata = Utils.findRequiredViewAsType(source, R.id.rela_banner_nodata, "field 'relaBannerNodata'", RelativeLayout.class);
    target.recyHomeCategoryMid = Utils.findRequiredViewAsType(source, R.id.recy_home_category_mid, "field 'recyHomeCategoryMid'", RecyclerView.class);
    target.recyHomeCategoryLast = Utils.findRequiredViewAsType(source, R.id.recy_home_category_last, "field 'recyHomeCategoryLast'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view class placed at this id is accepted.
    target.viewButton = Utils.findRequiredView(source, R.id.view_button, "field 'viewButton'");
    // Lookups search only within source, so ids that belong to other layouts of the host are not
    // found here.
    target.horKing = Utils.findRequiredViewAsType(source, R.id.hor_king, "field 'horKing'", HorizontalScrollView.class);
    target.txEnterprise = Utils.findRequiredViewAsType(source, R.id.tx_enterprise, "field 'txEnterprise'", TextView.class);
    target.recyEnterprise = Utils.findRequiredViewAsType(source, R.id.recy_enterprise, "field 'recyEnterprise'", RecyclerView.class);
    target.txCommodity = Utils.findRequiredViewAsType(source, R.id.tx_commodity, "field 'txCommodity'", TextView.class);
    target.recyCommodity = Utils.findRequiredViewAsType(source, R.id.recy_commodity, "field 'recyCommodity'", RecyclerView.class);
    target.refreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshHome'", SmartRefreshLayout.class);
    target.linHomeInfo = Utils.findRequiredViewAsType(source, R.id.lin_home_info, "field 'linHomeInfo'", LinearLayout.class);
    target.linNoContent = Utils.findRequiredViewAsType(source, R.id.lin_no_content, "field 'linNoContent'", LinearLayout.class);
    target.linNoWork = Utils.findRequiredViewAsType(source, R.id.lin_no_work, "field 'linNoWork'", LinearLayout.class);
    target.lin_zhxc = Utils.findRequiredViewAsType(source, R.id.lin_zhxc, "field 'lin_zhxc'", LinearLayout.class);
    target.ima_home_message = Utils.findRequiredViewAsType(source, R.id.ima_home_message, "field 'ima_home_message'", ImageView.class);
    target.lin_home_message_circle = Utils.findRequiredViewAsType(source, R.id.lin_home_message_circle, "field 'lin_home_message_circle'", LinearLayout.class);
    target.tx_home_message_num = Utils.findRequiredViewAsType(source, R.id.tx_home_message_num, "field 'tx_home_message_num'", TextView.class);
    target.ima_intelligent_quotation = Utils.findRequiredViewAsType(source, R.id.ima_intelligent_quotation, "field 'ima_intelligent_quotation'", ImageView.class);
    target.ima_knowledge = Utils.findRequiredViewAsType(source, R.id.ima_knowledge, "field 'ima_knowledge'", ImageView.class);
    // Like viewButton, this is fetched as a plain View with no cast, and it is the last of the 25
    // required lookups.
    target.view_zhxc = Utils.findRequiredView(source, R.id.view_zhxc, "field 'view_zhxc'");
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Calling unbind twice on the same instance throws here, instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment even
    // while the nulling below runs.
    this.target = null;

    // The fields are nulled in the same order they were assigned, so every field set by the
    // constructor is released and none are left out of the cleanup.
    target.txHomeSeach = null;
    target.linSeach = null;
    target.banHome = null;
    target.recyHomeCategory = null;
    target.relaIntelligentQuotation = null;
    target.relaBannerNodata = null;
    target.recyHomeCategoryMid = null;
    target.recyHomeCategoryLast = null;
    target.viewButton = null;
    target.horKing = null;
    target.txEnterprise = null;
    target.recyEnterprise = null;
    target.txCommodity = null;
    target.recyCommodity = null;
    target.refreshHome = null;
    target.linHomeInfo = null;
    target.linNoContent = null;
    target.linNoWork = null;
    target.lin_zhxc = null;
    target.ima_home_message = null;
    target.lin_home_message_circle = null;
    target.tx_home_message_num = null;
    target.ima_intelligent_quotation = null;
    target.ima_knowledge = null;
    target.view_zhxc = null;
  }
}
