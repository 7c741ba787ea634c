package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AddInstallActivity;
import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Customized.BrandRefundActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Customized.InstallActivity;
import com.fenlenor.shop.Customized.PayCenterActivity;
import com.fenlenor.shop.Customized.ProduceActivity;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.Home.fragment.IMFragment;
import com.fenlenor.shop.Home.fragment.ShoppingFragment;
import com.fenlenor.shop.Mine.AboutUsActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.InvoiceHeadAddActivity;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.Yunxin.GroupMemberActivity;

// Routes a popup dismissal to the handler selected by type; any unlisted type goes to the last handler.
public final class ObjectDismissRouterThree implements PopupWindow.OnDismissListener {
    /**
     * Object because cases 11 and 12 pass fragments (IMFragment and ShoppingFragment). A mismatch
     * between target and type shows up only at dismissal, as ClassCastException.
     */
    public final Object target;
    /**
     * Same reference as supplied; every handler receives it unchanged.
     */
    public final WindowManager.LayoutParams params;
    /**
     * Indexes the switch below, with 0–17 explicit. Values are not shared with the other routers;
     * ApplyRefundActivity is 0 here but 1 in ObjectDismissRouterOne.
     */
    public final int type;

    public ObjectDismissRouterThree(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Calls the selected class's onFifthPopupDismiss and returns, with no fall-through between
     * cases.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 0:
                ApplyRefundActivity.onFifthPopupDismiss((ApplyRefundActivity) target, params);
                return;
            case 1:
                AddInstallActivity.onFifthPopupDismiss((AddInstallActivity) target, params);
                return;
            case 2:
                AdditionalActivity.onFifthPopupDismiss((AdditionalActivity) target, params);
                return;
            case 3:
                ProductCenterActivity.onFifthPopupDismiss((ProductCenterActivity) target, params);
                return;
            case 4:
                BrandRefundActivity.onFifthPopupDismiss((BrandRefundActivity) target, params);
                return;
            case 5:
                CustOrderDetailsActivity.onFifthPopupDismiss((CustOrderDetailsActivity) target, params);
                return;
            case 6:
                InstallActivity.onFifthPopupDismiss((InstallActivity) target, params);
                return;
            case 7:
                PayCenterActivity.onFifthPopupDismiss((PayCenterActivity) target, params);
                return;
            case 8:
                ProduceActivity.onFifthPopupDismiss((ProduceActivity) target, params);
                return;
            case 9:
                ProjectDetailsActivity.onFifthPopupDismiss((ProjectDetailsActivity) target, params);
                return;
            case 10:
                SeachShoppingActivity.onFifthPopupDismiss((SeachShoppingActivity) target, params);
                return;
            case 11:
                IMFragment.onFifthPopupDismiss((IMFragment) target, params);
                return;
            case 12:
                ShoppingFragment.onFifthPopupDismiss((ShoppingFragment) target, params);
                return;
            case 13:
                AboutUsActivity.onFifthPopupDismiss((AboutUsActivity) target, params);
                return;
            case 14:
                BuyOrderActivity.onFifthPopupDismiss((BuyOrderActivity) target, params);
                return;
            case 15:
                BuyOrderDetailsActivity.onFifthPopupDismiss((BuyOrderDetailsActivity) target, params);
                return;
            case 16:
                InvoiceHeadAddActivity.onFifthPopupDismiss((InvoiceHeadAddActivity) target, params);
                return;
            case 17:
                MineOrderActivity.onFifthPopupDismiss((MineOrderActivity) target, params);
                return;
            // Covers 18 and above plus all negatives. A null target reaches GroupMemberActivity's
            // handler as null; any other non-matching object throws.
            default:
                GroupMemberActivity.onFifthPopupDismiss((GroupMemberActivity) target, params);
                return;
        }
    }
}
