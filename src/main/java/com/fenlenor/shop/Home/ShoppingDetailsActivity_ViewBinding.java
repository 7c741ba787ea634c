/*
 * Binds the views of the shopping details screen to fields on ShoppingDetailsActivity and clears
 * them again, following ButterKnife's Unbinder contract. The constructors look up each view by
 * resource id under a source view and assign it to the matching activity field. Later, unbind sets
 * those same fields to null and drops the link to the activity. Binding has to happen after the
 * layout is in the window, and unbind may run once per binding, since a second call throws
 * IllegalStateException.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenor.shop.R;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so an owner can hold it through that interface and release the views by
 * calling unbind.
 */
public class ShoppingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the binding as already cleared,
     * which is what the guard in unbind checks.
     */
    private ShoppingDetailsActivity target;

    /**
     * Convenience constructor for binding an activity to its own window content.
     */
    public ShoppingDetailsActivity_ViewBinding(ShoppingDetailsActivity target) {
        // Uses the window's decor view as the search root, so every view in the window can be
        // found. If the content layout has not been set yet, the ids are missing and the lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, so all ids looked up below must lie somewhere under source.
     */
    public ShoppingDetailsActivity_ViewBinding(ShoppingDetailsActivity target, View source) {
        // Stored before the lookups so unbind can later reach the activity. If a lookup below
        // throws, the constructor fails and no binding object reaches the caller.
        this.target = target;

        // Each findRequiredViewAsType call finds the view by id under source and checks it against
        // the given class. A missing id or a view of another class raises IllegalStateException,
        // and the quoted description names the field in the message.
        target.nestShopDetails = Utils.findRequiredViewAsType(source, R.id.nest_shop_details, "field 'nestShopDetails'", NestedScrollView.class);
        target.imaShopdetailsBack = Utils.findRequiredViewAsType(source, R.id.ima_shopdetails_back, "field 'imaShopdetailsBack'", ImageView.class);
        target.reShopdetailsBar = Utils.findRequiredViewAsType(source, R.id.re_shopdetails_bar, "field 'reShopdetailsBar'", RelativeLayout.class);
        // findRequiredView skips the class check and returns a plain View, so this field only
        // needs to be View-typed; the same holds for viewCommitLabel and viewDetailsLabel below.
        target.viewShopLabel = Utils.findRequiredView(source, R.id.view_shop_label, "field 'viewShopLabel'");
        target.txShopping = Utils.findRequiredViewAsType(source, R.id.tx_shopping, "field 'txShopping'", TextView.class);
        target.viewCommitLabel = Utils.findRequiredView(source, R.id.view_commit_label, "field 'viewCommitLabel'");
        target.txCommit = Utils.findRequiredViewAsType(source, R.id.tx_commit, "field 'txCommit'", TextView.class);
        target.viewDetailsLabel = Utils.findRequiredView(source, R.id.view_details_label, "field 'viewDetailsLabel'");
        target.txDetail = Utils.findRequiredViewAsType(source, R.id.tx_detail, "field 'txDetail'", TextView.class);
        // Banner here, and TagFlowLayout and CircleImageView further down, are library widget
        // classes. The layout must declare these classes, or subclasses of them, at these ids, or
        // the class check fails.
        target.banShopPhoto = Utils.findRequiredViewAsType(source, R.id.ban_shop_photo, "field 'banShopPhoto'", Banner.class);
        // Only the reference is assigned here. This binding sets no adapter or layout manager on
        // this RecyclerView or on any other RecyclerView field.
        target.recyBanner = Utils.findRequiredViewAsType(source, R.id.recy_banner, "field 'recyBanner'", RecyclerView.class);
        // These are bound as TextView, so a number shown here has to be converted to a string
        // first, because setText with an int is read as a string resource id.
        target.txDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tx_details_price, "field 'txDetailsPrice'", TextView.class);
        target.txDetailsNum = Utils.findRequiredViewAsType(source, R.id.tx_details_num, "field 'txDetailsNum'", TextView.class);
        target.txShopDetailsName = Utils.findRequiredViewAsType(source, R.id.tx_shop_details_name, "field 'txShopDetailsName'", TextView.class);
        target.txVolume = Utils.findRequiredViewAsType(source, R.id.tx_volume, "field 'txVolume'", TextView.class);
        target.relaShopDetails = Utils.findRequiredViewAsType(source, R.id.rela_shop_details, "field 'relaShopDetails'", RelativeLayout.class);
        target.txShopType = Utils.findRequiredViewAsType(source, R.id.tx_shop_type, "field 'txShopType'", TextView.class);
        target.relaShopTypeSelect = Utils.findRequiredViewAsType(source, R.id.rela_shop_type_select, "field 'relaShopTypeSelect'", RelativeLayout.class);
        target.floDetailsLabel = Utils.findRequiredViewAsType(source, R.id.flo_details_label, "field 'floDetailsLabel'", TagFlowLayout.class);
        target.relaDetailsEntry = Utils.findRequiredViewAsType(source, R.id.rela_details_entry, "field 'relaDetailsEntry'", RelativeLayout.class);
        target.imaShopPhoto = Utils.findRequiredViewAsType(source, R.id.ima_shop_photo, "field 'imaShopPhoto'", ImageView.class);
        target.txShoppingName = Utils.findRequiredViewAsType(source, R.id.tx_shopping_name, "field 'txShoppingName'", TextView.class);
        target.txQualityNum = Utils.findRequiredViewAsType(source, R.id.tx_quality_num, "field 'txQualityNum'", TextView.class);
        target.txTimeNum = Utils.findRequiredViewAsType(source, R.id.tx_time_num, "field 'txTimeNum'", TextView.class);
        target.txShopServiceNum = Utils.findRequiredViewAsType(source, R.id.tx_shop_service_num, "field 'txShopServiceNum'", TextView.class);
        target.relaShopping = Utils.findRequiredViewAsType(source, R.id.rela_shopping, "field 'relaShopping'", RelativeLayout.class);
        target.cirimaShopPeople = Utils.findRequiredViewAsType(source, R.id.cirima_shop_people, "field 'cirimaShopPeople'", CircleImageView.class);
        target.txShopPeopleName = Utils.findRequiredViewAsType(source, R.id.tx_shop_people_name, "field 'txShopPeopleName'", TextView.class);
        target.txShopDetailsType = Utils.findRequiredViewAsType(source, R.id.tx_shop_details_type, "field 'txShopDetailsType'", TextView.class);
        target.txShopCommit = Utils.findRequiredViewAsType(source, R.id.tx_shop_commit, "field 'txShopCommit'", TextView.class);
        target.recyShopdetailPhoto = Utils.findRequiredViewAsType(source, R.id.recy_shopdetail_photo, "field 'recyShopdetailPhoto'", RecyclerView.class);
        target.relaEvaluate = Utils.findRequiredViewAsType(source, R.id.rela_evaluate, "field 'relaEvaluate'", RelativeLayout.class);
        target.relaDetails = Utils.findRequiredViewAsType(source, R.id.rela_details, "field 'relaDetails'", RelativeLayout.class);
        target.txBannerNum = Utils.findRequiredViewAsType(source, R.id.tx_banner_num, "field 'txBannerNum'", TextView.class);
        target.txShoppingCartNum = Utils.findRequiredViewAsType(source, R.id.tx_shopping_cart_num, "field 'txShoppingCartNum'", TextView.class);
        target.relaShoppingCart = Utils.findRequiredViewAsType(source, R.id.rela_shopping_cart, "field 'relaShoppingCart'", RelativeLayout.class);
        target.linShoppingcartAdd = Utils.findRequiredViewAsType(source, R.id.lin_shoppingcart_add, "field 'linShoppingcartAdd'", LinearLayout.class);
        target.linShoppingPay = Utils.findRequiredViewAsType(source, R.id.lin_shopping_pay, "field 'linShoppingPay'", LinearLayout.class);
        target.relaStandardBottom = Utils.findRequiredViewAsType(source, R.id.rela_standard_bottom, "field 'relaStandardBottom'", RelativeLayout.class);
        target.relaShoppingPurchase = Utils.findRequiredViewAsType(source, R.id.rela_shopping_purchase, "field 'relaShoppingPurchase'", RelativeLayout.class);
        target.txShoppingPurchasecartNum = Utils.findRequiredViewAsType(source, R.id.tx_shopping_purchasecart_num, "field 'txShoppingPurchasecartNum'", TextView.class);
        target.relaShoppingPurchasecart = Utils.findRequiredViewAsType(source, R.id.rela_shopping_purchasecart, "field 'relaShoppingPurchasecart'", RelativeLayout.class);
        target.linPurchaseAdd = Utils.findRequiredViewAsType(source, R.id.lin_purchase_add, "field 'linPurchaseAdd'", LinearLayout.class);
        target.relaPurchaseBottom = Utils.findRequiredViewAsType(source, R.id.rela_purchase_bottom, "field 'relaPurchaseBottom'", RelativeLayout.class);
        // The three shopkeeper text views are separate fields rather than a list, so code that
        // fills them must address each one by name.
        target.txShopkeeperOne = Utils.findRequiredViewAsType(source, R.id.tx_shopkeeper_one, "field 'txShopkeeperOne'", TextView.class);
        target.txShopkeeperTwo = Utils.findRequiredViewAsType(source, R.id.tx_shopkeeper_two, "field 'txShopkeeperTwo'", TextView.class);
        target.txShopkeeperThree = Utils.findRequiredViewAsType(source, R.id.tx_shopkeeper_three, "field 'txShopkeeperThree'", TextView.class);
        target.linBannerNum = Utils.findRequiredViewAsType(source, R.id.lin_banner_num, "field 'linBannerNum'", LinearLayout.class);
        target.relaShop = Utils.findRequiredViewAsType(source, R.id.rela_shop, "field 'relaShop'", RelativeLayout.class);
        target.txShopDetailsMoney = Utils.findRequiredViewAsType(source, R.id.tx_shop_details_money, "field 'txShopDetailsMoney'", TextView.class);
        target.linCartCircle = Utils.findRequiredViewAsType(source, R.id.lin_cart_circle, "field 'linCartCircle'", LinearLayout.class);
        target.recyShopDetails = Utils.findRequiredViewAsType(source, R.id.recy_shop_details, "field 'recyShopDetails'", RecyclerView.class);
        target.txXq = Utils.findRequiredViewAsType(source, R.id.tx_xq, "field 'txXq'", TextView.class);
        target.txDetails = Utils.findRequiredViewAsType(source, R.id.tx_details, "field 'txDetails'", TextView.class);
        target.linBannerInvalid = Utils.findRequiredViewAsType(source, R.id.lin_banner_invalid, "field 'linBannerInvalid'", LinearLayout.class);
        target.txShoppingcartAdd = Utils.findRequiredViewAsType(source, R.id.tx_shoppingcart_add, "field 'txShoppingcartAdd'", TextView.class);
        target.txShoppingPayInvalid = Utils.findRequiredViewAsType(source, R.id.tx_shopping_pay_invalid, "field 'txShoppingPayInvalid'", TextView.class);
        target.imaBannerBack = Utils.findRequiredViewAsType(source, R.id.ima_banner_back, "field 'imaBannerBack'", ImageView.class);
        target.imaProjectPrice = Utils.findRequiredViewAsType(source, R.id.ima_project_price, "field 'imaProjectPrice'", ImageView.class);
        target.txProjectPrice = Utils.findRequiredViewAsType(source, R.id.tx_project_price, "field 'txProjectPrice'", TextView.class);
        target.relaShoppings = Utils.findRequiredViewAsType(source, R.id.rela_shoppings, "field 'relaShoppings'", RelativeLayout.class);
        target.relaShoppingDetails = Utils.findRequiredViewAsType(source, R.id.rela_shopping_details, "field 'relaShoppingDetails'", RelativeLayout.class);
        target.txParameter = Utils.findRequiredViewAsType(source, R.id.tx_parameter, "field 'txParameter'", TextView.class);
        target.recyShopParameter = Utils.findRequiredViewAsType(source, R.id.recy_shop_parameter, "field 'recyShopParameter'", RecyclerView.class);
        target.relaParameter = Utils.findRequiredViewAsType(source, R.id.rela_parameter, "field 'relaParameter'", RelativeLayout.class);
        // Binding only assigns references; it sets no visibility, text or listener on relaBottom
        // or on any other view.
        target.relaBottom = Utils.findRequiredViewAsType(source, R.id.rela_bottom, "field 'relaBottom'", RelativeLayout.class);
        // The field keeps the same snake_case spelling as its id. The quoted description is only
        // message text, so it must be kept in step with the field name by hand when either is
        // renamed.
        target.rela_shopping_shop = Utils.findRequiredViewAsType(source, R.id.rela_shopping_shop, "field 'rela_shopping_shop'", RelativeLayout.class);
        // Last lookup. Any view added to the layout and bound here also needs a matching null
        // assignment at the end of unbind.
        target.imaCalculator = Utils.findRequiredViewAsType(source, R.id.ima_calculator, "field 'imaCalculator'", ImageView.class);
    }

    /**
     * Releases every view reference set by the constructor, together with the link to the
     * activity. It may be called only once per binding.
     */
    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the activity's fields are
        // touched.
        ShoppingDetailsActivity target = this.target;
        // A null target means unbind already ran. The exception turns a second unbind into an
        // immediate failure instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference here is what makes any later unbind call throw.
        this.target = null;

        // Fields are nulled in the same order they were bound, which makes it easy to check that
        // both lists stay in step.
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
        target.floDetailsLabel = null;
        target.relaDetailsEntry = null;
        target.imaShopPhoto = null;
        target.txShoppingName = null;
        target.txQualityNum = null;
        target.txTimeNum = null;
        target.txShopServiceNum = null;
        target.relaShopping = null;
        target.cirimaShopPeople = null;
        target.txShopPeopleName = null;
        target.txShopDetailsType = null;
        target.txShopCommit = null;
        target.recyShopdetailPhoto = null;
        target.relaEvaluate = null;
        target.relaDetails = null;
        target.txBannerNum = null;
        target.txShoppingCartNum = null;
        target.relaShoppingCart = null;
        target.linShoppingcartAdd = null;
        target.linShoppingPay = null;
        target.relaStandardBottom = null;
        target.relaShoppingPurchase = null;
        target.txShoppingPurchasecartNum = null;
        target.relaShoppingPurchasecart = null;
        target.linPurchaseAdd = null;
        target.relaPurchaseBottom = null;
        target.txShopkeeperOne = null;
        target.txShopkeeperTwo = null;
        target.txShopkeeperThree = null;
        target.linBannerNum = null;
        target.relaShop = null;
        target.txShopDetailsMoney = null;
        target.linCartCircle = null;
        target.recyShopDetails = null;
        target.txXq = null;
        target.txDetails = null;
        target.linBannerInvalid = null;
        target.txShoppingcartAdd = null;
        target.txShoppingPayInvalid = null;
        target.imaBannerBack = null;
        target.imaProjectPrice = null;
        target.txProjectPrice = null;
        target.relaShoppings = null;
        target.relaShoppingDetails = null;
        target.txParameter = null;
        target.recyShopParameter = null;
        target.relaParameter = null;
        target.relaBottom = null;
        target.rela_shopping_shop = null;
        target.imaCalculator = null;
    }
}
