package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.LaunchActivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.CustSendShopActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;

// Routes a popup dismissal to the window-restoring handler of the screen selected by type; other types do nothing.
public final class BaseDismissRouter implements PopupWindow.OnDismissListener {
    /**
     * Only Baseacivity and its subclasses compile here, so fragments cannot be routed through this
     * class. The cast in each case selects the concrete activity.
     */
    public final Baseacivity target;
    public final WindowManager.LayoutParams params;
    /**
     * The numbers the screens pass: 1 LaunchActivity, 2 AdditionalActivity, 8 CustSendShopActivity,
     * 14 ShoppingDetailsActivity.
     */
    public final int type;

    public BaseDismissRouter(Baseacivity target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Dispatches to the selected class's handler, one handler per dismissal, then returns.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 1:
                // LaunchActivity appears only in this router. The same number 1 means a different
                // class in each of the other routers.
                LaunchActivity.resetWindowAlphaForUpdate((LaunchActivity) target, params);
                return;
            case 2:
                AdditionalActivity.restoreWindowDeleteMore((AdditionalActivity) target, params);
                return;
            case 8:
                CustSendShopActivity.dispatchPopupDismiss((CustSendShopActivity) target, params);
                return;
            case 14:
                ShoppingDetailsActivity.dispatchShowShoppingTypeDismiss((ShoppingDetailsActivity) target, params);
                return;
        }
    }
}
