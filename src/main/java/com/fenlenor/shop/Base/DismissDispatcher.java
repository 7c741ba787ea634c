package com.fenlenor.shop.Base;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.ProductCenterActivity;
import com.fenlenor.shop.Business.SendShopActivity;
import com.fenlenor.shop.Customized.CustMineActivity;
import com.fenlenor.shop.Customized.ProofingActivity;
import com.fenlenor.shop.Home.KnowledgeActivity;
import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.Home.SmartPriceComparisonActivity;
import com.fenlenor.shop.Home.fragment.MineFragment;
import com.fenlenor.shop.Mine.BuyOrderActivity;
import com.fenlenor.shop.Mine.InvoiceApplyActivity;
import com.fenlenor.shop.Mine.OrderDetailsActivity;
import com.fenlenor.shop.Yunxin.HistoryRecordActivity;

/**
 * One dismiss listener shared by many popups. The type picks which static method restores the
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
        // Values 0 to 13 each map to one screen. Any other value, negatives included, falls to the
        // default branch and casts target to HistoryRecordActivity.
        switch (type) {
            case 0 -> LaunchActivity.resetWindowAlphaForInitView((LaunchActivity) target, params);
            case 1 -> AdditionalActivity.restoreWindowBackPopup((AdditionalActivity) target, params);
            case 2 -> BusinessShopDetailsActivity.restoreReviewPopuWindow((BusinessShopDetailsActivity) target, params);
            case 3 -> ProductCenterActivity.restoreWindowAlphaAfterReview((ProductCenterActivity) target, params);
            case 4 -> SendShopActivity.restoreWindow((SendShopActivity) target, params);
            case 5 -> CustMineActivity.resetCancelPupoWindow((CustMineActivity) target, params);
            case 6 -> ProofingActivity.restoreWindowOnPopupDismiss((ProofingActivity) target, params);
            case 7 -> KnowledgeActivity.restoreWindowAlpha((KnowledgeActivity) target, params);
            case 8 -> OrderActivity.resetWindowAlphaChangeAdress((OrderActivity) target, params);
            case 9 -> SmartPriceComparisonActivity.restoreWindowAlpha((SmartPriceComparisonActivity) target, params);
            // Type 10 is the only fragment target; every other branch expects an activity.
            case 10 -> MineFragment.restoreWindowAlpha((MineFragment) target, params);
            case 11 -> BuyOrderActivity.restoreWindowOnShopCancelDismiss((BuyOrderActivity) target, params);
            case 12 -> InvoiceApplyActivity.restoreWindowOnCanclePupo((InvoiceApplyActivity) target, params);
            case 13 -> OrderDetailsActivity.applyStagePopupParams((OrderDetailsActivity) target, params);
            default -> HistoryRecordActivity.resetWindowAlpha((HistoryRecordActivity) target, params);
        }
    }
}
