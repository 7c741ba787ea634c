package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.BrandRefundActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Customized.InstallActivity;
import com.fenlenor.shop.Customized.PayCenterActivity;
import com.fenlenor.shop.Customized.ProduceActivity;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.Home.fragment.ShoppingFragment;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.MineOrderActivity;
import com.fenlenor.shop.Yunxin.GroupMemberActivity;

// Routes a popup dismissal to the handler selected by type; any unlisted type goes to the last handler.
public final class ObjectDismissRouterThree implements PopupWindow.OnDismissListener {
    /**
     * Object because case 12 passes a fragment (ShoppingFragment). A mismatch between target and
     * type shows up only at dismissal, as ClassCastException.
     */
    public final Object target;
    /**
     * Same reference as supplied; every handler receives it unchanged.
     */
    public final WindowManager.LayoutParams params;
    /**
     * Indexes the switch below. Values are not shared with the other routers; ShoppingFragment is
     * 12 here but 13 in ObjectDismissRouterOne.
     */
    public final int type;

    public ObjectDismissRouterThree(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Calls the selected class's window-restoring handler and returns, with no fall-through
     * between cases.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 2:
                AdditionalActivity.restoreWindowAddOrder((AdditionalActivity) target, params);
                return;
            case 4:
                BrandRefundActivity.restoreConfirmPopupWindow((BrandRefundActivity) target, params);
                return;
            case 5:
                CustOrderDetailsActivity.applyCheckPupoParams((CustOrderDetailsActivity) target, params);
                return;
            case 6:
                ((InstallActivity) target).restoreWindowAlpha(params);
                return;
            case 7:
                ((PayCenterActivity) target).applyWindowParams(params);
                return;
            case 8:
                ((ProduceActivity) target).restoreParams(params);
                return;
            case 9:
                ProjectDetailsActivity.restoreAlphaAfterBuyNum((ProjectDetailsActivity) target, params);
                return;
            case 12:
                ((ShoppingFragment) target).restoreBuyNumWindow(params);
                return;
            case 14:
                ((BuyOrderActivity) target).restoreWindowOnShopCancelDismiss(params);
                return;
            case 17:
                MineOrderActivity.restoreWindowFromReceiptDialog((MineOrderActivity) target, params);
                return;
            // Covers every number without a case plus all negatives. A null target reaches
            // GroupMemberActivity's handler as null; any other non-matching object throws.
            default:
                GroupMemberActivity.restoreWindowAlpha((GroupMemberActivity) target, params);
                return;
        }
    }
}
