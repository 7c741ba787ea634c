package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Customized.BusinessCustActivity;
import com.fenlenor.shop.Customized.CustMineActivity;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Home.EvaluatedActivity;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.Home.fragment.ShoppingFragment;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
import com.fenlenor.shop.Mine.RefundReasonActivity;
import com.fenlenor.shop.Yunxin.ChatListActivity;

// Routes a popup dismissal to the handler selected by type; any unlisted type goes to the last handler.
public final class ObjectDismissRouterOne implements PopupWindow.OnDismissListener {
    /**
     * Declared as Object because case 13 passes a ShoppingFragment alongside activities. The cast
     * in onDismiss checks the real type, not this constructor, so a mismatch surfaces only when
     * the popup closes.
     */
    public final Object target;
    /**
     * Kept as the reference given and handed unchanged to whichever handler runs.
     */
    public final WindowManager.LayoutParams params;
    /**
     * Numbers are local to this router. For example, IntelligentSystemActivity is 10 here but 7 in
     * BaseActivityDismissRouter, so a caller's value must come from this switch.
     */
    public final int type;

    public ObjectDismissRouterOne(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Every branch calls one onFirstPopupDismiss handler and returns, so exactly one handler runs
     * per call.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 0:
                AfterSaleDetailsActivity.onFirstPopupDismiss((AfterSaleDetailsActivity) target, params);
                return;
            case 1:
                ApplyRefundActivity.onFirstPopupDismiss((ApplyRefundActivity) target, params);
                return;
            case 2:
                AdditionalActivity.onFirstPopupDismiss((AdditionalActivity) target, params);
                return;
            case 3:
                ProductCenterActivity.onFirstPopupDismiss((ProductCenterActivity) target, params);
                return;
            case 4:
                StandardOrderActivity.onFirstPopupDismiss((StandardOrderActivity) target, params);
                return;
            case 5:
                BusinessCustActivity.onFirstPopupDismiss((BusinessCustActivity) target, params);
                return;
            case 6:
                CustMineActivity.onFirstPopupDismiss((CustMineActivity) target, params);
                return;
            case 7:
                MeasureActivity.onFirstPopupDismiss((MeasureActivity) target, params);
                return;
            case 8:
                PaymentInforActivity.onFirstPopupDismiss((PaymentInforActivity) target, params);
                return;
            case 9:
                EvaluatedActivity.onFirstPopupDismiss((EvaluatedActivity) target, params);
                return;
            case 10:
                IntelligentSystemActivity.onFirstPopupDismiss((IntelligentSystemActivity) target, params);
                return;
            case 11:
                OrderActivity.onFirstPopupDismiss((OrderActivity) target, params);
                return;
            case 12:
                SeachShoppingActivity.onFirstPopupDismiss((SeachShoppingActivity) target, params);
                return;
            case 13:
                ShoppingFragment.onFirstPopupDismiss((ShoppingFragment) target, params);
                return;
            case 14:
                BuyOrderDetailsActivity.onFirstPopupDismiss((BuyOrderDetailsActivity) target, params);
                return;
            case 15:
                InvoiceApplyActivity.onFirstPopupDismiss((InvoiceApplyActivity) target, params);
                return;
            case 16:
                RefundReasonActivity.onFirstPopupDismiss((RefundReasonActivity) target, params);
                return;
            // Values 17 and above and every negative value land here. A null target passes the
            // cast and reaches the handler as null. Any other object that is not a
            // ChatListActivity throws ClassCastException.
            default:
                ChatListActivity.onFirstPopupDismiss((ChatListActivity) target, params);
                return;
        }
    }
}
