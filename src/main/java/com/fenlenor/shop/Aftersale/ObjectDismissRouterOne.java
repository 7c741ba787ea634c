package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.PaymentInforActivity;
import com.fenlenor.shop.Yunxin.ChatListActivity;

// Routes a popup dismissal to the window-restoring handler of the screen selected by type; any unlisted type goes to the last handler.
public final class ObjectDismissRouterOne implements PopupWindow.OnDismissListener {
    /**
     * Declared as Object. The cast in onDismiss checks the real type, not this constructor, so a
     * mismatch surfaces only when the popup closes.
     */
    public final Object target;
    /**
     * Kept as the reference given and handed unchanged to whichever handler runs.
     */
    public final WindowManager.LayoutParams params;
    /**
     * Numbers are local to this router: 2 AdditionalActivity, 8 PaymentInforActivity, and
     * ChatListActivity (which passes 17) through the default.
     */
    public final int type;

    public ObjectDismissRouterOne(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Every branch calls one handler and returns, so exactly one handler runs per call.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 2:
                AdditionalActivity.restoreWindowDelete((AdditionalActivity) target, params);
                return;
            case 8:
                PaymentInforActivity.restoreWindow((PaymentInforActivity) target, params);
                return;
            // Values 17 and above and every negative value land here. A null target passes the
            // cast and reaches the handler as null. Any other object that is not a
            // ChatListActivity throws ClassCastException.
            default:
                ChatListActivity.restoreSwitchAlpha((ChatListActivity) target, params);
                return;
        }
    }
}
