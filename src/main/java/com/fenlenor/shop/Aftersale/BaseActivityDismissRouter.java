package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Customized.BrandRefundActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Customized.DaiFuActivity;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.Mine.AboutUsActivity;
import com.fenlenor.shop.Mine.AdressAddActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.InvoiceHeadAddActivity;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.Mine.SettingActivity;

// Routes a popup dismissal to the handler selected by type; any unlisted type goes to the last handler.
public final class BaseActivityDismissRouter implements PopupWindow.OnDismissListener {
    /**
     * Typed as Baseacivity, so only that class or its subclasses can be passed in. Each case still
     * narrows it with a cast that throws ClassCastException when the subclass does not match the
     * type.
     */
    public final Baseacivity target;
    public final WindowManager.LayoutParams params;
    /**
     * Values 0–15 pick a specific onSecondPopupDismiss handler. The numbering differs from the
     * other routers; for example, MainActivity is 8 here but 10 in ObjectDismissRouterTwo.
     */
    public final int type;

    public BaseActivityDismissRouter(Baseacivity target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Runs the chosen handler and returns. Nothing else happens on dismissal.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 0:
                AfterSaleDetailsActivity.onSecondPopupDismiss((AfterSaleDetailsActivity) target, params);
                return;
            case 1:
                ReturnInfoActivity.onSecondPopupDismiss((ReturnInfoActivity) target, params);
                return;
            case 2:
                BusinessShopDetailsActivity.onSecondPopupDismiss((BusinessShopDetailsActivity) target, params);
                return;
            case 3:
                StandShopActivity.onSecondPopupDismiss((StandShopActivity) target, params);
                return;
            case 4:
                BrandRefundActivity.onSecondPopupDismiss((BrandRefundActivity) target, params);
                return;
            case 5:
                CustOrderDetailsActivity.onSecondPopupDismiss((CustOrderDetailsActivity) target, params);
                return;
            case 6:
                DaiFuActivity.onSecondPopupDismiss((DaiFuActivity) target, params);
                return;
            case 7:
                IntelligentSystemActivity.onSecondPopupDismiss((IntelligentSystemActivity) target, params);
                return;
            case 8:
                MainActivity.onSecondPopupDismiss((MainActivity) target, params);
                return;
            case 9:
                ProjectDetailsActivity.onSecondPopupDismiss((ProjectDetailsActivity) target, params);
                return;
            case 10:
                FilesLoginActivity.onSecondPopupDismiss((FilesLoginActivity) target, params);
                return;
            case 11:
                AboutUsActivity.onSecondPopupDismiss((AboutUsActivity) target, params);
                return;
            case 12:
                AdressAddActivity.onSecondPopupDismiss((AdressAddActivity) target, params);
                return;
            case 13:
                BuyOrderActivity.onSecondPopupDismiss((BuyOrderActivity) target, params);
                return;
            case 14:
                InvoiceHeadAddActivity.onSecondPopupDismiss((InvoiceHeadAddActivity) target, params);
                return;
            case 15:
                MineOrderActivity.onSecondPopupDismiss((MineOrderActivity) target, params);
                return;
            // Catches 16, anything larger and every negative value. A wrong number therefore
            // reaches SettingActivity and fails its cast unless the target is one or is null.
            default:
                SettingActivity.onSecondPopupDismiss((SettingActivity) target, params);
                return;
        }
    }
}
