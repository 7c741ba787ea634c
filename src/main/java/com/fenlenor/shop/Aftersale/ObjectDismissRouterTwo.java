package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Mine.CancelLationActivity;

// Routes a popup dismissal to the window-restoring handler of the screen selected by type; other types do nothing.
public final class ObjectDismissRouterTwo implements PopupWindow.OnDismissListener {
    /**
     * Object rather than Baseacivity. A target that does not fit its type shows up only as a
     * ClassCastException when the popup is dismissed.
     */
    public final Object target;
    public final WindowManager.LayoutParams params;
    /**
     * The numbers the screens pass: 2 AdditionalActivity, 8 CustOrderDetailsActivity,
     * 13 AdressMangerActivity, 15 CancelLationActivity.
     */
    public final int type;

    public ObjectDismissRouterTwo(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Each branch calls the selected class's handler with the stored params and returns, with no
     * fall-through.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 2:
                AdditionalActivity.restoreWindowAdditionPopup((AdditionalActivity) target, params);
                return;
            case 8:
                CustOrderDetailsActivity.applyPopuStageParams((CustOrderDetailsActivity) target, params);
                return;
            case 13:
                AdressMangerActivity.resetWindowAlpha((AdressMangerActivity) target, params);
                return;
            case 15:
                CancelLationActivity.resetWindowAlpha((CancelLationActivity) target, params);
                return;
        }
    }
}
