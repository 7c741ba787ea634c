package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Home.fragment.ShoppingFragment;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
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
     * Numbers are local to this router. For example, InvoiceApplyActivity is 15 here but 16 in
     * BaseDismissRouter, so a caller's value must come from this switch.
     */
    public final int type;

    public ObjectDismissRouterOne(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Every branch calls one window-restoring handler and returns, so exactly one handler runs
     * per call.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 2:
                AdditionalActivity.restoreWindowDelete((AdditionalActivity) target, params);
                return;
            case 7:
                ((MeasureActivity) target).restoreWindowAlpha(params);
                return;
            case 8:
                PaymentInforActivity.restoreWindow((PaymentInforActivity) target, params);
                return;
            case 13:
                ((ShoppingFragment) target).restoreBuyNumWindow(params);
                return;
            case 15:
                ((InvoiceApplyActivity) target).restoreWindowOnCanclePupo(params);
                return;
            // Values without a case (17, which ChatListActivity passes, among them) and every
            // negative value land here. A null target passes the
            // cast and reaches the handler as null. Any other object that is not a
            // ChatListActivity throws ClassCastException.
            default:
                ChatListActivity.restoreSwitchAlpha((ChatListActivity) target, params);
                return;
        }
    }
}
