/*
 * Collects six click actions for different shop screens in one class, keyed by selectors 0 to 4
 * plus a default for every other value. Each branch casts the stored activity to its own screen
 * type, so the activity passed in decides which selector is valid.
 */
package com.fenlenor.shop.Home;

import android.view.View;

import com.fenlenor.shop.Base.Baseacivity;

/**
 * Baseacivity的具体子类里实现的接口
 * */
public final class ShoppingClickListener implements View.OnClickListener {

    public final int selector;

    public final Baseacivity activity;

    public ShoppingClickListener(Baseacivity baseacivity, int selector) {
        this.selector = selector;
        this.activity = baseacivity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Baseacivity activity = this.activity;
        switch (selector) {
            case 0:
                ((IntelligentQuotationActivity)activity).lin_cust_name.callOnClick();
                return;
            case 1:
                ((IntelligentSystemActivity)activity).popuAddShopShow.dismiss();
                return;
            case 2:
                ((OrderActivity)activity).doOpenAdressChoose(view);
                return;
            case 3:
                ((SeachShoppingActivity)activity).lin_seach_shop.performClick();
                return;
            case 4:
                ((ShopRecommendActiviyty)activity).finish();
                return;
            default:
                ((ShoppingDetailsActivity)activity).openCalcularPhoto(view);
        }
    }
}
