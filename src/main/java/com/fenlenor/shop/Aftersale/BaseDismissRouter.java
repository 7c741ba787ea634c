package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.LaunchActivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;
import com.fenlenor.shop.Customized.CustSendShopActivity;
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
     * The values with a case select their handler. OrderDetailsActivity has no number of its own
     * and is reached through the default.
     */
    public final int type;

    public BaseDismissRouter(Baseacivity target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Dispatches to the selected class's window-restoring handler, one handler per dismissal,
     * then returns.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 0:
                ((AfterSaleListActivity) target).restoreAfterAddWindow(params);
                return;
            case 1:
                // LaunchActivity appears only in this router. The same number 1 means a different
                // class in each of the other routers.
                LaunchActivity.resetWindowAlphaForUpdate((LaunchActivity) target, params);
                return;
            case 2:
                AdditionalActivity.restoreWindowDeleteMore((AdditionalActivity) target, params);
                return;
            case 6:
                BusCustOrderDetailsActivity.restoreAlphaOnDeleteDismiss((BusCustOrderDetailsActivity) target, params);
                return;
            case 8:
                CustSendShopActivity.dispatchPopupDismiss((CustSendShopActivity) target, params);
                return;
            case 13:
                ((ShopCartActivity) target).restoreBuyNumAlpha(params);
                return;
            case 14:
                ShoppingDetailsActivity.dispatchShowShoppingTypeDismiss((ShoppingDetailsActivity) target, params);
                return;
            case 15:
                ((BuyOrderActivity) target).restoreWindowOnShopCancelDismiss(params);
                return;
            case 16:
                ((InvoiceApplyActivity) target).restoreWindowOnCanclePupo(params);
                return;
            // Any value without a case, for example 17 or -1, ends up here. A target that is neither
            // an OrderDetailsActivity nor null throws ClassCastException.
            default:
                ((OrderDetailsActivity) target).restoreWindowAfterStagePopup(params);
                return;
        }
    }
}
