/*
 * Looks up the views of a shop-details screen by layout id and stores each one in a field of
 * BusinessShopDetailsActivity, then clears those fields again through ButterKnife's Unbinder
 * contract. Construction does every lookup at once, so the fields are usable as soon as a
 * constructor returns. unbind() reverses the work exactly once, and a second call fails rather
 * than silently doing nothing.
 */
package com.fenlenor.shop.Business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.fenlenor.shop.R;
import com.youth.banner.Banner;

public class BusinessShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; it stays set from construction until unbind(), and
     * null here is how a repeated unbind is detected.
     */
    private BusinessShopDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set, otherwise the required lookups find nothing and throw.
     */
    public BusinessShopDetailsActivity_ViewBinding(BusinessShopDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: ButterKnife's Utils throws when the id is absent from source or the
     * found view is not of the requested class, naming the field from the description string, so a
     * layout edit that drops or retypes one of these ids fails here rather than later.
     */
    public BusinessShopDetailsActivity_ViewBinding(BusinessShopDetailsActivity target, View source) {
        this.target = target;

        target.nestShopDetails = Utils.findRequiredViewAsType(source, R.id.nest_shop_details, "field 'nestShopDetails'", NestedScrollView.class);
        target.imaShopdetailsBack = Utils.findRequiredViewAsType(source, R.id.ima_shopdetails_back, "field 'imaShopdetailsBack'", ImageView.class);
        target.reShopdetailsBar = Utils.findRequiredViewAsType(source, R.id.re_shopdetails_bar, "field 'reShopdetailsBar'", RelativeLayout.class);
        // viewShopLabel, viewCommitLabel and viewDetailsLabel use the untyped lookup, so any View
        // subclass under these ids is accepted and the fields get no cast.
        target.viewShopLabel = Utils.findRequiredView(source, R.id.view_shop_label, "field 'viewShopLabel'");
        target.txShopping = Utils.findRequiredViewAsType(source, R.id.tx_shopping, "field 'txShopping'", TextView.class);
        target.viewCommitLabel = Utils.findRequiredView(source, R.id.view_commit_label, "field 'viewCommitLabel'");
        target.txCommit = Utils.findRequiredViewAsType(source, R.id.tx_commit, "field 'txCommit'", TextView.class);
        target.viewDetailsLabel = Utils.findRequiredView(source, R.id.view_details_label, "field 'viewDetailsLabel'");
        target.txDetail = Utils.findRequiredViewAsType(source, R.id.tx_detail, "field 'txDetail'", TextView.class);
        // The Banner type comes from the com.youth.banner library, so the view under
        // ban_shop_photo must be that widget or the typed lookup throws.
        target.banShopPhoto = Utils.findRequiredViewAsType(source, R.id.ban_shop_photo, "field 'banShopPhoto'", Banner.class);
        // The three RecyclerViews bound here, at recy_shop_details and at recy_shop_parameter only
        // receive a view reference; adapters and layout managers must be attached by the activity.
        target.recyBanner = Utils.findRequiredViewAsType(source, R.id.recy_banner, "field 'recyBanner'", RecyclerView.class);
        target.txDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tx_details_price, "field 'txDetailsPrice'", TextView.class);
        target.txDetailsNum = Utils.findRequiredViewAsType(source, R.id.tx_details_num, "field 'txDetailsNum'", TextView.class);
        target.txShopDetailsName = Utils.findRequiredViewAsType(source, R.id.tx_shop_details_name, "field 'txShopDetailsName'", TextView.class);
        target.txVolume = Utils.findRequiredViewAsType(source, R.id.tx_volume, "field 'txVolume'", TextView.class);
        target.relaShopDetails = Utils.findRequiredViewAsType(source, R.id.rela_shop_details, "field 'relaShopDetails'", RelativeLayout.class);
        target.txShopType = Utils.findRequiredViewAsType(source, R.id.tx_shop_type, "field 'txShopType'", TextView.class);
        target.relaShopTypeSelect = Utils.findRequiredViewAsType(source, R.id.rela_shop_type_select, "field 'relaShopTypeSelect'", RelativeLayout.class);
        target.relaDetails = Utils.findRequiredViewAsType(source, R.id.rela_details, "field 'relaDetails'", RelativeLayout.class);
        target.txBannerNum = Utils.findRequiredViewAsType(source, R.id.tx_banner_num, "field 'txBannerNum'", TextView.class);
        target.linBannerNum = Utils.findRequiredViewAsType(source, R.id.lin_banner_num, "field 'linBannerNum'", LinearLayout.class);
        target.relaShop = Utils.findRequiredViewAsType(source, R.id.rela_shop, "field 'relaShop'", RelativeLayout.class);
        target.txShopDetailsMoney = Utils.findRequiredViewAsType(source, R.id.tx_shop_details_money, "field 'txShopDetailsMoney'", TextView.class);
        target.recyShopDetails = Utils.findRequiredViewAsType(source, R.id.recy_shop_details, "field 'recyShopDetails'", RecyclerView.class);
        target.txXq = Utils.findRequiredViewAsType(source, R.id.tx_xq, "field 'txXq'", TextView.class);
        target.txDetails = Utils.findRequiredViewAsType(source, R.id.tx_details, "field 'txDetails'", TextView.class);
        target.linBannerInvalid = Utils.findRequiredViewAsType(source, R.id.lin_banner_invalid, "field 'linBannerInvalid'", LinearLayout.class);
        target.imaBannerBack = Utils.findRequiredViewAsType(source, R.id.ima_banner_back, "field 'imaBannerBack'", ImageView.class);
        target.imaProjectPrice = Utils.findRequiredViewAsType(source, R.id.ima_project_price, "field 'imaProjectPrice'", ImageView.class);
        target.txProjectPrice = Utils.findRequiredViewAsType(source, R.id.tx_project_price, "field 'txProjectPrice'", TextView.class);
        target.relaShoppings = Utils.findRequiredViewAsType(source, R.id.rela_shoppings, "field 'relaShoppings'", RelativeLayout.class);
        target.relaShoppingDetails = Utils.findRequiredViewAsType(source, R.id.rela_shopping_details, "field 'relaShoppingDetails'", RelativeLayout.class);
        target.relaBottom = Utils.findRequiredViewAsType(source, R.id.rela_bottom, "field 'relaBottom'", RelativeLayout.class);
        target.relaParameter = Utils.findRequiredViewAsType(source, R.id.rela_parameter, "field 'relaParameter'", RelativeLayout.class);
        target.recyShopParameter = Utils.findRequiredViewAsType(source, R.id.recy_shop_parameter, "field 'recyShopParameter'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local lets this.target be cleared before the views are released,
        // and the null check makes a second call throw IllegalStateException instead of nulling
        // fields twice.
        BusinessShopDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this reference first means the binding object no longer points at the activity
        // even though it may outlive it.
        this.target = null;

        // Every field set in the constructor is nulled here, so activity code that touches these
        // views after unbind() sees null; a field added to the constructor needs a matching line
        // in this list.
        target.nestShopDetails = null;
        target.imaShopdetailsBack = null;
        target.reShopdetailsBar = null;
        target.viewShopLabel = null;
        target.txShopping = null;
        target.viewCommitLabel = null;
        target.txCommit = null;
        target.viewDetailsLabel = null;
        target.txDetail = null;
        target.banShopPhoto = null;
        target.recyBanner = null;
        target.txDetailsPrice = null;
        target.txDetailsNum = null;
        target.txShopDetailsName = null;
        target.txVolume = null;
        target.relaShopDetails = null;
        target.txShopType = null;
        target.relaShopTypeSelect = null;
        target.relaDetails = null;
        target.txBannerNum = null;
        target.linBannerNum = null;
        target.relaShop = null;
        target.txShopDetailsMoney = null;
        target.recyShopDetails = null;
        target.txXq = null;
        target.txDetails = null;
        target.linBannerInvalid = null;
        target.imaBannerBack = null;
        target.imaProjectPrice = null;
        target.txProjectPrice = null;
        target.relaShoppings = null;
        target.relaShoppingDetails = null;
        target.relaBottom = null;
        target.relaParameter = null;
        target.recyShopParameter = null;
    }
}
