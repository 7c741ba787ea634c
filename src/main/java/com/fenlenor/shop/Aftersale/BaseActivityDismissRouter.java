package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Customized.BrandRefundActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Home.ProjectDetailsActivity;
import com.fenlenor.shop.Mine.AdressAddActivity;
import com.fenlenor.shop.Mine.MineOrderActivity;

// Routes a popup dismissal to the window-restoring handler of the screen selected by type; other types do nothing.
public final class BaseActivityDismissRouter implements PopupWindow.OnDismissListener {
    /**
     * Typed as Baseacivity, so only that class or its subclasses can be passed in. Each case still
     * narrows it with a cast that throws ClassCastException when the subclass does not match the
     * type.
     */
    public final Baseacivity target;
    public final WindowManager.LayoutParams params;
    /**
     * The numbers the screens pass: 4 BrandRefundActivity, 5 CustOrderDetailsActivity,
     * 9 ProjectDetailsActivity, 12 AdressAddActivity, 15 MineOrderActivity.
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
            case 4:
                BrandRefundActivity.restoreAddPopupWindow((BrandRefundActivity) target, params);
                return;
            case 5:
                CustOrderDetailsActivity.applyCancelPupoParams((CustOrderDetailsActivity) target, params);
                return;
            case 9:
                ProjectDetailsActivity.restoreAlphaAfterDelete((ProjectDetailsActivity) target, params);
                return;
            case 12:
                AdressAddActivity.onPopupDismiss((AdressAddActivity) target, params);
                return;
            case 15:
                MineOrderActivity.restoreWindowFromCancelDialog((MineOrderActivity) target, params);
                return;
        }
    }
}
