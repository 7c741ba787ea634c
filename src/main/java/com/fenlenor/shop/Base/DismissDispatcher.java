package com.fenlenor.shop.Base;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.SendShopActivity;
import com.fenlenor.shop.Customized.ProofingActivity;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
import com.fenlenor.shop.Mine.OrderDetailsActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;

/**
 * One dismiss listener shared by many popups. The type picks which method restores the
 * window for the target.
 */
public final class DismissDispatcher implements PopupWindow.OnDismissListener {
    public final int type;
    public final Object target;
    public final WindowManager.LayoutParams params;

    /**
     * target must be an instance of the class that type maps to, or onDismiss throws
     * ClassCastException.
     */
    public DismissDispatcher(Object target, WindowManager.LayoutParams params, int type) {
        this.type = type;
        this.target = target;
        this.params = params;
    }

    @Override
    public final void onDismiss() {
        int type = this.type;
        WindowManager.LayoutParams params = this.params;
        Object target = this.target;
        // The values with a case each map to one screen. Any other value, negatives included, falls
        // to the default branch and casts target to HistoryRecordActivity (type 14).
        switch (type) {
            case 0 -> LaunchActivity.resetWindowAlphaForInitView((LaunchActivity) target, params);
            case 1 -> AdditionalActivity.restoreWindowBackPopup((AdditionalActivity) target, params);
            case 4 -> SendShopActivity.onPopupDismiss((SendShopActivity) target, params);
            case 6 -> ((ProofingActivity) target).onPopupDismiss(params);
            case 11 -> ((BuyOrderActivity) target).restoreWindowOnShopCancelDismiss(params);
            case 12 -> ((InvoiceApplyActivity) target).restoreWindowOnCanclePupo(params);
            case 13 -> ((OrderDetailsActivity) target).restoreWindowAfterStagePopup(params);
            default -> HistoryRecordActivity.onPopupDismiss((HistoryRecordActivity) target, params);
        }
    }
}
