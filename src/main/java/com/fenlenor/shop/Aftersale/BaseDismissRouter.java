package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.LaunchActivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.ChangeShopInfoActivity;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Customized.CustSendShopActivity;
import com.fenlenor.shop.Home.IntelligentQuotationActivity;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.Home.ShopCartActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
import com.fenlenor.shop.Mine.OrderDetailsActivity;

// Routes a popup dismissal to the handler selected by type; any unlisted type goes to the last handler.
public final class BaseDismissRouter implements PopupWindow.OnDismissListener {
    /**
     * Only Baseacivity and its subclasses compile here, so fragments cannot be routed through this
     * class. The cast in each case selects the concrete activity.
     */
    public final Baseacivity target;
    public final WindowManager.LayoutParams params;
    /**
     * Values 0–16 select a listed handler. OrderDetailsActivity has no number of its own and is
     * reached only through the default.
     */
    public final int type;

    public BaseDismissRouter(Baseacivity target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Dispatches to onFourthPopupDismiss on the selected class, one handler per dismissal, then
     * returns.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 0:
                AfterSaleListActivity.onFourthPopupDismiss((AfterSaleListActivity) target, params);
                return;
            case 1:
                // LaunchActivity appears only in this router. The same number 1 means a different
                // class in each of the other routers.
                LaunchActivity.onFourthPopupDismiss((LaunchActivity) target, params);
                return;
            case 2:
                AdditionalActivity.onFourthPopupDismiss((AdditionalActivity) target, params);
                return;
            case 3:
                BusinessShopDetailsActivity.onFourthPopupDismiss((BusinessShopDetailsActivity) target, params);
                return;
            case 4:
                ChangeShopInfoActivity.onFourthPopupDismiss((ChangeShopInfoActivity) target, params);
                return;
            case 5:
                StandShopActivity.onFourthPopupDismiss((StandShopActivity) target, params);
                return;
            case 6:
                BusCustOrderDetailsActivity.onFourthPopupDismiss((BusCustOrderDetailsActivity) target, params);
                return;
            case 7:
                BusinessCustActivity.onFourthPopupDismiss((BusinessCustActivity) target, params);
                return;
            case 8:
                CustSendShopActivity.onFourthPopupDismiss((CustSendShopActivity) target, params);
                return;
            case 9:
                IntelligentQuotationActivity.onFourthPopupDismiss((IntelligentQuotationActivity) target, params);
                return;
            case 10:
                IntelligentSystemActivity.onFourthPopupDismiss((IntelligentSystemActivity) target, params);
                return;
            case 11:
                MainActivity.onFourthPopupDismiss((MainActivity) target, params);
                return;
            case 12:
                SeachShoppingActivity.onFourthPopupDismiss((SeachShoppingActivity) target, params);
                return;
            case 13:
                ShopCartActivity.onFourthPopupDismiss((ShopCartActivity) target, params);
                return;
            case 14:
                ShoppingDetailsActivity.onFourthPopupDismiss((ShoppingDetailsActivity) target, params);
                return;
            case 15:
                BuyOrderActivity.onFourthPopupDismiss((BuyOrderActivity) target, params);
                return;
            case 16:
                InvoiceApplyActivity.onFourthPopupDismiss((InvoiceApplyActivity) target, params);
                return;
            // Any value outside 0–16, for example 17 or -1, ends up here. A target that is neither
            // an OrderDetailsActivity nor null throws ClassCastException.
            default:
                OrderDetailsActivity.onFourthPopupDismiss((OrderDetailsActivity) target, params);
                return;
        }
    }
}
