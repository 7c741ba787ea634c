/*
 * Binds the view fields of SeachShoppingActivity to views in its layout under the Butter Knife
 * Unbinder contract, and releases them later. The constructor finds each id under a root view and
 * assigns the result directly into a field of the activity; unbind then nulls the same fields in
 * the same order. The views include an EditText, TextViews, ImageViews, layout containers, several
 * RecyclerViews, four SmartRefreshLayouts and two TagFlowLayouts. Construction must come before
 * unbind, and unbind may run only once.
 */
package com.fenlenor.shop.Home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlenor.shop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SeachShoppingActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind clears it; the null value lets unbind reject a repeated
     * call.
     */
    private SeachShoppingActivity target;

    public SeachShoppingActivity_ViewBinding(SeachShoppingActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set; a missing id then throws IllegalStateException naming the field.
        this(target, target.getWindow().getDecorView());
    }

    public SeachShoppingActivity_ViewBinding(SeachShoppingActivity target, View source) {
        this.target = target;

        // Every lookup here is required: an id missing from the layout stops construction
        // part-way, so fields bound before it stay assigned and the rest stay untouched.
        target.ediSeach = Utils.findRequiredViewAsType(source, R.id.edi_seach, "field 'ediSeach'", EditText.class);
        target.imaSeachDelete = Utils.findRequiredViewAsType(source, R.id.ima_seach_delete, "field 'imaSeachDelete'", ImageView.class);
        target.txSeachResult = Utils.findRequiredViewAsType(source, R.id.tx_seach_result, "field 'txSeachResult'", TextView.class);
        target.linSeachResult = Utils.findRequiredViewAsType(source, R.id.lin_seach_result, "field 'linSeachResult'", LinearLayout.class);
        // linSeach is cast to RelativeLayout, unlike the LinearLayout fields with the same prefix,
        // so the view with lin_seach must be a RelativeLayout or a subclass, or the type check
        // throws.
        target.linSeach = Utils.findRequiredViewAsType(source, R.id.lin_seach, "field 'linSeach'", RelativeLayout.class);
        target.txSeach = Utils.findRequiredViewAsType(source, R.id.tx_seach, "field 'txSeach'", TextView.class);
        target.relaSeachResult = Utils.findRequiredViewAsType(source, R.id.rela_seach_result, "field 'relaSeachResult'", RelativeLayout.class);
        target.txSeachNum = Utils.findRequiredViewAsType(source, R.id.tx_seach_num, "field 'txSeachNum'", TextView.class);
        target.linSeachNum = Utils.findRequiredViewAsType(source, R.id.lin_seach_num, "field 'linSeachNum'", LinearLayout.class);
        // Price, category, enterprise and brand each bind a TextView, an ImageView and a
        // container; the price container is a RelativeLayout, while the other three are
        // LinearLayouts.
        target.txSeachPrice = Utils.findRequiredViewAsType(source, R.id.tx_seach_price, "field 'txSeachPrice'", TextView.class);
        // Some fields use underscore names such as ima_seachprice; the description string repeats
        // the field name as written, so error messages report it in that form.
        target.ima_seachprice = Utils.findRequiredViewAsType(source, R.id.ima_seachprice, "field 'ima_seachprice'", ImageView.class);
        target.relaSeachPrice = Utils.findRequiredViewAsType(source, R.id.rela_seach_price, "field 'relaSeachPrice'", RelativeLayout.class);
        target.txSeachCategory = Utils.findRequiredViewAsType(source, R.id.tx_seach_category, "field 'txSeachCategory'", TextView.class);
        target.imaSeachcateDown = Utils.findRequiredViewAsType(source, R.id.ima_seachcate_down, "field 'imaSeachcateDown'", ImageView.class);
        target.linSeachCategory = Utils.findRequiredViewAsType(source, R.id.lin_seach_category, "field 'linSeachCategory'", LinearLayout.class);
        target.txSeachEnterpirse = Utils.findRequiredViewAsType(source, R.id.tx_seach_enterpirse, "field 'txSeachEnterpirse'", TextView.class);
        target.imaSeachenterDown = Utils.findRequiredViewAsType(source, R.id.ima_seachenter_down, "field 'imaSeachenterDown'", ImageView.class);
        target.linSeachEnterprise = Utils.findRequiredViewAsType(source, R.id.lin_seach_enterprise, "field 'linSeachEnterprise'", LinearLayout.class);
        target.txSeachBrand = Utils.findRequiredViewAsType(source, R.id.tx_seach_brand, "field 'txSeachBrand'", TextView.class);
        target.imaSeachbrandDown = Utils.findRequiredViewAsType(source, R.id.ima_seachbrand_down, "field 'imaSeachbrandDown'", ImageView.class);
        target.linSeachBrand = Utils.findRequiredViewAsType(source, R.id.lin_seach_brand, "field 'linSeachBrand'", LinearLayout.class);
        target.linSeachTalbar = Utils.findRequiredViewAsType(source, R.id.lin_seach_talbar, "field 'linSeachTalbar'", LinearLayout.class);
        // viewSeach and the other plain View fields use findRequiredView, which checks that the
        // view exists but performs no cast.
        target.viewSeach = Utils.findRequiredView(source, R.id.view_seach, "field 'viewSeach'");
        target.relaSeach = Utils.findRequiredViewAsType(source, R.id.rela_seach, "field 'relaSeach'", RelativeLayout.class);
        target.refreshSearch = Utils.findRequiredViewAsType(source, R.id.refresh_search, "field 'refreshSearch'", SmartRefreshLayout.class);
        // Starts a group of RecyclerView, plain View, two LinearLayouts, plain View and
        // LinearLayout; the category ids use unsuffixed names such as view_center, while the
        // groups at recy_seach_enterprises and recy_seach_brand repeat the same shape with
        // suffixed ids.
        target.recySeachCategory = Utils.findRequiredViewAsType(source, R.id.recy_seach_category, "field 'recySeachCategory'", RecyclerView.class);
        // recy_shopseach sits inside the category group's lines but is a separate RecyclerView
        // bound from its own id.
        target.recy_shopseach = Utils.findRequiredViewAsType(source, R.id.recy_shopseach, "field 'recy_shopseach'", RecyclerView.class);
        target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
        target.linSeachReset = Utils.findRequiredViewAsType(source, R.id.lin_seach_reset, "field 'linSeachReset'", LinearLayout.class);
        target.linSeachEntry = Utils.findRequiredViewAsType(source, R.id.lin_seach_entry, "field 'linSeachEntry'", LinearLayout.class);
        target.viewCategoryMb = Utils.findRequiredView(source, R.id.view_category_mb, "field 'viewCategoryMb'");
        target.linCategoryEntry = Utils.findRequiredViewAsType(source, R.id.lin_category_entry, "field 'linCategoryEntry'", LinearLayout.class);
        target.recySeachEnterprises = Utils.findRequiredViewAsType(source, R.id.recy_seach_enterprises, "field 'recySeachEnterprises'", RecyclerView.class);
        target.viewCenterEnterprises = Utils.findRequiredView(source, R.id.view_center_enterprises, "field 'viewCenterEnterprises'");
        target.linSeachEnterprisesReset = Utils.findRequiredViewAsType(source, R.id.lin_seach_enterprises_reset, "field 'linSeachEnterprisesReset'", LinearLayout.class);
        target.linSeachEnterprisesEntry = Utils.findRequiredViewAsType(source, R.id.lin_seach_enterprises_entry, "field 'linSeachEnterprisesEntry'", LinearLayout.class);
        target.viewEnterprisesMb = Utils.findRequiredView(source, R.id.view_enterprises_mb, "field 'viewEnterprisesMb'");
        target.linEnterprisesEntry = Utils.findRequiredViewAsType(source, R.id.lin_enterprises_entry, "field 'linEnterprisesEntry'", LinearLayout.class);
        target.recySeachBrand = Utils.findRequiredViewAsType(source, R.id.recy_seach_brand, "field 'recySeachBrand'", RecyclerView.class);
        target.viewCenterBrand = Utils.findRequiredView(source, R.id.view_center_brand, "field 'viewCenterBrand'");
        target.linSeachBrandReset = Utils.findRequiredViewAsType(source, R.id.lin_seach_brand_reset, "field 'linSeachBrandReset'", LinearLayout.class);
        target.linSeachBrandEntry = Utils.findRequiredViewAsType(source, R.id.lin_seach_brand_entry, "field 'linSeachBrandEntry'", LinearLayout.class);
        target.viewBrandMb = Utils.findRequiredView(source, R.id.view_brand_mb, "field 'viewBrandMb'");
        target.linBrandEntry = Utils.findRequiredViewAsType(source, R.id.lin_brand_entry, "field 'linBrandEntry'", LinearLayout.class);
        // recyShopping is another RecyclerView, distinct from recy_shopseach and the three group
        // lists; each field points only to the view with its own id.
        target.recyShopping = Utils.findRequiredViewAsType(source, R.id.recy_shopping, "field 'recyShopping'", RecyclerView.class);
        target.linNoSeach = Utils.findRequiredViewAsType(source, R.id.lin_no_seach, "field 'linNoSeach'", LinearLayout.class);
        target.linSeachNowork = Utils.findRequiredViewAsType(source, R.id.lin_seach_nowork, "field 'linSeachNowork'", LinearLayout.class);
        target.linShopBack = Utils.findRequiredViewAsType(source, R.id.lin_shop_back, "field 'linShopBack'", LinearLayout.class);
        // relaHositoryDelete, relaAssociation and relaHository are RelativeLayouts;
        // recyAssociation is the RecyclerView bound among them.
        target.relaHositoryDelete = Utils.findRequiredViewAsType(source, R.id.rela_hository_delete, "field 'relaHositoryDelete'", RelativeLayout.class);
        target.relaAssociation = Utils.findRequiredViewAsType(source, R.id.rela_association, "field 'relaAssociation'", RelativeLayout.class);
        target.recyAssociation = Utils.findRequiredViewAsType(source, R.id.recy_association, "field 'recyAssociation'", RecyclerView.class);
        // TagFlowLayout comes from the com.zhy flow layout library; floHository and
        // flo_commend_seach both need that exact type or a subclass.
        target.floHository = Utils.findRequiredViewAsType(source, R.id.flo_hository, "field 'floHository'", TagFlowLayout.class);
        target.relaHository = Utils.findRequiredViewAsType(source, R.id.rela_hository, "field 'relaHository'", RelativeLayout.class);
        // Binding only fetches these three SmartRefreshLayouts by id; any nesting with the group
        // lists comes from the layout file, not from this class.
        target.refreshSearchCategory = Utils.findRequiredViewAsType(source, R.id.refresh_search_category, "field 'refreshSearchCategory'", SmartRefreshLayout.class);
        target.refreshSearchEnterprises = Utils.findRequiredViewAsType(source, R.id.refresh_search_enterprises, "field 'refreshSearchEnterprises'", SmartRefreshLayout.class);
        target.refreshSearchBrand = Utils.findRequiredViewAsType(source, R.id.refresh_search_brand, "field 'refreshSearchBrand'", SmartRefreshLayout.class);
        // The remaining fields use underscore names and pair a container with a TextView or
        // ImageView by shared id stems, such as lin_seach_city with tx_seach_city.
        target.lin_seach_city = Utils.findRequiredViewAsType(source, R.id.lin_seach_city, "field 'lin_seach_city'", LinearLayout.class);
        target.tx_seach_city = Utils.findRequiredViewAsType(source, R.id.tx_seach_city, "field 'tx_seach_city'", TextView.class);
        target.tx_seach_citynum = Utils.findRequiredViewAsType(source, R.id.tx_seach_citynum, "field 'tx_seach_citynum'", TextView.class);
        target.ima_city_down = Utils.findRequiredViewAsType(source, R.id.ima_city_down, "field 'ima_city_down'", ImageView.class);
        target.lin_seach_shopsel = Utils.findRequiredViewAsType(source, R.id.lin_seach_shopsel, "field 'lin_seach_shopsel'", LinearLayout.class);
        target.tx_seach_shopsel = Utils.findRequiredViewAsType(source, R.id.tx_seach_shopsel, "field 'tx_seach_shopsel'", TextView.class);
        target.ima_seach_shopsel = Utils.findRequiredViewAsType(source, R.id.ima_seach_shopsel, "field 'ima_seach_shopsel'", ImageView.class);
        // rela_commend_seach is a RelativeLayout container, and flo_commend_seach is the
        // TagFlowLayout bound beside it.
        target.rela_commend_seach = Utils.findRequiredViewAsType(source, R.id.rela_commend_seach, "field 'rela_commend_seach'", RelativeLayout.class);
        target.flo_commend_seach = Utils.findRequiredViewAsType(source, R.id.flo_commend_seach, "field 'flo_commend_seach'", TagFlowLayout.class);
        target.lin_seach_help = Utils.findRequiredViewAsType(source, R.id.lin_seach_help, "field 'lin_seach_help'", LinearLayout.class);
        target.lin_seach_shop = Utils.findRequiredViewAsType(source, R.id.lin_seach_shop, "field 'lin_seach_shop'", LinearLayout.class);
        target.tx_seach_shop = Utils.findRequiredViewAsType(source, R.id.tx_seach_shop, "field 'tx_seach_shop'", TextView.class);
    }

    @Override
    public void unbind() {
        SeachShoppingActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; the local variable keeps the activity available for the nulling that
        // follows.
        this.target = null;

        // Nulls each field set by the constructor, in the same order, so the activity keeps no
        // references to its views; code that touches these fields after unbind gets a
        // NullPointerException.
        target.ediSeach = null;
        target.imaSeachDelete = null;
        target.txSeachResult = null;
        target.linSeachResult = null;
        target.linSeach = null;
        target.txSeach = null;
        target.relaSeachResult = null;
        target.txSeachNum = null;
        target.linSeachNum = null;
        target.txSeachPrice = null;
        target.ima_seachprice = null;
        target.relaSeachPrice = null;
        target.txSeachCategory = null;
        target.imaSeachcateDown = null;
        target.linSeachCategory = null;
        target.txSeachEnterpirse = null;
        target.imaSeachenterDown = null;
        target.linSeachEnterprise = null;
        target.txSeachBrand = null;
        target.imaSeachbrandDown = null;
        target.linSeachBrand = null;
        target.linSeachTalbar = null;
        target.viewSeach = null;
        target.relaSeach = null;
        target.refreshSearch = null;
        target.recySeachCategory = null;
        target.recy_shopseach = null;
        target.viewCenter = null;
        target.linSeachReset = null;
        target.linSeachEntry = null;
        target.viewCategoryMb = null;
        target.linCategoryEntry = null;
        target.recySeachEnterprises = null;
        target.viewCenterEnterprises = null;
        target.linSeachEnterprisesReset = null;
        target.linSeachEnterprisesEntry = null;
        target.viewEnterprisesMb = null;
        target.linEnterprisesEntry = null;
        target.recySeachBrand = null;
        target.viewCenterBrand = null;
        target.linSeachBrandReset = null;
        target.linSeachBrandEntry = null;
        target.viewBrandMb = null;
        target.linBrandEntry = null;
        target.recyShopping = null;
        target.linNoSeach = null;
        target.linSeachNowork = null;
        target.linShopBack = null;
        target.relaHositoryDelete = null;
        target.relaAssociation = null;
        target.recyAssociation = null;
        target.floHository = null;
        target.relaHository = null;
        target.refreshSearchCategory = null;
        target.refreshSearchEnterprises = null;
        target.refreshSearchBrand = null;
        target.lin_seach_city = null;
        target.tx_seach_city = null;
        target.tx_seach_citynum = null;
        target.ima_city_down = null;
        target.lin_seach_shopsel = null;
        target.tx_seach_shopsel = null;
        target.ima_seach_shopsel = null;
        target.rela_commend_seach = null;
        target.flo_commend_seach = null;
        target.lin_seach_help = null;
        target.lin_seach_shop = null;
        target.tx_seach_shop = null;
    }
}
