package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.BrandRefundActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.Mine.MineOrderActivity;

// Routes a popup dismissal to the window-restoring handler of the screen selected by type; other types do nothing.
public final class ObjectDismissRouterThree implements PopupWindow.OnDismissListener {
    /**
     * Object; a mismatch between target and type shows up only at dismissal, as
     * ClassCastException.
     */
    public final Object target;
    /**
     * Same reference as supplied; every handler receives it unchanged.
     */
    public final WindowManager.LayoutParams params;
    /**
     * The numbers the screens pass: 2 AdditionalActivity, 4 BrandRefundActivity,
     * 5 CustOrderDetailsActivity, 9 ProjectDetailsActivity, 17 MineOrderActivity.
     */
    public final int type;

    public ObjectDismissRouterThree(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Calls the selected class's handler and returns, with no fall-through between cases.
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
            case 9:
                ProjectDetailsActivity.restoreAlphaAfterBuyNum((ProjectDetailsActivity) target, params);
                return;
            case 17:
                MineOrderActivity.restoreWindowFromReceiptDialog((MineOrderActivity) target, params);
                return;
        }
    }
}
