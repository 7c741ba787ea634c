package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.BrandRefundActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Customized.DaiFuActivity;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.Mine.AdressAddActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.MineOrderActivity;

// Routes a popup dismissal to the handler selected by type; other types do nothing.
public final class BaseActivityDismissRouter implements PopupWindow.OnDismissListener {
    /**
     * Stored as Baseacivity and cast in onDismiss to the class that type picks, so a target of the
     * wrong class throws ClassCastException only when the popup is dismissed.
     */
    public final Baseacivity target;
    /**
     * Passed unchanged to whichever handler runs; the router itself never reads or changes it.
     */
    public final WindowManager.LayoutParams params;
    /**
     * The values with a case pick a specific handler. The numbering differs from the other
     * routers; for example, BuyOrderActivity is 13 here but 15 in BaseDismissRouter.
     */
    public final int type;

    /**
     * Nothing is checked here, so a target that does not match its type fails later, in onDismiss.
     */
    public BaseActivityDismissRouter(Baseacivity target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    @Override public void onDismiss() {
        // There is no default: a type without a case, such as 2 or 16, leaves the switch and
        // returns without touching the window.
        switch (type) {
            case 1:
                ReturnInfoActivity.applyWindowParams((ReturnInfoActivity) target, params);
                return;
            case 4:
                BrandRefundActivity.restoreAddPopupWindow((BrandRefundActivity) target, params);
                return;
            case 5:
                CustOrderDetailsActivity.applyCancelPupoParams((CustOrderDetailsActivity) target, params);
                return;
            // Cases 6, 10 and 13 call an instance method, so a null target throws
            // NullPointerException there, while the static handlers receive it as null.
            case 6:
                ((DaiFuActivity) target).restoreWindow(params);
                return;
            case 9:
                ProjectDetailsActivity.restoreAlphaAfterDelete((ProjectDetailsActivity) target, params);
                return;
            case 10:
                ((FilesLoginActivity) target).resetCityPopuParams(params);
                return;
            case 12:
                AdressAddActivity.onPopupDismiss((AdressAddActivity) target, params);
                return;
            case 13:
                ((BuyOrderActivity) target).restoreWindowOnShopCancelDismiss(params);
                return;
            // 15 is the highest value handled, so larger values also do nothing.
            case 15:
                MineOrderActivity.restoreWindowFromCancelDialog((MineOrderActivity) target, params);
                return;
        }
    }
}
