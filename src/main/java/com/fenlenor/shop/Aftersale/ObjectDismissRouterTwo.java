package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.ChangeShopInfoActivity;
import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Customized.TransferActivity;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.Home.ShopCartActivity;
import com.fenlenor.shop.Home.fragment.HomePageFragment;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.CancelLationActivity;
import com.fenlenor.shop.Mine.InvoiceLoadingActivity;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;
import com.fenlenor.shop.Mine.OrderDetailsActivity;
import com.fenlenor.shop.Yunxin.ChatListActivity;

// Routes a popup dismissal to the handler selected by type; any unlisted type goes to the last handler.
public final class ObjectDismissRouterTwo implements PopupWindow.OnDismissListener {
    /**
     * Object rather than Baseacivity because case 12 passes a HomePageFragment. A target that does
     * not fit its type shows up only as a ClassCastException when the popup is dismissed.
     */
    public final Object target;
    public final WindowManager.LayoutParams params;
    /**
     * Must equal the position of the intended handler below. Inserting or reordering a case shifts
     * the meaning of every number a caller already uses.
     */
    public final int type;

    public ObjectDismissRouterTwo(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Each branch calls the selected class's onThirdPopupDismiss with the stored params and
     * returns, with no fall-through.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 0:
                AfterSaleListActivity.onThirdPopupDismiss((AfterSaleListActivity) target, params);
                return;
            case 1:
                // Case 1 casts to Baseacivity itself, so any of its subclasses is accepted here.
                // The other cases require one specific activity or fragment class.
                Baseacivity.onThirdPopupDismiss((Baseacivity) target, params);
                return;
            case 2:
                AdditionalActivity.onThirdPopupDismiss((AdditionalActivity) target, params);
                return;
            case 3:
                BusinessShopDetailsActivity.onThirdPopupDismiss((BusinessShopDetailsActivity) target, params);
                return;
            case 4:
                ChangeShopInfoActivity.onThirdPopupDismiss((ChangeShopInfoActivity) target, params);
                return;
            case 5:
                StandShopActivity.onThirdPopupDismiss((StandShopActivity) target, params);
                return;
            case 6:
                StandardOrderDetailsActivity.onThirdPopupDismiss((StandardOrderDetailsActivity) target, params);
                return;
            case 7:
                BusinessCustActivity.onThirdPopupDismiss((BusinessCustActivity) target, params);
                return;
            case 8:
                CustOrderDetailsActivity.onThirdPopupDismiss((CustOrderDetailsActivity) target, params);
                return;
            case 9:
                TransferActivity.onThirdPopupDismiss((TransferActivity) target, params);
                return;
            case 10:
                MainActivity.onThirdPopupDismiss((MainActivity) target, params);
                return;
            case 11:
                ShopCartActivity.onThirdPopupDismiss((ShopCartActivity) target, params);
                return;
            case 12:
                HomePageFragment.onThirdPopupDismiss((HomePageFragment) target, params);
                return;
            case 13:
                AdressMangerActivity.onThirdPopupDismiss((AdressMangerActivity) target, params);
                return;
            case 14:
                BuyOrderDetailsActivity.onThirdPopupDismiss((BuyOrderDetailsActivity) target, params);
                return;
            case 15:
                CancelLationActivity.onThirdPopupDismiss((CancelLationActivity) target, params);
                return;
            case 16:
                InvoiceLoadingActivity.onThirdPopupDismiss((InvoiceLoadingActivity) target, params);
                return;
            case 17:
                MineFilesLoginActivity.onThirdPopupDismiss((MineFilesLoginActivity) target, params);
                return;
            case 18:
                OrderDetailsActivity.onThirdPopupDismiss((OrderDetailsActivity) target, params);
                return;
            // Reached for 19 and above and for negatives. A null target passes the cast, while any
            // object that is not a ChatListActivity throws.
            default:
                ChatListActivity.onThirdPopupDismiss((ChatListActivity) target, params);
                return;
        }
    }
}
