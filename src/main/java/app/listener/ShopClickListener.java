/*
 * Routes one button's click to one of nine handlers across repair, shop, payment and login
 * screens. The handler is chosen by kind, and the target is cast to that handler's class.
 */
package app.listener;

import android.view.View;

import com.fenlenor.shop.Aftersale.repair.RequestRepairActivity;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.DaiFuActivity;
import com.fenlenor.shop.Customized.TrPayActivity;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;
import com.fenlenor.shop.Yunxin.RecommendShopActivity;

/**
 * Uses the same dispatch scheme as PlayerControlClickListener. kind selects the handler, target
 * must match that handler's type, and every kind without a case (13 is the one in use) falls
 * through to RecommendShopActivity's back button.
 */
public final class ShopClickListener implements View.OnClickListener {
    /**
     * Besides 13, the values 0, 3, 6, 10, 12 and anything from 14 up also take the default branch,
     * so their target must be a RecommendShopActivity.
     */
    public final int kind;
    public final Object target;
    /**
     * The target comes first and the kind second. Neither is checked until the click.
     */
    public ShopClickListener(Object obj,int id) {
        kind = id;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                ((RequestRepairActivity) target).finish();
                break;
            case 2:
                BusinessShopDetailsActivity.openShelfPopu((BusinessShopDetailsActivity) target, v);
                break;
            case 4:
                ((StandardOrderDetailsActivity) target).openSendShop(v);
                break;
            case 5:
                ((DaiFuActivity) target).onSaveClicked(v);
                break;
            case 7:
                ((TrPayActivity) target).onConfirmPayClick(v);
                break;
            case 8:
                ((IntellSystemAdapter) target).onScreenClick(v);
                break;
            case 9:
                ((FilesLoginActivity) target).saveFilesClick(v);
                break;
            case 11:
                ((MineFilesLoginActivity) target).dismissPopu(v);
                break;
            default:
                // A target of another class here throws ClassCastException at click time.
                RecommendShopActivity.invokeBackClick((RecommendShopActivity) target, v);
                break;
        }
    }
}
