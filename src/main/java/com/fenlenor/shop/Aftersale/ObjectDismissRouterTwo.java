package com.fenlenor.shop.Aftersale;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.AdditionalActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Customized.TransferActivity;
import com.fenlenor.shop.Home.ShopCartActivity;
import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Mine.CancelLationActivity;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;
import com.fenlenor.shop.Mine.OrderDetailsActivity;
import com.fenlenor.shop.Yunxin.ChatListActivity;

// Routes a popup dismissal to the handler selected by type; any unlisted type goes to the last handler.
public final class ObjectDismissRouterTwo implements PopupWindow.OnDismissListener {
    /**
     * Object rather than Baseacivity. A target that does not fit its type shows up only as a
     * ClassCastException when the popup is dismissed.
     */
    public final Object target;
    public final WindowManager.LayoutParams params;
    /**
     * Must equal the position of the intended handler below. Inserting or reordering a case shifts
     * the meaning of every number a caller already uses.
     */
    public final int type;

    public ObjectDismissRouterTwo(Object target, WindowManager.LayoutParams params, int type) {
        this.target = target;
        this.params = params;
        this.type = type;
    }

    /**
     * Each branch calls the selected class's window-restoring handler with the stored params and
     * returns, with no fall-through.
     */
    @Override public void onDismiss() {
        switch (type) {
            case 0:
                ((AfterSaleListActivity) target).restoreAfterAddWindow(params);
                return;
            case 2:
                AdditionalActivity.restoreWindowAdditionPopup((AdditionalActivity) target, params);
                return;
            case 6:
                ((StandardOrderDetailsActivity) target).resetWindowAlpha(params);
                return;
            case 8:
                CustOrderDetailsActivity.applyPopuStageParams((CustOrderDetailsActivity) target, params);
                return;
            case 9:
                ((TransferActivity) target).applyWindowParams(params);
                return;
            case 11:
                ((ShopCartActivity) target).restoreBuyNumAlpha(params);
                return;
            case 13:
                AdressMangerActivity.resetWindowAlpha((AdressMangerActivity) target, params);
                return;
            case 15:
                CancelLationActivity.resetWindowAlpha((CancelLationActivity) target, params);
                return;
            case 17:
                ((MineFilesLoginActivity) target).restoreFilesWindow(params);
                return;
            case 18:
                ((OrderDetailsActivity) target).restoreWindowAfterStagePopup(params);
                return;
            // Reached for every number without a case and for negatives. A null target passes the
            // cast, while any object that is not a ChatListActivity throws.
            default:
                ChatListActivity.restoreShoppingAlpha((ChatListActivity) target, params);
                return;
        }
    }
}
